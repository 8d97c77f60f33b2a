/*
 * Wraps an Outcomebranch as a delete event, stored through OutcomebranchEvents and typed as
 * IDeleteEvent, adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IDeleteEvent;

public class OutcomebranchDeletedEvent extends OutcomebranchEvents implements IDeleteEvent {
    public OutcomebranchDeletedEvent(Outcomebranch o) {
        super(o);
    }
}
