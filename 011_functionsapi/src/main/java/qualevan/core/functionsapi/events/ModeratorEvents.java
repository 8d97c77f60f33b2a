/*
 * Holds one Moderator in a final field set at construction and returns it from getModerator and
 * getObject; the create, update, delete and resurrection events for Moderator share this storage.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderator;
import qualevan.events.models.IApplicationEvent;

public abstract class ModeratorEvents extends VariablesEvents implements IApplicationEvent {

    private final Moderator moderator;

    public ModeratorEvents(Moderator moderator) {
        this.moderator = moderator;
    }

    public Moderator getModerator() {
        return moderator;
    }

    public Object getObject() {
        return getModerator();
    }
}
