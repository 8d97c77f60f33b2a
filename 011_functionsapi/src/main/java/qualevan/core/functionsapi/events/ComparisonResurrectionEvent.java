/*
 * Extends ComparisonCreatedEvent without adding state, so any instanceof test for that class or
 * for ICreateEvent also matches this event.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparison;
import qualevan.events.models.ICreateEvent;

public class ComparisonResurrectionEvent extends ComparisonCreatedEvent implements ICreateEvent {

    public ComparisonResurrectionEvent(Comparison c) {
        super(c);
    }
}
