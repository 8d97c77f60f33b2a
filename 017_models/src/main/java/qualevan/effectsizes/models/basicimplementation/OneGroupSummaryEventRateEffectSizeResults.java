/*
 * Ties the shared results base to this one-group event rate class. duplicate creates a new
 * instance of the same class and fills it via copyFrom, and getSimmetric passes that duplicate,
 * never this object, on to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a one-group summary event rate.
 */
public class OneGroupSummaryEventRateEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public OneGroupSummaryEventRateEffectSizeResults duplicate() {
        OneGroupSummaryEventRateEffectSizeResults copy = new OneGroupSummaryEventRateEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
