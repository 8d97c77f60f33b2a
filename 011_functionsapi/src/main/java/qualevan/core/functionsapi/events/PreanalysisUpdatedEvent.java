/*
 * Wraps a Preanalysis as an update event, stored through PreanalysisEvents and typed as
 * IUpdateEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Preanalysis;
import qualevan.events.models.IUpdateEvent;

public class PreanalysisUpdatedEvent extends PreanalysisEvents implements IUpdateEvent {

    public PreanalysisUpdatedEvent(Preanalysis p) {
        super(p);
    }
    
    
}
