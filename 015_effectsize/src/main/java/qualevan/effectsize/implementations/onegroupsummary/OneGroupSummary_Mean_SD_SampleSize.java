/*
 * Computes a single-group summary of a continuous outcome: the effect size is the reported mean,
 * and its variance is the SD squared over n. The constructor stores the mean and SD and wraps the
 * sample size as a one-group sample-size value. elaborateOwnEffectSize fills a fresh mean result
 * and lets it derive the limits and p-value from the confidence level.
 */
package qualevan.effectsize.implementations.onegroupsummary;

import java.io.Serializable;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryMeanEffectSizeResults;

import org.openide.util.NbBundle;

public class OneGroupSummary_Mean_SD_SampleSize extends AbstractEffectSizeValue implements IEffectSizeValue, Serializable {

    private double mean;
    private double standardDeviation;


    public OneGroupSummary_Mean_SD_SampleSize(double mean, double standardDeviation, int sampleSize, double confidenceInterval) {
        super(confidenceInterval, 1, new GenericSampleSizeValue(sampleSize, 0, 0, sampleSize, 0.0, 0.0));
        this.mean = mean;
        this.standardDeviation = standardDeviation;
    }

    public OneGroupSummary_Mean_SD_SampleSize() {
    }


    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.mean");
    }

    @Override
    protected void fillAllConversions() {
    }

    @Override
    protected void elaborateOwnEffectSize() {
        setOneGroupSummaryMeanEffectSizeResults(new OneGroupSummaryMeanEffectSizeResults());
        // The mean is used as is, with no transform, so the limits are computed on the original
        // scale.
        getOneGroupSummaryMeanEffectSizeResults().setEffectSize(getMean());
        // (SD * sqrt(1/n))^2 is SD^2/n, the squared standard error; mean 10, SD 4 and n 16 give (4
        // * 0.25)^2 = 1, so the standard error is 1.
        getOneGroupSummaryMeanEffectSizeResults().setVariance(Math.pow(getStandardDeviation() * Math.sqrt((1.0 / getISampleSizeValue().getSampleSize())), 2));
        // Runs after the effect size and variance are set, since it derives the remaining values
        // from them.
        getOneGroupSummaryMeanEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(OneGroupSummary_Mean_SD_SampleSize.class, "OneGroupSummary_Mean_SD_SampleSize.name");
    }

    public String getEffectSizeValueCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "meanCategory");
    }

    public String getEffectSizeValueSubCategory() {
        return "";
    }

    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.mean");
    }

    public double getMean() {
        return mean;
    }

    public void setMean(double mean) {
        this.mean = mean;
    }

    public double getStandardDeviation() {
        return standardDeviation;
    }

    public void setStandardDeviation(double standardDeviation) {
        this.standardDeviation = standardDeviation;
    }
}
