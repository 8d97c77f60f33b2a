/*
 * Wraps an Outcomebranch as a create event, stored through OutcomebranchEvents and typed as
 * ICreateEvent, adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.ICreateEvent;

public class OutcomebranchCreatedEvent extends OutcomebranchEvents implements ICreateEvent {

    public OutcomebranchCreatedEvent(Outcomebranch or) {
        super(or);
    }
    
}
