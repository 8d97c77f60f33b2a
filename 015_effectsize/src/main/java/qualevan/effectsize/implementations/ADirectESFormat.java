/*
 * Holds an effect size that is entered as a finished number, together with its lower limit, upper
 * limit and an interval value, on top of the shared effect-size value base. The full constructor
 * hands the base the confidence level, a fixed effect direction of 1 and a GenericSampleSizeValue
 * built from one total sample size. The base's conversion hook is overridden with an empty body,
 * so no converted results are produced from the stored numbers. The stored values are read and
 * replaced only through plain getters and setters.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.GenericSampleSizeValue;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public abstract class ADirectESFormat extends AbstractEffectSizeValue {

    /**
     * Left empty on purpose for this type: the entered effect size and limits are kept as given
     * and nothing is derived from them here.
     */
    @Override
    protected void fillAllConversions() {
    }

    private double directEffectSize;

    private double directLowerLimit;

    private double directUpperLimit;

    private double interval;

    public ADirectESFormat() {
    }

    public ADirectESFormat(double confidenceInterval, double directEffectSize, double directLowerLimit, double directUpperLimit, double interval, int sampleSize) {
        // The effect direction is always 1 for directly entered values, and the single sample size
        // is wrapped so the base sees the same sample-size type as other formats.
        super(confidenceInterval, 1, new GenericSampleSizeValue(sampleSize));
        this.directEffectSize = directEffectSize;
        this.directLowerLimit = directLowerLimit;
        this.directUpperLimit = directUpperLimit;
        this.interval = interval;
    }

    @Override
    public String getEffectSizeValueCategory() {
        // The bundle is located through ACorrelationESFormat's class, which lies in the same
        // package, so the key is read from that package's resource bundle.
        return NbBundle.getMessage(ACorrelationESFormat.class, "Binary_data");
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
}
