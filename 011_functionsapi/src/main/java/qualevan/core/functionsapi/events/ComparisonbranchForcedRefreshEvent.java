/*
 * Carries a Comparisonbranch through ComparisonbranchEvents and is typed ICreateEvent, yet is not
 * a ComparisonbranchCreatedEvent, so tests on that class miss it.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparisonbranch;
import qualevan.events.models.ICreateEvent;

public class ComparisonbranchForcedRefreshEvent extends ComparisonbranchEvents implements ICreateEvent {

    public ComparisonbranchForcedRefreshEvent(Comparisonbranch c) {
        super(c);
    }
    
}
