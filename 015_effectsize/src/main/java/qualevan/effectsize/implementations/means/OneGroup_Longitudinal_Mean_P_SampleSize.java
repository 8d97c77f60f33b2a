/*
 * Concrete one-group longitudinal variant that adds only constructors. The full one forwards the
 * confidence level, direction, pre and post means, sample size, p value, tails and correlation
 * unchanged to OGMG_Mean_P_SampleSize.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

public class OneGroup_Longitudinal_Mean_P_SampleSize extends OGMG_Mean_P_SampleSize implements IEffectSizeValue, Serializable{

    public OneGroup_Longitudinal_Mean_P_SampleSize() {
        super();
    }

    public OneGroup_Longitudinal_Mean_P_SampleSize(double confidenceInterval, int effectDirection, Double meanPre, Double meanPost, Integer sampleSize, double pValue, int tails, double correlation) {
        super(confidenceInterval, effectDirection, meanPre, meanPost, sampleSize, pValue, tails, correlation);
    }

}
