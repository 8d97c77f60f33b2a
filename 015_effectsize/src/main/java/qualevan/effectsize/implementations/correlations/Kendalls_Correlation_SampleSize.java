/*
 * Turns a reported Kendall's tau and a sample size into a Fisher z result and a correlation
 * result. Tau is first mapped to an estimated Pearson r. That r is put on the z scale with
 * variance 1/(n-3), and the correlation's standard error is then derived from the z-scale standard
 * error. All of this happens in elaborateOwnEffectSize, which reads the two fields here plus the
 * inherited confidenceInterval and effectDirection.
 */
package qualevan.effectsize.implementations.correlations;

import java.io.Serializable;

import qualevan.effectsize.api.CorrelationSampleSizeValueImpl;
import qualevan.effectsize.implementations.ACorrelationESFormat;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CorrelationEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.FishersZEffectSizeResults;

import org.openide.util.NbBundle;

//Metric: Correlation: values observed: correlation and Sample Size, used to calculate:
//a) Fisher's r to Z; b) Pearson's correlation.
//Note an estimation of Pearson's r from Kendall's tau is performed
//Transformation: R to Z using (1/2)*LN((1+r)/(1-r)))
//St.Err: SE(z): 1/(n-3)^1/2
public class Kendalls_Correlation_SampleSize extends ACorrelationESFormat implements IEffectSizeValue, Serializable {

    /**
     * Correlation
     */
    private Double correlation;
    /**
     * Sample Size
     */
    private Integer sampleSize;

    /**
     * The sample size goes both to the value object handed to the superclass and to this class's
     * own field; setSampleSize later changes only the field.
     */
    public Kendalls_Correlation_SampleSize(double confidenceInterval, int effectDirection, Double correlation, Integer sampleSize) {
        super(confidenceInterval, effectDirection, new CorrelationSampleSizeValueImpl(sampleSize));
        this.correlation = correlation;
        this.sampleSize = sampleSize;
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel");
    }

    /**
     * Leaves correlation and sampleSize null, so both must be set before elaborateOwnEffectSize
     * runs, because unboxing a null there throws NullPointerException.
     */
    public Kendalls_Correlation_SampleSize() {
    }

    public Double getCorrelation() {
        return correlation;
    }

    public void setCorrelation(Double correlation) {
        this.correlation = correlation;
    }

    public Integer getSampleSize() {
        return sampleSize;
    }

    public void setSampleSize(Integer sampleSize) {
        this.sampleSize = sampleSize;
    }

    /**
     * Needs |tau| below 1 and sampleSize above 3: a tau of ±1 gives an r of ±1 and an infinite z,
     * and n = 3 makes the variance 1.0/0, which is Infinity. Example: tau 0.5 gives r = sin(PI/4)
     * ≈ 0.7071.
     */
    @Override
    protected void elaborateOwnEffectSize() {
        //Kendall's tau to Pearson's r: sin(tau * PI / 2)
        double r = Math.sin((correlation * Math.PI) / 2.0);

        setFishersZEffectSizeResults(new FishersZEffectSizeResults());
        // With r ≈ 0.7071, z = 0.5·ln(1.7071/0.2929) ≈ 0.881.
        getFishersZEffectSizeResults().setEffectSize(0.5 * Math.log((1.0 + r) / (1 - r)), effectDirection);
        // The int subtraction is divided into 1.0, so the result is a double; for n = 28 it is
        // 1/25 = 0.04.
        getFishersZEffectSizeResults().setVariance(1.0 / (sampleSize - 3));
        getFishersZEffectSizeResults().calcolateAllVariables(confidenceInterval);

        setCorrelationEffectSizeResults(new CorrelationEffectSizeResults());
        getCorrelationEffectSizeResults().setEffectSize(r, effectDirection);
        // Reads the Fisher standard error, so the Fisher block above must run first. With r ≈
        // 0.7071 the factor 1 - r² is 0.5, so a z standard error of 0.2 gives 0.1 here.
        getCorrelationEffectSizeResults().setStandardError((1 - Math.pow(r, 2)) * getFishersZEffectSizeResults().getStandardError());
        getCorrelationEffectSizeResults().setVariance(Math.pow(getCorrelationEffectSizeResults().getStandardError(), 2));
        getCorrelationEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(Kendalls_Correlation_SampleSize.class, "Correlation_SampleSize");
    }

    /**
     * getName uses the same bundle key as the Pearson and Spearman classes, so this subcategory
     * key is what tells them apart.
     */
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "kendallsCorrelationsCategory");
    }
}
