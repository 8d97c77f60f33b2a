/*
 * Places the shared events-and-sample-size calculation of ABinaryMLCEventsSSES under the
 * longitudinal subcategory. Events, sample sizes and the correlation value pass straight through
 * to the parent, and no display name is overridden here.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * This effect size is valid for Binary Longitudinal Design.
 *
 */
public class BinaryLongitudinalEventsSSES extends ABinaryMLCEventsSSES implements IEffectSizeValue, Serializable {

    public BinaryLongitudinalEventsSSES(double confidenceInterval, int eventA, int sampleSizeA, int eventB, int sampleSizeB, double correlation) {
        super(confidenceInterval, eventA, sampleSizeA, eventB, sampleSizeB, correlation);
    }

    public BinaryLongitudinalEventsSSES() {
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryLongitudinalCategory");
    }

}
