/*
 * Extends OutcomeCreatedEvent without adding state, so instanceof tests for that class or for
 * ICreateEvent also match it.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcome;
import qualevan.events.models.ICreateEvent;

public class OutcomeResurrectionEvent extends OutcomeCreatedEvent implements ICreateEvent {

    public OutcomeResurrectionEvent(Outcome o) {
        super(o);
    }
}
