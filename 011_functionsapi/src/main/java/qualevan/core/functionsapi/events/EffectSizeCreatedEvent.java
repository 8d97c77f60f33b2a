/*
 * Wraps an Outcomebranch as an effect-size create event, stored through EffectSizeEvents and typed
 * as ICreateEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.ICreateEvent;

public class EffectSizeCreatedEvent extends EffectSizeEvents implements ICreateEvent {

    public EffectSizeCreatedEvent(Outcomebranch outcomebranch) {
        super(outcomebranch);
    }
}
