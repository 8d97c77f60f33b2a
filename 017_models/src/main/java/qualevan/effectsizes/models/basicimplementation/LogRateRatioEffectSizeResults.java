/*
 * Concrete results class over the shared base. duplicate returns a fresh instance of this same
 * class filled via copyFrom, and getSimmetric hands mirror that fresh instance instead of this
 * object, with the centre.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a log rate ratio.
 */
public class LogRateRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public LogRateRatioEffectSizeResults duplicate() {
        LogRateRatioEffectSizeResults copy = new LogRateRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
