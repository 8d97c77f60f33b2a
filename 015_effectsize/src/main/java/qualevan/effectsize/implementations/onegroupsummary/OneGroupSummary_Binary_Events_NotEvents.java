/*
 * Binary event-rate variant that takes events and not-events counts, inheriting the whole
 * calculation from the abstract events base class.
 */
package qualevan.effectsize.implementations.onegroupsummary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * One Group Summary: Binary Outcome: Based on Events and Not Events
 *
 */
public class OneGroupSummary_Binary_Events_NotEvents extends AbstractOneGroupSummary_Binary_Events implements IEffectSizeValue, Serializable {


	public OneGroupSummary_Binary_Events_NotEvents(int events,int notEvents,double confidenceInterval){
                // The sample size is their sum: 5 events and 15 not-events give n = 20 and a rate
                // of 0.25.
                super(events, notEvents, events+notEvents, confidenceInterval);
	}
        
        public OneGroupSummary_Binary_Events_NotEvents(){
            
        }

	@Override
	public String getName() {
            return NbBundle.getMessage(OneGroupSummary_Binary_Events_NotEvents.class, "OneGroupSummary_Binary_Events_NotEvents.name");
	}

}
