/*
 * Wraps a Comparison as a create event by handing it to ComparisonEvents and adding the
 * ICreateEvent type.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparison;
import qualevan.events.models.ICreateEvent;

public class ComparisonCreatedEvent extends ComparisonEvents implements ICreateEvent {

    public ComparisonCreatedEvent(Comparison c) {
        super(c);
    }
    
}
