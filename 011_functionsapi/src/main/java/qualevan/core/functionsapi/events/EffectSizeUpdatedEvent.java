/*
 * Wraps an Outcomebranch as an effect-size update event, stored through EffectSizeEvents and typed
 * as IUpdateEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IUpdateEvent;

public class EffectSizeUpdatedEvent extends EffectSizeEvents implements IUpdateEvent{

    public EffectSizeUpdatedEvent(Outcomebranch outcomebranch) {
        super(outcomebranch);
    }
}
