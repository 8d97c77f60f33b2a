package qualevan.effectsize.implementations.survival;

import java.io.Serializable;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.HazardRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogHazardRatioEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 *
 * Hazard Ratio effect size value calculation. 
 * 
 */
public class HazardRatio_LL_UL_CI extends AbstractEffectSizeValue implements IEffectSizeValue, Serializable {

    private double hazardRatio;
    private double lowerLimit;
    private double upperLimit;
    private double interval;

    public HazardRatio_LL_UL_CI() {
    }

    /**
     *
     * @param confidenceInterval
     *                           the confidence interval to be used in order to calculate some effect size
     * @param hazardRatio the Hazard Ratio of the study
     * @param lowerLimit the lower limit of the Hazard Ratio
     * @param upperLimit the uper limit of the Hazard Ratio
     * @param interval the confidence interval used to calculate the Hazard Ratio parameters
     * @param sampleSizeA
     *                    the size of sample A
     * @param sampleSizeB
     *                    the size of sample B
     */
    public HazardRatio_LL_UL_CI(double confidenceInterval, double hazardRatio, double lowerLimit, double upperLimit, double interval, int sampleSizeA, int sampleSizeB) {
        // The total is the sum of the two group sizes.
        super(confidenceInterval, 1, new GenericSampleSizeValue(sampleSizeA + sampleSizeB, sampleSizeA, sampleSizeB, 0, sampleSizeA, sampleSizeB));
        this.hazardRatio = hazardRatio;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.interval = interval;
    }

    /**
     * @return the hazardRatio
     */
    public double getHazardRatio() {
        return hazardRatio;
    }

    /**
     * @param hazardRatio the hazardRatio to set
     */
    public void setHazardRatio(double hazardRatio) {
        this.hazardRatio = hazardRatio;
    }

    /**
     * @return the lowerLimit
     */
    public double getLowerLimit() {
        return lowerLimit;
    }

    /**
     * @param lowerLimit the lowerLimit to set
     */
    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    /**
     * @return the upperLimit
     */
    public double getUpperLimit() {
        return upperLimit;
    }

    /**
     * @param upperLimit the upperLimit to set
     */
    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }

    /**
     * @return the interval
     */
    public double getInterval() {
        return interval;
    }

    /**
     * @param interval the interval to set
     */
    public void setInterval(double interval) {
        this.interval = interval;
    }

    /**
     * Return the calculation effect size result name of this effect size value.
     *
     * @return
     * the calculation effect size result of this effect size value.
     */
    @Override
    public String getCalculationEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel");
    }

    /**
     * No other conversions are filled for this effect size.
     */
    @Override
    protected void fillAllConversions() {
    }

    /**
     * The method actually calculates the effect size measure.
     *
     */
    @Override
    protected void elaborateOwnEffectSize() {

            // A failure of the normal quantile is only logged, leaving the results filled up to
            // that point.
            try {

                // Hazard Ratio
                setHazardRatioEffectSizeResults(new HazardRatioEffectSizeResults());

                setLogHazardRatioEffectSizeResults(new LogHazardRatioEffectSizeResults());

                // The hazard ratio and both limits must be positive, or the logs below become NaN
                // or -Infinity.
                getHazardRatioEffectSizeResults().setEffectSize(getHazardRatio());

                // log of hazard ratio

                getLogHazardRatioEffectSizeResults().setEffectSize(Math.log(getHazardRatio()));

                // standard error from the confidence limits
                NormalDistributionImpl normalDistribution = new NormalDistributionImpl();
                // Interval must be a fraction such as 0.95, giving z of about 1.96. z is positive
                // for any interval between 0 and 1.
                double z = normalDistribution.inverseCumulativeProbability((1D + interval) / 2);

                // The limits must be stored on the log scale before the next step, because it
                // reads them back from the result object.
                getLogHazardRatioEffectSizeResults().setUpperLimit(Math.log(upperLimit));
                getLogHazardRatioEffectSizeResults().setLowerLimit(Math.log(lowerLimit));

                // Example: limits 0.6 and 1.2 give (0.182 - (-0.511)) / 2 / 1.96 = 0.177. The
                // stored standard error is positive.
                getLogHazardRatioEffectSizeResults().setStandardError(((getLogHazardRatioEffectSizeResults().getUpperLimit() - getLogHazardRatioEffectSizeResults().getLowerLimit()) / 2) / z);

                // Squaring gives a positive variance of about 0.0313 whatever the sign.
                getLogHazardRatioEffectSizeResults().setVariance(Math.pow(getLogHazardRatioEffectSizeResults().getStandardError(), 2));

                // The log results are recomputed at confidenceInterval, which can differ from the
                // interval the limits were reported at.
                getLogHazardRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);

                // results

                getHazardRatioEffectSizeResults().setLowerLimit(lowerLimit);
                // The raw limits are the reported inputs, not back-transformed log limits. They
                // therefore stay at the reported interval.
                getHazardRatioEffectSizeResults().setUpperLimit(upperLimit);
                // The test statistic and p-value come from the log scale.
                getHazardRatioEffectSizeResults().setPValue(getLogHazardRatioEffectSizeResults().getPValue());
                getHazardRatioEffectSizeResults().setZValue(getLogHazardRatioEffectSizeResults().getZValue());


            } catch (MathException ex) {
                Exceptions.printStackTrace(ex);
            }

    }

    /**
     * Return the category of this effect size.
     *
     * @return
     * the category of this effect size.
     */
    public String getEffectSizeValueCategory() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "suvivalDataCategory");
    }

    /**
     * Return the subCategory of this effect size.
     *
     * @return
     * an empty subCategory.
     */
    public String getEffectSizeValueSubCategory() {
        return "";
    }

    /**
     * Return the name of this effect size.
     *
     * @return
     * this effect size name
     */

    @Override
    public String getName(){
        return NbBundle.getMessage(HazardRatio_LL_UL_CI.class, "Hazard_Ratio");

    }

    /**
     * Return the conversion effect size result name of this effect size value.
     *
     * @return
     * the conversion effect size result of this effect size value.
     */
    public String getConversionEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "logHazardRatioLabel");
    }

    }
