/*
 * Wraps a Comparisonbranch as a create event, stored through ComparisonbranchEvents and typed as
 * ICreateEvent, adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparisonbranch;
import qualevan.events.models.ICreateEvent;

public class ComparisonbranchCreatedEvent extends ComparisonbranchEvents implements ICreateEvent {

    public ComparisonbranchCreatedEvent(Comparisonbranch c) {
        super(c);
    }
    
}
