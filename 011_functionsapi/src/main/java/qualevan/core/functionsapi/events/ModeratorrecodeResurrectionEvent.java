/*
 * Extends ModeratorrecodeCreatedEvent without adding state, so instanceof tests for that class or
 * for ICreateEvent also match it.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorrecode;
import qualevan.events.models.ICreateEvent;

public class ModeratorrecodeResurrectionEvent extends ModeratorrecodeCreatedEvent implements ICreateEvent {

    public ModeratorrecodeResurrectionEvent(Moderatorrecode or) {
        super(or);
    }
}
