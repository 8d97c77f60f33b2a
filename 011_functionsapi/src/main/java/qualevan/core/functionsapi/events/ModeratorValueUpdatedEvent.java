/*
 * Wraps a Moderatorvalue as an update event, stored through ModeratorValueEvents and typed as
 * IUpdateEvent; ModeratorValueResetEvent subclasses it.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorvalue;
import qualevan.events.models.IUpdateEvent;

public class ModeratorValueUpdatedEvent extends ModeratorValueEvents implements IUpdateEvent {

    public ModeratorValueUpdatedEvent(Moderatorvalue moderatorvalue) {
        super(moderatorvalue);
    }
}
