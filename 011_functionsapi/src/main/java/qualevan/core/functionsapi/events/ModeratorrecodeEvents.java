/*
 * Holds one Moderatorrecode in a final field set at construction and returns it from
 * getModeratorrecode and getObject; the create, update, delete and resurrection events for
 * Moderatorrecode share this storage.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorrecode;
import qualevan.events.models.IApplicationEvent;

public abstract class ModeratorrecodeEvents extends VariablesEvents implements IApplicationEvent {

    private final Moderatorrecode moderatorrecode;

    public ModeratorrecodeEvents(Moderatorrecode or) {
        this.moderatorrecode = or;
    }

    public Moderatorrecode getModeratorrecode() {
        return moderatorrecode;
    }

    public Object getObject() {
        return getModeratorrecode();
    }
}
