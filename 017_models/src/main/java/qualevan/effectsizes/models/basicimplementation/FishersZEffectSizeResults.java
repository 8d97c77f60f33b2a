/*
 * Concrete subclass of the shared results base. duplicate builds a new object of this same class
 * through copyFrom, and getSimmetric mirrors that duplicate around the given centre instead of
 * this object.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Fisher's z.
 */
public class FishersZEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public FishersZEffectSizeResults duplicate() {
        FishersZEffectSizeResults copy = new FishersZEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
