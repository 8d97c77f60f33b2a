/*
 * Wraps an Outcome as a delete event, stored through OutcomeEvents and typed as IDeleteEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcome;
import qualevan.events.models.IDeleteEvent;

public class OutcomeDeletedEvent extends OutcomeEvents implements IDeleteEvent {
    public OutcomeDeletedEvent(Outcome o) {
        super(o);
    }
}
