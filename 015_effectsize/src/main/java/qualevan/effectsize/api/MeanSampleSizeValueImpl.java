/*
 * Builds sample-size values for mean data, either from two group sizes (their sum plus each size)
 * or from one sample size. A single sample size fills the first, fourth and last two slots whole,
 * not halved.
 */
package qualevan.effectsize.api;

import java.io.Serializable;

import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

public class MeanSampleSizeValueImpl extends GenericSampleSizeValue implements ISampleSizeValue, Serializable{

    public MeanSampleSizeValueImpl(int groupASize, int groupBSize) {
        super(groupASize+groupBSize, groupASize, groupBSize, 0, groupASize, groupBSize);
    }

    
    public MeanSampleSizeValueImpl(int sampleSize) {
        super(sampleSize, 0, 0, sampleSize, sampleSize, sampleSize);
    }
    

    public MeanSampleSizeValueImpl() {
        super();
    }
    
    
    
}
