/*
 * Ties the abstract results base to this class. duplicate creates a new instance of the same class
 * and fills it via copyFrom, and getSimmetric passes that duplicate, never this object, to mirror
 * with the centre.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a log hazard ratio.
 */
public class LogHazardRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public LogHazardRatioEffectSizeResults duplicate() {
        LogHazardRatioEffectSizeResults copy = new LogHazardRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
