/*
 * Extends EffectSizeCreatedEvent without adding state, so instanceof tests for that class or for
 * ICreateEvent also match it.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.ICreateEvent;

public class EffectSizeResurrectionEvent extends EffectSizeCreatedEvent implements ICreateEvent{

    public EffectSizeResurrectionEvent(Outcomebranch outcomebranch) {
        super(outcomebranch);
    }
}
