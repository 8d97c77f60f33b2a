/*
 * Wraps an Outcomebranch as an update event, stored through OutcomebranchEvents and typed as
 * IUpdateEvent; it is not an EffectSizeUpdatedEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IUpdateEvent;

public class OutcomebranchUpdatedEvent extends OutcomebranchEvents implements IUpdateEvent {

    public OutcomebranchUpdatedEvent(Outcomebranch outcomebranch) {
        super(outcomebranch);
    }

    
    
}
