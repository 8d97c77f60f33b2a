/*
 * Wraps a Moderatorrecode as a delete event, stored through ModeratorrecodeEvents and typed as
 * IDeleteEvent, adding no state.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Moderatorrecode;
import qualevan.events.models.IDeleteEvent;

public class ModeratorrecodeDeletedEvent extends ModeratorrecodeEvents implements IDeleteEvent {
    public ModeratorrecodeDeletedEvent(Moderatorrecode o) {
        super(o);
    }
}
