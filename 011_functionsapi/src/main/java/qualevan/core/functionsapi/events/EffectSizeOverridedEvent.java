/*
 * Extends EffectSizeUpdatedEvent without adding state, so it is an IUpdateEvent and matches
 * instanceof tests for the updated event.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IUpdateEvent;

public class EffectSizeOverridedEvent extends EffectSizeUpdatedEvent implements IUpdateEvent{

    public EffectSizeOverridedEvent(Outcomebranch outcomebranch) {
        super(outcomebranch);
    }
}
