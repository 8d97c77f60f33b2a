/*
 * Concrete results class on the shared base. duplicate returns a fresh instance of this class
 * filled through copyFrom, and getSimmetric gives mirror that fresh instance rather than this
 * object.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Hedges's g.
 */
public class HedgessGEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public HedgessGEffectSizeResults duplicate() {
        HedgessGEffectSizeResults copy = new HedgessGEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
