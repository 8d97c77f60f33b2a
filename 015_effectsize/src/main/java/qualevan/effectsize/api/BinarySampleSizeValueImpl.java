/*
 * Builds sample-size values for binary data in two ways. The two-group form passes the sum and
 * each group size. The single-total form passes the total whole and half of it as a double in the
 * last two slots, so 7 gives 3.5 twice.
 */
package qualevan.effectsize.api;

import java.io.Serializable;

import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

public class BinarySampleSizeValueImpl extends GenericSampleSizeValue implements ISampleSizeValue, Serializable{

    public BinarySampleSizeValueImpl(int groupASize, int groupBSize) {
        super(groupASize+groupBSize, groupASize, groupBSize, 0, groupASize, groupBSize);
    }

    public BinarySampleSizeValueImpl(int globalSize) {
        super(globalSize, 0, 0, globalSize, 1.0*globalSize/2.0, 1.0*globalSize/2.0);
    }

    public BinarySampleSizeValueImpl() {
        super();
    }
    
}
