/*
 * Extends ModeratorValueUpdatedEvent without adding state, so it inherits the IUpdateEvent type
 * and the Moderatorvalue payload.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorvalue;

public class ModeratorValueResetEvent extends ModeratorValueUpdatedEvent {

    public ModeratorValueResetEvent(Moderatorvalue moderatorvalue) {
        super(moderatorvalue);
    }
    
}
