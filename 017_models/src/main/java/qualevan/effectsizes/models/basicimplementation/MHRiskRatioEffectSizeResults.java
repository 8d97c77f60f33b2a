/*
 * Concrete subclass of the shared results base. duplicate returns a new instance of this class
 * filled through copyFrom, and getSimmetric gives mirror that new instance instead of this object,
 * with the centre.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Mantel-Haenszel risk ratio.
 */
public class MHRiskRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public MHRiskRatioEffectSizeResults duplicate() {
        MHRiskRatioEffectSizeResults copy = new MHRiskRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
