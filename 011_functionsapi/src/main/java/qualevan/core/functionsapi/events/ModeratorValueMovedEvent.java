/*
 * Wraps a Moderatorvalue as an IUpdateEvent; it is a sibling of ModeratorValueUpdatedEvent, not a
 * subclass, so tests for that class miss it.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorvalue;
import qualevan.events.models.IUpdateEvent;

public class ModeratorValueMovedEvent extends ModeratorValueEvents implements IUpdateEvent {

    public ModeratorValueMovedEvent(Moderatorvalue moderatorvalue) {
        super(moderatorvalue);
    }
}
