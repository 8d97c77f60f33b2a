/*
 * Wraps a Moderator as an update event, stored through ModeratorEvents and typed as IUpdateEvent,
 * adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderator;
import qualevan.events.models.IUpdateEvent;

public class ModeratorUpdatedEvent extends ModeratorEvents implements IUpdateEvent {

    public ModeratorUpdatedEvent(Moderator moderator) {
        super(moderator);
    }
}
