/*
 * Concrete one-group longitudinal variant of OGMG_Mean_SD_SampleSize that adds only constructors.
 * The full one forwards its arguments unchanged, so both the standardized and the raw pre–post
 * differences come from the parent's calculations.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

public class OneGroup_Longitudinal_Mean_SD_SampleSize extends OGMG_Mean_SD_SampleSize implements IEffectSizeValue, Serializable{

    public OneGroup_Longitudinal_Mean_SD_SampleSize() {
        super();
    }

    public OneGroup_Longitudinal_Mean_SD_SampleSize(double confidenceInterval, int effectDirection, Double meanPre, Double standardDeviationPre, Double meanPost, Double standardDeviationPost, Integer sampleSize, double correlation) {
        super(confidenceInterval, effectDirection, meanPre, standardDeviationPre, meanPost, standardDeviationPost, sampleSize, correlation);
    }

}
