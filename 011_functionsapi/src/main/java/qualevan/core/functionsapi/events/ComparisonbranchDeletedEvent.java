/*
 * Wraps a Comparisonbranch as a delete event, stored through ComparisonbranchEvents and typed as
 * IDeleteEvent, adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparisonbranch;
import qualevan.events.models.IDeleteEvent;

public class ComparisonbranchDeletedEvent extends ComparisonbranchEvents implements IDeleteEvent {
    public ComparisonbranchDeletedEvent(Comparisonbranch c) {
        super(c);
    }
}
