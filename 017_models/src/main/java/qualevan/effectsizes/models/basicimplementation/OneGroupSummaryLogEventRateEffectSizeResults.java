/*
 * Concrete results class for the one-group log event rate on the shared base. duplicate builds a
 * fresh instance of this class through copyFrom, and getSimmetric mirrors that fresh instance
 * rather than this object.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a one-group summary log event rate.
 */
public class OneGroupSummaryLogEventRateEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public OneGroupSummaryLogEventRateEffectSizeResults duplicate() {
        OneGroupSummaryLogEventRateEffectSizeResults copy = new OneGroupSummaryLogEventRateEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
