/*
 * Builds a sample-size value for correlation data from one count. The count goes whole into the
 * first and fourth slots and halved as a double into the last two, so 9 gives 4.5.
 */
package qualevan.effectsize.api;

import java.io.Serializable;

import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

public class CorrelationSampleSizeValueImpl extends GenericSampleSizeValue implements ISampleSizeValue, Serializable{

    public CorrelationSampleSizeValueImpl(int sampleSize) {
        super(sampleSize, 0, 0, sampleSize, 1.0*sampleSize/2.0, 1.0*sampleSize/2.0);
    }

    public CorrelationSampleSizeValueImpl() {
        super();
    }
    
}
