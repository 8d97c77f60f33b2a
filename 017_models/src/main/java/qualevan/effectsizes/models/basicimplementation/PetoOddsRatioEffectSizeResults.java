/*
 * Fixes the shared results base to this Peto odds ratio class. duplicate creates a new instance of
 * the class filled by copyFrom, and getSimmetric gives mirror that duplicate rather than this
 * object.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Peto odds ratio.
 */
public class PetoOddsRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public PetoOddsRatioEffectSizeResults duplicate() {
        PetoOddsRatioEffectSizeResults copy = new PetoOddsRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
