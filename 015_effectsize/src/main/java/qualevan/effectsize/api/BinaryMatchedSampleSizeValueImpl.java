/*
 * Builds a sample-size value for matched binary data from one total count. Four of the parent's
 * constructor slots get half of that count by integer division, so 7 gives 3.
 */
package qualevan.effectsize.api;

import java.io.Serializable;

import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

public class BinaryMatchedSampleSizeValueImpl extends GenericSampleSizeValue implements ISampleSizeValue, Serializable{

    public BinaryMatchedSampleSizeValueImpl(int sampleSize) {
        super(sampleSize, sampleSize/2, sampleSize/2, 0, sampleSize/2, sampleSize/2);
    }

    public BinaryMatchedSampleSizeValueImpl() {
        super();
    }
    
    
    
    
}
