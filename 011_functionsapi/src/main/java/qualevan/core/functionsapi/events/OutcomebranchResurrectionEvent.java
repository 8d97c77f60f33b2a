/*
 * Extends OutcomebranchCreatedEvent without adding state, so instanceof tests for that class or
 * for ICreateEvent also match it.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.ICreateEvent;

public class OutcomebranchResurrectionEvent extends OutcomebranchCreatedEvent implements ICreateEvent {

    public OutcomebranchResurrectionEvent(Outcomebranch or) {
        super(or);
    }
}
