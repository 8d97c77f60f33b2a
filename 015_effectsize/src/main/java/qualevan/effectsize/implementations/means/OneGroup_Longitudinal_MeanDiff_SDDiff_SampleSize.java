/*
 * Concrete one-group longitudinal variant that adds only constructors. The six-argument
 * constructor forwards the confidence level, direction, mean difference, difference SD, sample
 * size and correlation unchanged to OGMG_MeanDiff_SDDiff_SampleSize.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

public class OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize extends OGMG_MeanDiff_SDDiff_SampleSize
        implements IEffectSizeValue, Serializable {

    public OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize() {
        super();
    }

    public OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize(
        double confidenceInterval, int effectDirection,
        Double meanDiff, Double standardDeviationDiff, Integer sampleSize, double correlation) {
        super(confidenceInterval, effectDirection, meanDiff, standardDeviationDiff, sampleSize, correlation);
    }
}
