/*
 * Concrete one-group longitudinal variant of OGMG_Mean_T_SampleSize that adds only constructors.
 * The effect takes its magnitude from t and its sign from whether the post mean exceeds the pre
 * mean.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

public class OneGroup_Longitudinal_Mean_T_SampleSize extends OGMG_Mean_T_SampleSize implements IEffectSizeValue, Serializable{

    public OneGroup_Longitudinal_Mean_T_SampleSize() {
        super();
    }

    public OneGroup_Longitudinal_Mean_T_SampleSize(double confidenceInterval, int effectDirection, Double meanPre, Double meanPost, Integer sampleSize, double tValue, double correlation) {
        super(confidenceInterval, effectDirection, meanPre, meanPost, sampleSize, tValue, correlation);
    }

}
