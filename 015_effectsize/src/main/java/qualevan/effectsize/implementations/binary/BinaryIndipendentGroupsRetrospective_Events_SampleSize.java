/*
 * Binary format for two independent groups in a retrospective design, entered as events and sample
 * size per group. Computation is left to ABinaryIndipendentGroups, which receives a fixed effect
 * direction of 1; this class supplies the odds-ratio result label, a retrospective subcategory
 * that sets it apart from the prospective formats, and its display name.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.implementations.ABinaryIndipendentGroups;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class BinaryIndipendentGroupsRetrospective_Events_SampleSize extends ABinaryIndipendentGroups implements IEffectSizeValue, Serializable {

    public BinaryIndipendentGroupsRetrospective_Events_SampleSize(double confidenceInterval, Integer eventsA, Integer sampleSizeA, Integer eventsB, Integer sampleSizeB) {
        // The parent expects both event counts before both sample sizes, so the arguments are
        // passed as events A, events B, size A, size B instead of the order in which they arrive.
        super(1, confidenceInterval, eventsA, eventsB, sampleSizeA, sampleSizeB);
    }

    public BinaryIndipendentGroupsRetrospective_Events_SampleSize() {
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel");
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        // Overridden so the format is grouped under the retrospective subcategory and not with the
        // prospective independent-group formats.
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryIndipendentGroupsRetrospectiveCategory");
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_Events_SampleSize.class, "Events_sample_size_igr");
    }
}
