/*
 * Holds one Moderatorvalue in a final field set at construction and returns it from
 * getModeratorValue and getObject; the moved, updated and reset events all inherit this storage
 * through ModeratorValueEvents.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorvalue;
import qualevan.events.models.IApplicationEvent;

public abstract class ModeratorValueEvents extends VariablesEvents implements IApplicationEvent {

    private final Moderatorvalue moderatorvalue;

    public ModeratorValueEvents(Moderatorvalue or) {
        this.moderatorvalue = or;
    }

    public Moderatorvalue getModeratorValue() {
        return moderatorvalue;
    }

    public Object getObject() {
        return getModeratorValue();
    }
}
