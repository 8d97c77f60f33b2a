/*
 * Crossover variant of the events-and-sample-size paired format; the parent turns sample sizes
 * into non-event counts, and this class only adds the crossover subcategory label.
 */
package qualevan.effectsize.implementations.binary;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class BinaryCrossoverEventsSSES extends ABinaryMLCEventsSSES implements IEffectSizeValue, Serializable {

    public BinaryCrossoverEventsSSES(double confidenceInterval, int eventA, int sampleSizeA, int eventB, int sampleSizeB, double correlation) {
        super(confidenceInterval, eventA, sampleSizeA, eventB, sampleSizeB,correlation);
    }

    public BinaryCrossoverEventsSSES() {
    }

    @Override
    public String getEffectSizeValueSubCategory() {
        // Same crossover subcategory key as the other crossover binary formats, so they group
        // together.
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryCrossoverGroupsCategory");
    }  
    
}
