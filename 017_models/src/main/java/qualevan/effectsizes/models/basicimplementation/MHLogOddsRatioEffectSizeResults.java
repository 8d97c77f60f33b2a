/*
 * Concrete subclass of the shared results base. duplicate starts from a new instance of this same
 * class and fills it with copyFrom, and getSimmetric lets mirror work on that new instance rather
 * than on this object.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Mantel-Haenszel log odds ratio.
 */
public class MHLogOddsRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public MHLogOddsRatioEffectSizeResults duplicate() {
        MHLogOddsRatioEffectSizeResults copy = new MHLogOddsRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
