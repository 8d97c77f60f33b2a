/*
 * Binary event-rate variant that takes events and the sample size; the logit-scale calculation is
 * inherited from the abstract events base class.
 */
package qualevan.effectsize.implementations.onegroupsummary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * One Group Summary: Binary Outcome: Based on Events and Sample Size
 *
 */
public class OneGroupSummary_Binary_Events_SampleSize extends AbstractOneGroupSummary_Binary_Events implements IEffectSizeValue, Serializable {


	public OneGroupSummary_Binary_Events_SampleSize(int events, int sampleSize, double confidenceInterval) {
                // Not-events are derived as sampleSize - events, so 5 events of 20 store 15
                // not-events.
                super(events, sampleSize-events, sampleSize, confidenceInterval);
	}
        
    public OneGroupSummary_Binary_Events_SampleSize(){
            
        }
        
        @Override
	public String getName() {
            return NbBundle.getMessage(OneGroupSummary_Binary_Events_SampleSize.class, "OneGroupSummary_Binary_Events_SampleSize.name");
	}

}
