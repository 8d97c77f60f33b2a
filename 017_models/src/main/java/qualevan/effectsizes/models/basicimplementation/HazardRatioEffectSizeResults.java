/*
 * Fixes the shared results base to this hazard ratio class. Both overrides start from a new
 * instance of this class, filled by copyFrom, and getSimmetric hands that copy, not this object,
 * to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a hazard ratio.
 */
public class HazardRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public HazardRatioEffectSizeResults duplicate() {
        HazardRatioEffectSizeResults copy = new HazardRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
