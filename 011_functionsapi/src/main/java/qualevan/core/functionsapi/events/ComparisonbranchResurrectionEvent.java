/*
 * Extends ComparisonbranchCreatedEvent without adding state, so instanceof tests for that class or
 * for ICreateEvent also match this event.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparisonbranch;
import qualevan.events.models.ICreateEvent;

public class ComparisonbranchResurrectionEvent extends ComparisonbranchCreatedEvent implements ICreateEvent {

    public ComparisonbranchResurrectionEvent(Comparisonbranch c) {
        super(c);
    }
}
