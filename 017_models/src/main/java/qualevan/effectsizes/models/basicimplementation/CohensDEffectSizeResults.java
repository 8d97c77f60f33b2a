/*
 * Ties the shared results base to this concrete class: duplicate returns a new instance of this
 * same class, filled through copyFrom.
 */
package qualevan.effectsizes.models.basicimplementation;

import java.io.Serializable;

import qualevan.effectsizes.models.AbstractEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeResults;

/**
 * Results of a Cohen's d.
 */
public class CohensDEffectSizeResults extends AbstractEffectSizeResults implements Serializable {

    @Override
    public CohensDEffectSizeResults duplicate() {
        CohensDEffectSizeResults copy = new CohensDEffectSizeResults();
        copy.copyFrom(this);
        return copy;
    }

    /**
     * mirror receives a fresh duplicate. The models test expects d 0.5 mirrored around centre 0.2
     * to give a CohensDEffectSizeResults of -0.1.
     */
    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        return mirror(duplicate(), center, confidenceInterval);
    }
}
