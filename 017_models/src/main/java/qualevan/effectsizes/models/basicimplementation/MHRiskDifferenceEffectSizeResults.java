/*
 * Binds the abstract results base to this risk difference class. duplicate makes a new instance of
 * the same class and fills it with copyFrom, and getSimmetric hands that duplicate, rather than
 * this object, to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Mantel-Haenszel risk difference.
 */
public class MHRiskDifferenceEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public MHRiskDifferenceEffectSizeResults duplicate() {
        MHRiskDifferenceEffectSizeResults copy = new MHRiskDifferenceEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
