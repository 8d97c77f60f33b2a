/*
 * Concrete results class on the shared base, as the class name stands. duplicate creates a fresh
 * instance of this same class filled through copyFrom, and getSimmetric passes that fresh
 * instance, rather than this object, to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a raw difference in means.
 */
public class RowDifferenceInMeansEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public RowDifferenceInMeansEffectSizeResults duplicate() {
        RowDifferenceInMeansEffectSizeResults copy = new RowDifferenceInMeansEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
