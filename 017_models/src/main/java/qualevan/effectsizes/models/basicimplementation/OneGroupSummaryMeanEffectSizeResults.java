/*
 * Binds the abstract results base to this one-group mean class. duplicate returns a new object of
 * the same class filled with copyFrom, and getSimmetric hands that new object, not this one, to
 * mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a one-group summary mean.
 */
public class OneGroupSummaryMeanEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public OneGroupSummaryMeanEffectSizeResults duplicate() {
        OneGroupSummaryMeanEffectSizeResults copy = new OneGroupSummaryMeanEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
