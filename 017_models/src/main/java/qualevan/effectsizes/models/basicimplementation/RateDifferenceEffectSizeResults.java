/*
 * Concrete results type over the abstract base. duplicate returns a fresh instance of this same
 * class filled via copyFrom, and getSimmetric hands that fresh instance, not this object, to
 * mirror around the given centre.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a rate difference.
 */
public class RateDifferenceEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public RateDifferenceEffectSizeResults duplicate() {
        RateDifferenceEffectSizeResults copy = new RateDifferenceEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
