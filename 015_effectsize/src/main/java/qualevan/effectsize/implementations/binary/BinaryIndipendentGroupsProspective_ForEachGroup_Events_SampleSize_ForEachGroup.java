/*
 * Binary format for two independent groups in a prospective design, entered as events and sample
 * size per group. The constructor passes them, with a fixed effect direction of 1, to
 * ABinaryIndipendentGroups, which holds all the computation; this class adds the odds-ratio result
 * label and a display name from the resource bundles.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.implementations.ABinaryIndipendentGroups;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup extends ABinaryIndipendentGroups implements IEffectSizeValue, Serializable {

    private Integer eventsA;
    private Integer eventsB;

    public BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup(double confidenceInterval, Integer eventsA, Integer sampleSizeA, Integer eventsB, Integer sampleSizeB) {
        // The arguments are reordered for the parent, which expects both event counts first and
        // then both sample sizes, so the input order events A, size A, events B, size B becomes
        // events A, events B, size A, size B.
        super(1, confidenceInterval, eventsA, eventsB, sampleSizeA, sampleSizeB);
    }

    public BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup() {
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel");
    }

    @Override
    public String getName() {
        // The name key is read from the bundle of this class's own package.
        return NbBundle.getMessage(BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup.class, "Events_sample_size_igp_feg");
    }
}
