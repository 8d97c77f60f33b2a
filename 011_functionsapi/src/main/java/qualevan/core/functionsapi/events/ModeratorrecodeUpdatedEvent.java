/*
 * Wraps a Moderatorrecode as an update event, stored through ModeratorrecodeEvents and typed as
 * IUpdateEvent, adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorrecode;
import qualevan.events.models.IUpdateEvent;

public class ModeratorrecodeUpdatedEvent extends ModeratorrecodeEvents implements IUpdateEvent {

    public ModeratorrecodeUpdatedEvent(Moderatorrecode or) {
        super(or);
    }

    
    
}
