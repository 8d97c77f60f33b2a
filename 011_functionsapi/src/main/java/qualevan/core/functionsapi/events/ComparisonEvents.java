/*
 * Holds one Comparison, fixed at construction, and returns it both typed from getComparison and
 * untyped from getObject; the create, update, delete and resurrection events for Comparison share
 * this storage.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparison;
import qualevan.events.models.IApplicationEvent;

public abstract class ComparisonEvents extends VariablesEvents implements IApplicationEvent {

    private final Comparison comparison;

    public ComparisonEvents(Comparison comparison) {
        this.comparison = comparison;
    }

    public Comparison getComparison() {
        return comparison;
    }

    public Object getObject() {
        return getComparison();
    }
}
