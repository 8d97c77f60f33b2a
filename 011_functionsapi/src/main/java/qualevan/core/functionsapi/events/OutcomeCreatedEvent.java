/*
 * Wraps an Outcome as a create event, stored through OutcomeEvents and typed as ICreateEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcome;
import qualevan.events.models.ICreateEvent;

public class OutcomeCreatedEvent extends OutcomeEvents implements ICreateEvent {

    public OutcomeCreatedEvent(Outcome o) {
        super(o);
    }
    
}
