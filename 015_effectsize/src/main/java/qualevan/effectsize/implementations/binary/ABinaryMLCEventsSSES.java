/*
 * Abstract paired binary format whose input is the number of events and the sample size for each
 * of the two measurements. The constructor turns each sample size into a non-event count before
 * handing the four counts and the correlation to the shared matched/longitudinal/crossover base,
 * and it supplies a display name from the resource bundle.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsize.implementations.ABinaryMatchedVsLongitudinalVsCrossESFormat;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public abstract class ABinaryMLCEventsSSES extends ABinaryMatchedVsLongitudinalVsCrossESFormat implements IEffectSizeValue, Serializable {

    public ABinaryMLCEventsSSES(double confidenceInterval, int eventA, int sampleSizeA, int eventB, int sampleSizeB, double correlation) {
        // Non-events are sample size minus events; 12 events out of 30 give 18 non-events.
        super(confidenceInterval, eventA, sampleSizeA - eventA, eventB, sampleSizeB - eventB,correlation);
    }

    public ABinaryMLCEventsSSES() {
    }

    @Override
    public String getName() {
        // The name key is looked up through BinaryMatchedEventsSSES's class, so it comes from this
        // package's bundle.
        return NbBundle.getMessage(BinaryMatchedEventsSSES.class, "BinaryEventsSSES.name");
    }
}
