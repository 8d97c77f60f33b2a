/*
 * Ties the shared results base to this standardized paired difference class. duplicate builds a
 * new instance of the same class with copyFrom, and getSimmetric mirrors that new instance, never
 * this object, around the given centre.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a standardized paired difference.
 */
public class StandardPairedDifferenceEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public StandardPairedDifferenceEffectSizeResults duplicate() {
        StandardPairedDifferenceEffectSizeResults copy = new StandardPairedDifferenceEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
