/*
 * Files the events-and-sample-size effect size of ABinaryMLCEventsSSES under the matched-groups
 * subcategory. Events, sample sizes and the correlation for groups A and B go to the parent
 * unchanged.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * This effect size is valid for Binary Matched Group Design.
 *
 */
public class BinaryMatchedEventsSSES extends ABinaryMLCEventsSSES implements IEffectSizeValue, Serializable {
 
    public BinaryMatchedEventsSSES() {
    }

    public BinaryMatchedEventsSSES(double confidenceInterval, int eventA, int sampleSizeA, int eventB, int sampleSizeB, double correlation) {
        // Arguments reach the parent in the same order as in BinaryLongitudinalEventsSSES, so the
        // two classes differ in subcategory alone.
        super(confidenceInterval, eventA, sampleSizeA, eventB, sampleSizeB, correlation);
    }

   
    @Override
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryMatchedGroupsCategory");
    }

}
