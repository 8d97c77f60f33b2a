/*
 * Extends ModeratorCreatedEvent without adding state, so instanceof tests for that class or for
 * ICreateEvent also match it.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderator;
import qualevan.events.models.ICreateEvent;

public class ModeratorResurrectionEvent extends ModeratorCreatedEvent implements ICreateEvent {

    public ModeratorResurrectionEvent(Moderator l) {
        super(l);
    }
}
