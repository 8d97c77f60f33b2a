/*
 * Wraps a Moderatorrecode as a create event, stored through ModeratorrecodeEvents and typed as
 * ICreateEvent, adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorrecode;
import qualevan.events.models.ICreateEvent;

public class ModeratorrecodeCreatedEvent extends ModeratorrecodeEvents implements ICreateEvent {

    public ModeratorrecodeCreatedEvent(Moderatorrecode or) {
        super(or);
    }
    
}
