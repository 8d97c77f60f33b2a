package qualevan.effectsize.implementations.rates;

import java.io.Serializable;

import qualevan.effectsize.implementations.ADirectESFormat;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.LogRateRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RateRatioEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Rate Ratio direct effect size calculation.
 * 
 */
public class DirectESRateRatio extends ADirectESFormat implements IEffectSizeValue, Serializable {

    /**
     * Builds a rate ratio from a reported ratio and its confidence limits rather than from raw
     * counts.
     */
    public DirectESRateRatio(double confidenceInterval, double directEffectSize, double directLowerLimit, 
    				double directUpperLimit, double interval,
           int sampleSize) {
        super(confidenceInterval, directEffectSize, directLowerLimit, directUpperLimit, interval, sampleSize);
    }

    public DirectESRateRatio() {
    }


    /**
     * Derives the standard error from the given confidence limits on the log scale.
     */
    @Override
    protected void elaborateOwnEffectSize() {


            // If the normal quantile fails, the exception is only logged and the result objects
            // keep whatever was set before the failure.
            try {
                setRateRatioEffectSizeResults(new RateRatioEffectSizeResults());
                setLogRateRatioEffectSizeResults(new LogRateRatioEffectSizeResults());

                getRateRatioEffectSizeResults().setEffectSize(getDirectEffectSize());

                // Ratio and limits must be positive, since Math.log gives -Infinity at zero and
                // NaN below it.
                getLogRateRatioEffectSizeResults().setEffectSize(Math.log(getDirectEffectSize()));

                getLogRateRatioEffectSizeResults().setUpperLimit(Math.log(getDirectUpperLimit()));
                getLogRateRatioEffectSizeResults().setLowerLimit(Math.log(getDirectLowerLimit()));

                NormalDistributionImpl normalDistribution = new NormalDistributionImpl();
                // Interval is a fraction such as 0.95, so (1 - 0.95) / 2 = 0.025 and z is about
                // -1.96. z is negative for any interval between 0 and 1.
                double z = normalDistribution.inverseCumulativeProbability((1D - getInterval()) / 2);
                // Half the log-scale width divided by z. For limits 0.5 and 2.0: (0.693 -
                // (-0.693)) / 2 / -1.96 = -0.354. The sign follows z.
                double se = ((getLogRateRatioEffectSizeResults().getUpperLimit() - getLogRateRatioEffectSizeResults().getLowerLimit()) / 2) / z;

                // Squaring drops the sign of se: 0.354 squared is about 0.125.
                getLogRateRatioEffectSizeResults().setVariance(Math.pow(se, 2));
                getLogRateRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);

                // The raw limits are taken from the log results after calcolateAllVariables, so
                // they reflect whatever that call leaves there.
                getRateRatioEffectSizeResults().setUpperLimit(Math.exp(getLogRateRatioEffectSizeResults().getUpperLimit()));
                getRateRatioEffectSizeResults().setLowerLimit(Math.exp(getLogRateRatioEffectSizeResults().getLowerLimit()));

                // The test statistic and p-value come from the log scale and are copied unchanged
                // to the ratio.
                getRateRatioEffectSizeResults().setPValue(getLogRateRatioEffectSizeResults().getPValue());
                getRateRatioEffectSizeResults().setZValue(getLogRateRatioEffectSizeResults().getZValue());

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
    @Override
    public String getEffectSizeValueCategory() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "ratesCategory");
    }

    /**
     * Return the calculation effect size result name of this effect size value.
     *
     * @return
     * the calculation effect size result of this effect size value.
     */
    @Override
    public String getCalculationEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel");
    }

    /**
     * Return the subCategory of this effect size.
     *
     * @return
     * the subCategory of this effect size.
     */
    public String getEffectSizeValueSubCategory() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "ratesDirectEffectSizesCategory");
    }

    /**
     * Return the name of this effect size.
     *
     * @return
     * this effect size name
     */
    @Override
    public String getName(){
        return NbBundle.getMessage(DirectESRateRatio.class, "DirectESRateRatio.name");     

    }

    /**
     * Return the conversion effect size result name of this effect size value.
     *
     * @return
     * the conversion effect size result of this effect size value.
     */
    public String getConversionEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "logRateRatioLabel");
    }

}
