/*
 * Ties the shared results base to this concrete class. duplicate returns a new object of the same
 * class, filled through copyFrom, and getSimmetric mirrors that duplicate, never this object,
 * around the given centre value.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Mantel-Haenszel log risk ratio.
 */
public class MHLogRiskRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public MHLogRiskRatioEffectSizeResults duplicate() {
        MHLogRiskRatioEffectSizeResults copy = new MHLogRiskRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
