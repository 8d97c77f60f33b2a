/*
 * Wraps an Outcome as an update event, stored through OutcomeEvents and typed as IUpdateEvent,
 * adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcome;
import qualevan.events.models.IUpdateEvent;

public class OutcomeUpdatedEvent extends OutcomeEvents implements IUpdateEvent {

    public OutcomeUpdatedEvent(Outcome outcome) {
        super(outcome);
    }
    
    
}
