/*
 * Concrete subclass of the shared results base. duplicate makes a new instance of this same class
 * and fills it through copyFrom, and getSimmetric passes that new instance, instead of this
 * object, to mirror with the centre.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a one-group summary incidence rate.
 */
public class OneGroupSummaryRateEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public OneGroupSummaryRateEffectSizeResults duplicate() {
        OneGroupSummaryRateEffectSizeResults copy = new OneGroupSummaryRateEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
