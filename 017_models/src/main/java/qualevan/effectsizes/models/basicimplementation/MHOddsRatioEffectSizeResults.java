/*
 * Concrete results type on the abstract base. duplicate builds a fresh instance of this class via
 * copyFrom, and getSimmetric passes that fresh instance, not this object, to mirror together with
 * the centre.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Mantel-Haenszel odds ratio.
 */
public class MHOddsRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public MHOddsRatioEffectSizeResults duplicate() {
        MHOddsRatioEffectSizeResults copy = new MHOddsRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
