/*
 * Wraps a Comparison as an update event, stored through ComparisonEvents and typed as
 * IUpdateEvent, with no state of its own.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparison;
import qualevan.events.models.IUpdateEvent;

public class ComparisonUpdatedEvent extends ComparisonEvents implements IUpdateEvent {

    public ComparisonUpdatedEvent(Comparison comparison) {
        super(comparison);
    }
    
    
}
