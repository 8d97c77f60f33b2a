/*
 * Fixes the abstract results base to this log risk ratio class. duplicate creates a new instance
 * of the class and fills it through copyFrom, and getSimmetric passes that copy, not this object,
 * to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a log risk ratio.
 */
public class LogRiskRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public LogRiskRatioEffectSizeResults duplicate() {
        LogRiskRatioEffectSizeResults copy = new LogRiskRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
