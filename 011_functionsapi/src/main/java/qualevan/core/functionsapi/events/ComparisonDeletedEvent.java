/*
 * Wraps a Comparison as a delete event, stored through ComparisonEvents and typed as IDeleteEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparison;
import qualevan.events.models.IDeleteEvent;

public class ComparisonDeletedEvent extends ComparisonEvents implements IDeleteEvent {
    public ComparisonDeletedEvent(Comparison c) {
        super(c);
    }
}
