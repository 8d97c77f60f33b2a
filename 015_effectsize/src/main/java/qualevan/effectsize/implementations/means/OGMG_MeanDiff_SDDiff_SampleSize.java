/*
 * Computes a Cohen's d for one group measured twice, or for matched groups, from the mean
 * difference, its standard deviation, the sample size and the pre/post correlation.
 * elaborateOwnEffectSize standardises the difference with a correlation-adjusted SD and stores d
 * with its variance and interval. fillAllConversions first lets the parent fill its conversions.
 * It then sets a raw difference in means with variance (SD / sqrt(n))². The class is abstract, so
 * a concrete subclass supplies the name and any matched flag.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansOneGroupLongitudinalORMatchedgroupsData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.openide.util.NbBundle;

/**
 * To calculate the cohensD from mean difference, SD of the difference,
 * sample size and correlation (one group/matched groups)
 */
public abstract class OGMG_MeanDiff_SDDiff_SampleSize extends AMeansOneGroupLongitudinalORMatchedgroupsData implements
        IEffectSizeValue, Serializable {

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }

    /**
     * Signed mean of the paired differences; its sign is carried straight into both results.
     */
    private Double meanDiff;
    /**
     * Standard deviation of the paired differences; it divides both the standardised and the raw
     * calculations, so zero gives an infinite result.
     */
    private Double standardDeviationDiff;

    public OGMG_MeanDiff_SDDiff_SampleSize(double confidenceInterval, int effectDirection, Double meanDiff, Double standardDeviationDiff, Integer sampleSize, double correlation) {
        super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSize), correlation);
        this.meanDiff = meanDiff;
        this.standardDeviationDiff = standardDeviationDiff;
    }

    public OGMG_MeanDiff_SDDiff_SampleSize() {
    }

    public Double getMeanDiff() {
        return meanDiff;
    }

    public void setMeanDiff(Double meanDiff) {
        this.meanDiff = meanDiff;
    }

    public Double getStandardDeviationDiff() {
        return standardDeviationDiff;
    }

    public void setStandardDeviationDiff(Double standardDeviationDiff) {
        this.standardDeviationDiff = standardDeviationDiff;
    }

    @Override
    protected void elaborateOwnEffectSize() {
        setCohensDEffectSizeResults(new CohensDEffectSizeResults());
        double pairedDiffSD = standardDeviationDiff / Math.sqrt(getISampleSizeValue().getSampleSize());
        // d = meanDiff * sqrt(2(1 - r)) / SD; for example, a difference of 2, an SD of 4 and r =
        // 0.5 give sqrt(1) * 2 / 4 = 0.5, and r = 1 makes the factor zero.
        double stdDiff = meanDiff / (standardDeviationDiff / Math.sqrt(2 * (1 - getCorrelation())));
        // SE = sqrt(1/n + d² / (2n)) * sqrt(2(1 - r)); with n = 25, d = 0.5 and r = 0.5 this is
        // sqrt(0.04 + 0.005) ≈ 0.212.
        double stdDiffSe = Math.sqrt((1. / getISampleSizeValue().getSampleSize()) + 
                               ( (stdDiff * stdDiff) / (2 * getISampleSizeValue().getSampleSize()))) * Math.sqrt(2 * (1 - getCorrelation()));
        // Unlike the t and p based classes, d keeps the sign of meanDiff as given.
        getCohensDEffectSizeResults().setEffectSize(stdDiff, effectDirection);
        getCohensDEffectSizeResults().setVariance(Math.pow(stdDiffSe, 2));
        getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);

    }

    @Override
    protected void fillAllConversions() {                
        // The parent runs first, and its raw-difference result, if any, is then replaced by the
        // one built here.
        super.fillAllConversions();
        //ROW DIFFERENCE IN MEANS
        setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
        getRowDifferenceInMeansEffectSizeResults().setEffectSize(meanDiff, effectDirection);
        //variance, To transform to SD is sufficent to apply square root
        double serror = standardDeviationDiff / Math.sqrt(getISampleSizeValue().getSampleSize());
        getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(serror, 2));
        getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(OGMG_MeanDiff_SDDiff_SampleSize.class, "Mean_difference_SD_difference_ogmg");
    }
}
