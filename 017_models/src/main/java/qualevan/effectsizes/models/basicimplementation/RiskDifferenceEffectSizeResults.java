/*
 * Concrete subclass of the shared results base. duplicate makes a new object of this same class
 * and fills it with copyFrom, and getSimmetric lets mirror work on that new object instead of this
 * one.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a risk difference.
 */
public class RiskDifferenceEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public RiskDifferenceEffectSizeResults duplicate() {
        RiskDifferenceEffectSizeResults copy = new RiskDifferenceEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
