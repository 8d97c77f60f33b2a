/*
 * Holds one Outcome in a final field set at construction and returns it from getOutcome and
 * getObject; the create, update, delete and resurrection events for Outcome share this storage.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcome;
import qualevan.events.models.IApplicationEvent;

public abstract class OutcomeEvents extends VariablesEvents implements IApplicationEvent {

    private final Outcome outcome;

    public OutcomeEvents(Outcome outcome) {
        this.outcome = outcome;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public Object getObject() {
        return getOutcome();
    }
}
