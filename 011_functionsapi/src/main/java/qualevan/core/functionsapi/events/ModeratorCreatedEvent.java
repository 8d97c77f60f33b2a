/*
 * Wraps a Moderator as a create event, stored through ModeratorEvents and typed as ICreateEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderator;
import qualevan.events.models.ICreateEvent;

public class ModeratorCreatedEvent extends ModeratorEvents implements ICreateEvent {

    public ModeratorCreatedEvent(Moderator l) {
        super(l);
    }
    
}
