/*
 * Stores one Outcomebranch as the payload of every effect-size event; getObject and
 * getOutcomebranch return the same reference, and the class, unlike the other event bases, is
 * concrete.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Outcomebranch;

public class EffectSizeEvents extends DataBaseEvents{
    
    Outcomebranch outcomebranch;

    public EffectSizeEvents(Outcomebranch outcomebranch) {
        this.outcomebranch = outcomebranch;
    }

    public Object getObject() {
        return outcomebranch;
    }

    public Outcomebranch getOutcomebranch() {
        return outcomebranch;
    }
}
