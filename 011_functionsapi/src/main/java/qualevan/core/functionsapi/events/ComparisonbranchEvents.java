/*
 * Holds one Comparisonbranch in a final field set at construction and returns that same reference
 * from getComparisonbranch and getObject; the create, delete, forced refresh and resurrection
 * events for Comparisonbranch all inherit this storage.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparisonbranch;
import qualevan.events.models.IApplicationEvent;

public abstract class ComparisonbranchEvents extends VariablesEvents implements IApplicationEvent {

    private final Comparisonbranch comparisonbranch;

    public ComparisonbranchEvents(Comparisonbranch comparisonbranch) {
        this.comparisonbranch = comparisonbranch;
    }

    public Comparisonbranch getComparisonbranch() {
        return comparisonbranch;
    }

    public Object getObject() {
        return getComparisonbranch();
    }
}
