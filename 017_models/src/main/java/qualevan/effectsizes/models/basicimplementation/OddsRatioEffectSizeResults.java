/*
 * Concrete odds ratio type on the shared base. duplicate fills a new instance of this class with
 * copyFrom.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a odds ratio.
 */
public class OddsRatioEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public OddsRatioEffectSizeResults duplicate() {
        OddsRatioEffectSizeResults copy = new OddsRatioEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    /**
     * mirror gets that duplicate. The models test expects 2 with limits 1 to 4, mirrored around
     * 1.5, to give 1 with limits -1 to 2.
     */
    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
