/*
 * Binds the abstract results base to this risk ratio class. duplicate returns a new instance of
 * the class filled via copyFrom, and getSimmetric hands that instance, not this object, to mirror.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a risk ratio.
 */
public class RiskRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public RiskRatioEffectSizeResults duplicate() {
        RiskRatioEffectSizeResults copy = new RiskRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
