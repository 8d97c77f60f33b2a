/*
 * Wraps an Outcomebranch as an effect-size delete event, stored through EffectSizeEvents and typed
 * as IDeleteEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IDeleteEvent;

public class EffectSizeDeletedEvent extends EffectSizeEvents implements IDeleteEvent {

    public EffectSizeDeletedEvent(Outcomebranch outcomebranch) {
        super(outcomebranch);
    }
}
