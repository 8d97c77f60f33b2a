/*
 * Estimates a correlation from a p-value, its tail count and a sample size. The p-value is changed
 * into a lower-tail probability and inverted through the t distribution with n - 2 degrees of
 * freedom, giving r = sqrt(t²/(t² + df)). Fisher's z of r gets standard error 1/sqrt(n - 3). The
 * correlation result takes its variance from that error, and its z value, p value and limits from
 * the Fisher result.
 */
package qualevan.effectsize.implementations.correlations;

import java.io.Serializable;

import qualevan.effectsize.api.CorrelationSampleSizeValueImpl;
import qualevan.effectsize.implementations.ACorrelationESFormat;
import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CorrelationEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.FishersZEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class Spearmans_Correlation_pValue_tails extends ACorrelationESFormat implements IEffectSizeValue, Serializable {

    /**
     * P-value
     */
    private Double rawPValue;
    /**
     * tails
     */
    private Integer tails;
    /**
     * Sample Size
     */
    private Integer sampleSize;

    /**
     * Stores tails boxed; a later setTails(null) would make the == 1 test in
     * elaborateOwnEffectSize throw NullPointerException.
     */
    public Spearmans_Correlation_pValue_tails(double confidenceInterval, int effectDirection, Double rawPValue, int tails, Integer sampleSize) {
        super(confidenceInterval, effectDirection, new CorrelationSampleSizeValueImpl(sampleSize));
        this.rawPValue = rawPValue;
        this.tails = tails;
        this.sampleSize = sampleSize;
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel");
    }

    public Spearmans_Correlation_pValue_tails() {
    }

    public Double getRawPValue() {
        return rawPValue;
    }

    public void setRawPValue(Double rawPValue) {
        this.rawPValue = rawPValue;
    }

    public Integer getSampleSize() {
        return sampleSize;
    }

    public void setSampleSize(Integer sampleSize) {
        this.sampleSize = sampleSize;
    }

    public Integer getTails() {
        return tails;
    }

    public void setTails(Integer tails) {
        this.tails = tails;
    }

    /**
     * Needs sampleSize above 3. If the t quantile fails with MathException, the exception is only
     * printed, and neither result object is replaced.
     */
    @Override
    protected void elaborateOwnEffectSize() {
        double df = (getSampleSize() - 2);
        TDistributionImpl dist = new TDistributionImpl(df);

        try {
            //T-STAT: ABS(TINV(DF,P/t)) (excel code- where t is 1 or 2 tails)
            //Note as the distribution is Symmetrical -t can be used for p/2
            double tailProbability = (getRawPValue() / 2.0);
            // Only a tails value of exactly 1 is one-tailed. Then 1 - |p - 1| returns p itself for
            // p in [0, 1]; otherwise p/2 is used.
            if (tails == 1) {
                tailProbability = 1 - (Math.abs((tailProbability * 2) - 1));
            }
            // The probability lies in the lower tail, so t is not positive; r below uses only t².
            double t = dist.inverseCumulativeProbability(tailProbability);
            setCorrelationEffectSizeResults(new CorrelationEffectSizeResults());
            // Example: p = 0.05, one tail, n = 22: the probability is 0.05, df = 20, t ≈ -1.725,
            // t² ≈ 2.975, r = sqrt(2.975/22.975) ≈ 0.360. r is never negative.
            double r = Math.sqrt((Math.pow(t, 2)) / ((Math.pow(t, 2)) + df));
            getCorrelationEffectSizeResults().setEffectSize(r, effectDirection);

            setFishersZEffectSizeResults(new FishersZEffectSizeResults());
            getFishersZEffectSizeResults().setEffectSize(0.5 * Math.log((1.0 + r) / (1 - r)), effectDirection);
            // For n = 22 this is 1/sqrt(19) ≈ 0.229.
            double seZ = 1 / Math.sqrt(getSampleSize() - 3);
            getFishersZEffectSizeResults().setVariance((Math.pow(seZ, 2)));
            getFishersZEffectSizeResults().calcolateAllVariables(confidenceInterval);

            // With r ≈ 0.360 the factor 1 - r² is about 0.870, so seC ≈ 0.200.
            double seC = (1 - Math.pow(r, 2)) * seZ;
            getCorrelationEffectSizeResults().setVariance(Math.pow(seC, 2));
            getCorrelationEffectSizeResults().calcolateAllVariables(confidenceInterval);

            // Set after calcolateAllVariables, so the correlation result keeps the Fisher z value
            // and p value, and the Fisher limits converted back to r.
            getCorrelationEffectSizeResults().setZValue(getFishersZEffectSizeResults().getZValue());
            getCorrelationEffectSizeResults().setPValue(getFishersZEffectSizeResults().getPValue());

            getCorrelationEffectSizeResults().setLowerLimit(ESRConversions.simpleConversionFromFisherToR(getFishersZEffectSizeResults().getLowerLimit()));
            getCorrelationEffectSizeResults().setUpperLimit(ESRConversions.simpleConversionFromFisherToR(getFishersZEffectSizeResults().getUpperLimit()));

        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(Spearmans_Correlation_pValue_tails.class, "p_value_tails_SampleSize");
    }

    /**
     * This shares the name key with the other p-value classes; the subcategory marks it as
     * Spearman's.
     */
    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "spearmansCorrelationsCategory");
    }
}
