/*
 * Concrete one-group longitudinal variant of OGMG_T_SampleSize that adds only constructors, so d
 * comes from t, the sample size and the correlation and is stored as its absolute value.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

public class OneGroup_Longitudinal_T_SampleSize extends OGMG_T_SampleSize implements IEffectSizeValue, Serializable{

    public OneGroup_Longitudinal_T_SampleSize() {
        super();
    }

    public OneGroup_Longitudinal_T_SampleSize(double confidenceInterval, int effectDirection,  Integer sampleSize, double tValue, double correlation) {
        super(confidenceInterval, effectDirection,  sampleSize, tValue, correlation);
    }

}
