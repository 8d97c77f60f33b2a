/*
 * Holds one Outcomebranch in a final field set at construction and returns it from
 * getOutcomebranch and getObject; this hierarchy is separate from the effect-size events, which
 * also carry an Outcomebranch.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IApplicationEvent;

public abstract class OutcomebranchEvents extends VariablesEvents implements IApplicationEvent {

    private final Outcomebranch outcomebranch;

    public OutcomebranchEvents(Outcomebranch outcomebranch) {
        this.outcomebranch = outcomebranch;
    }

    public Outcomebranch getOutcomebranch() {
        return outcomebranch;
    }

    public Object getObject() {
        return getOutcomebranch();
    }
}
