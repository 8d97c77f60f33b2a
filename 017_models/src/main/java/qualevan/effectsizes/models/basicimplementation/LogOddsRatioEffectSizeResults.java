/*
 * Concrete log odds ratio type on the shared results base. duplicate builds a new object of this
 * class through copyFrom, and getSimmetric sends that new object, rather than this one, to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a log odds ratio.
 */
public class LogOddsRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public LogOddsRatioEffectSizeResults duplicate() {
        LogOddsRatioEffectSizeResults copy = new LogOddsRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
