/*
 * An untyped results holder that inherits every field and calculation from
 * AbstractEffectSizeResults and adds a field-by-field copy and a reflection about a centre. The
 * reflection works on a copy, so the original object is left unchanged.
 */
package qualevan.effectsizes.models;

import java.io.Serializable;

/**
 * Generic piece of implementation of Effect size
 */
public class GenericEffectSizeResults extends AbstractEffectSizeResults implements IEffectSizeResults, Serializable {

    public GenericEffectSizeResults(Double effectSize, Double standardError, Double variance, Double lowerLimit, Double upperLimit, Double zValue, Double pValue) {
        super(effectSize, standardError, variance, lowerLimit, upperLimit, zValue, pValue);
    }

    public GenericEffectSizeResults() {
        super();
    }

    /**
     * @inheritDoc
     */
    @Override
    public IEffectSizeResults getSimmetric(double center, double confidenceInterval) {
        // Reflecting x about c gives x + 2(c - x) = 2c - x. With centre 0, effect 0.3 and limits
        // 0.1 to 0.5, the copy has -0.3 with limits -0.5 to -0.1. The old lower limit becomes the
        // new upper, so lower stays below upper. The effect and both limits must be non-null, and
        // z, p, standard error and variance are kept as they are.
        GenericEffectSizeResults mirrored = duplicate();
        mirrored.setEffectSize(mirrored.getEffectSize() + 2 * (center - mirrored.getEffectSize()));
        mirrored.setUpperLimit(getLowerLimit() + 2 * (center - getLowerLimit()));
        mirrored.setLowerLimit(getUpperLimit() + 2 * (center - getUpperLimit()));
        return mirrored;
    }

    /**
     * @inheritDoc
     */
    @Override
    public GenericEffectSizeResults duplicate() {
        // Each non-null field is boxed into a new Double and each null stays null, so the copy
        // holds the same values in a separate object.
        Double es;
        if (effectSize != null) {
            es = new Double(effectSize);
        } else {
            es = null;
        }
        Double se;
        if (standardError != null) {
            se = new Double(standardError);
        } else {
            se = null;
        }

        Double v;
        if (variance != null) {
            v = new Double(variance);
        } else {
            v = null;
        }

        Double ll;
        if (lowerLimit != null) {
            ll = new Double(lowerLimit);
        } else {
            ll = null;
        }

        Double ul;
        if (upperLimit != null) {
            ul = new Double(upperLimit);
        } else {
            ul = null;
        }
        Double z;
        if (zValue != null) {
            z = new Double(zValue);
        } else {
            z = null;
        }
        Double p;
        if (pValue != null) {
            p = new Double(pValue);
        } else {
            p = null;
        }
        return new GenericEffectSizeResults(es, se, v, ll, ul, z, p);
    }
}
