/*
 * Binary event-rate variant that takes not-events and the sample size; the calculation itself is
 * inherited from the abstract events base class.
 */
package qualevan.effectsize.implementations.onegroupsummary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * One Group Summary: Binary Outcome: Based on Not Events and Sample Size
 *
 */
public class OneGroupSummary_Binary_NotEvents_SampleSize extends AbstractOneGroupSummary_Binary_Events implements IEffectSizeValue, Serializable {


	public OneGroupSummary_Binary_NotEvents_SampleSize(int notEvents, int sampleSize, double confidenceInterval) {
                // Events are derived as sampleSize - notEvents, so 15 not-events of 20 give 5
                // events, and the rate is computed as 5/20 = 0.25.
                super(sampleSize-notEvents, notEvents, sampleSize, confidenceInterval);
	}

    public OneGroupSummary_Binary_NotEvents_SampleSize() {
    }
        
    

        
        @Override
	public String getName() {
            return NbBundle.getMessage(OneGroupSummary_Binary_NotEvents_SampleSize.class, "OneGroupSummary_Binary_NotEvents_SampleSize.name");
	}

}
