/*
 * Holds one Preanalysis in a final field set at construction and returns it from getPreanalysis
 * and getObject; unlike the Outcome or Moderator event bases, it extends DataBaseEvents rather
 * than VariablesEvents.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Preanalysis;
import qualevan.events.models.IApplicationEvent;

public abstract class PreanalysisEvents extends DataBaseEvents implements IApplicationEvent {

    private final Preanalysis preanalysis;

    public PreanalysisEvents(Preanalysis preanalysis) {
        this.preanalysis = preanalysis;
    }

    public Preanalysis getPreanalysis() {
        return preanalysis;
    }
    

    public Object getObject() {
        return getPreanalysis();
    }
}
