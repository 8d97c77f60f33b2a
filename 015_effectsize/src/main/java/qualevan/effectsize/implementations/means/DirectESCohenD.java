/*
 * Builds a Cohen's d result directly from an effect size and confidence limits that the user
 * enters, instead of computing d from raw statistics. The constructor or the setters store d, the
 * limits, the interval and the two group sizes. elaborateOwnEffectSize, which the superclass
 * invokes, copies these values into a fresh CohensDEffectSizeResults. It then recovers a variance
 * from the width of the limits, using a t quantile with getSampleSize() - 2 degrees of freedom.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AContinuousESFormat;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Direct insert for CohenD effect size
 */
public class DirectESCohenD extends AContinuousESFormat implements IEffectSizeValue, Serializable {

    private double directEffectSize;
    private double directLowerLimit;
    private double directUpperLimit;
    /**
     * Coverage of the entered limits as a fraction such as 0.95. It only sets the t quantile; the
     * inherited confidenceInterval is what calcolateAllVariables uses afterwards.
     */
    private double interval;

    public DirectESCohenD(double confidenceInterval, int effectDirection, double directEffectSize, double directLowerLimit, double directUpperLimit, double interval, int sampleSizeA, int sampleSizeB) {
        super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSizeA, sampleSizeB), AContinuousESFormat.standardCorrelationValueForMeans);
        this.directEffectSize = directEffectSize;
        this.directLowerLimit = directLowerLimit;
        this.directUpperLimit = directUpperLimit;
        this.interval = interval;
    }

    /**
     * Leaves every field at its default, so the values must be set through the setters before the
     * effect size is elaborated.
     */
    public DirectESCohenD() {
    }

    public double getDirectEffectSize() {
        return directEffectSize;
    }

    public void setDirectEffectSize(double directEffectSize) {
        this.directEffectSize = directEffectSize;
    }

    public double getDirectLowerLimit() {
        return directLowerLimit;
    }

    public void setDirectLowerLimit(double directLowerLimit) {
        this.directLowerLimit = directLowerLimit;
    }

    public double getDirectUpperLimit() {
        return directUpperLimit;
    }

    public void setDirectUpperLimit(double directUpperLimit) {
        this.directUpperLimit = directUpperLimit;
    }

    public double getInterval() {
        return interval;
    }

    public void setInterval(double interval) {
        this.interval = interval;
    }

    @Override
    protected void elaborateOwnEffectSize() {
        try {
            this.setCohensDEffectSizeResults(new CohensDEffectSizeResults());
            getCohensDEffectSizeResults().setEffectSize(getDirectEffectSize(), getEffectDirection());

            getCohensDEffectSizeResults().setUpperLimit(getDirectUpperLimit());
            getCohensDEffectSizeResults().setLowerLimit(getDirectLowerLimit());
            // Example: interval 0.95 with getSampleSize() 40 gives df 38 and probability 0.025,
            // whose quantile is about -2.024. Limits of 0.2 and 1.0 then give se = 0.8 / 2 /
            // -2.024 ≈ -0.198. Squaring yields a variance of about 0.039, so the negative quantile
            // does no harm.
            TDistributionImpl tDistributionImpl = new TDistributionImpl(getISampleSizeValue().getSampleSize() - 2);
            double z = tDistributionImpl.inverseCumulativeProbability((1.0 - (getInterval())) / 2.0);
            double se = (getCohensDEffectSizeResults().getUpperLimit() - getCohensDEffectSizeResults().getLowerLimit()) / 2.0 / z;
            getCohensDEffectSizeResults().setVariance(Math.pow(se, 2));
            getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public String getEffectSizeValueSubCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "meanDirectEffectSizesCategory");
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(DirectESCohenD.class, "DirectESCohenD.name");
    }

}
