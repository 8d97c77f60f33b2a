/*
 * Ties the shared results base to this rate ratio class. duplicate builds a new instance of the
 * class through copyFrom, and getSimmetric passes that duplicate, never this object, to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a rate ratio.
 */
public class RateRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public RateRatioEffectSizeResults duplicate() {
        RateRatioEffectSizeResults copy = new RateRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
