/*
 * Wraps a Moderator as a delete event, stored through ModeratorEvents and typed as IDeleteEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderator;
import qualevan.events.models.IDeleteEvent;

public class ModeratorDeletedEvent extends ModeratorEvents implements IDeleteEvent {
    public ModeratorDeletedEvent(Moderator l) {
        super(l);
    }
}
