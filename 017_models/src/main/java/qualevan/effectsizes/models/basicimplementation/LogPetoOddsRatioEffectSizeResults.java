/*
 * Binds the shared results base to this concrete class. duplicate makes a new instance of the same
 * class and fills it with copyFrom, and getSimmetric mirrors that duplicate, never this object,
 * around the given centre.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a log Peto odds ratio.
 */
public class LogPetoOddsRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public LogPetoOddsRatioEffectSizeResults duplicate() {
        LogPetoOddsRatioEffectSizeResults copy = new LogPetoOddsRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
