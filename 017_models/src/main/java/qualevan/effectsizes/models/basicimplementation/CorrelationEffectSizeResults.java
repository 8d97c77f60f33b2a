/*
 * Gives the abstract results base a concrete correlation class. Duplicate creates a new instance
 * of this class and fills it with copyFrom, and getSimmetric passes that new instance, not this
 * one, to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a correlation.
 */
public class CorrelationEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public CorrelationEffectSizeResults duplicate() {
        CorrelationEffectSizeResults copy = new CorrelationEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
