package qualevan.effectsizes.models;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/**
 * This is the abstract implementation of IEffectSizeResults
 */
public abstract class AbstractEffectSizeResults implements IEffectSizeResults, Serializable {

    //<editor-fold defaultstate="collapsed" desc="Constructors">
    /**
     * Empty constructor
     */
    public AbstractEffectSizeResults() {
    }

    private transient NormalDistributionImpl normalDistribution = new NormalDistributionImpl();

    /**
     * Complex constructor
     */
    public AbstractEffectSizeResults(Double effectSize, Double standardError, Double variance, Double lowerLimit, Double upperLimit, Double zValue, Double pValue) {
        this.pValue = pValue;
        this.effectSize = effectSize;
        this.standardError = standardError;
        this.variance = variance;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.zValue = zValue;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="EffectSizeValue">
    protected Double effectSize = null;

    /**
     * Calculated effect size
     */
    @Override
    public Double getEffectSize() {
        return effectSize;
    }

    /**
     * Set effect size
     */
    public void setEffectSize(Double effectSize) {
        this.effectSize = effectSize;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Standard Error">
    protected Double standardError = null;

    /**
     * Calculated standard error
     */
    @Override
    public Double getStandardError() {
        return standardError;
    }

    /**
     * Set Standard Error.
     */
    public void setStandardError(Double standardError) {
        this.standardError = standardError;
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Variance">
    protected Double variance = null;

    /**
     * Calculated variance
     */
    @Override
    public Double getVariance() {
        return variance;
    }

    /**
     * Set Variance
     */
    public void setVariance(Double variance) {
        this.variance = variance;
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Lower CI">
    protected Double lowerLimit = null;

    /**
     * Calculated Lower Limit
     */
    @Override
    public Double getLowerLimit() {
        return lowerLimit;
    }

    /**
     *  Set Lower CI
     */
    public void setLowerLimit(Double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Upper CI">
    protected Double upperLimit = null;

    /**
     * Calculated Upper Limit
     */
    @Override
    public Double getUpperLimit() {
        return upperLimit;
    }

    /**
     * Set Upper CI
     */
    public void setUpperLimit(Double upperLimit) {
        this.upperLimit = upperLimit;
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="z value">
    protected Double zValue = null;

    /**
     * Calculated z value
     */
    @Override
    public Double getZValue() {
        return zValue;
    }

    /**
     * Set z value
     */
    public void setZValue(Double zValue) {
        this.zValue = zValue;
    }
//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="p value">
    protected Double pValue = null;

    /**
     * Calculated p value
     */
    @Override
    public Double getPValue() {
        return pValue;
    }

    /**
     * Set p value
     */
    public void setPValue(Double pValue) {
        this.pValue = pValue;
    }
//</editor-fold>

    /**
     * @inheritDoc
     */
    @Override
    public void copyFrom(IEffectSizeResults effectSizeResults) {
        effectSize = effectSizeResults.getEffectSize();
        lowerLimit = effectSizeResults.getLowerLimit();
        pValue = effectSizeResults.getPValue();
        standardError = effectSizeResults.getStandardError();
        upperLimit = effectSizeResults.getUpperLimit();
        variance = effectSizeResults.getVariance();
        zValue = effectSizeResults.getZValue();
    }

    DecimalFormat f3d = new DecimalFormat("#.###");

    /**
     * Utility to format a number to 3 decimals
     * @param d
     * @return
     */
    public final String to3d(Double d) {
        if (d == null) {
            return null;
        }
        return (f3d.format(d));
    }
    DecimalFormat f5d = new DecimalFormat("#.#####");

    /**
     * Utility to format a number to 5 decimals
     * @param d
     * @return
     */
    public final String to5d(Double d) {
        if (d == null) {
            return null;
        }
        return (f5d.format(d));
    }

    /**
     * Calculates standard error, limits, z value and p value from effect size and variance
     */
    public final void calcolateAllVariables(double confidenceInterval) {
        calculateStandardError();
        calculateLimits(confidenceInterval);
        calculateZValue();
        calculatePValue();
    }

    //<editor-fold defaultstate="collapsed" desc="Centering">
    /**
     * Sets the effect size; direction 2 forces it positive, direction 3 forces it negative
     * @param effectSize
     * @param direction
     */
    public void setEffectSize(double effectSize, int direction) {
        setEffectSize(effectSize);
        if (direction == 2) {
            this.effectSize = Math.abs(this.effectSize);
        }
        if (direction == 3) {
            this.effectSize = -1 * Math.abs(this.effectSize);
        }
    }
    //</editor-fold>

    /**
     * Mirrors these results around the centre into the given copy (trim and fill). With a variance
     * the limits, z and p are recomputed from it; otherwise the mirrored limits are swapped, so the
     * lower stays below the upper.
     */
    protected final IEffectSizeResults mirror(AbstractEffectSizeResults copy, double center, double confidenceInterval) {
        copy.effectSize = 2 * center - effectSize;
        if (variance != null) {
            copy.calcolateAllVariables(confidenceInterval);
        } else {
            copy.lowerLimit = upperLimit == null ? null : 2 * center - upperLimit;
            copy.upperLimit = lowerLimit == null ? null : 2 * center - lowerLimit;
        }
        return copy;
    }

    //<editor-fold defaultstate="collapsed" desc="Calculus">
    /**
     * Calculates standard error for the object based on variance
     */
    protected final void calculateStandardError() {
        setStandardError(Math.sqrt(getVariance()));
    }

    /**
     * Calculates limits for the object based on effect size and standard error
     * @param confidenceInterval
     */
    protected final void calculateLimits(double confidenceInterval) {
        setLowerLimit(getEffectSize() - confidenceInterval * getStandardError());
        setUpperLimit(getEffectSize() + confidenceInterval * getStandardError());
    }

    /**
     * Calculates z value for the object based on effect size and standard error
     * avoid to use directly if possible
     */
    protected final void calculateZValue() {
        setZValue(getEffectSize() / getStandardError());
    }

    /**
     * Calculates two-sided p value for the object based on z value
     * avoid to use directly if possible
     */
    protected final void calculatePValue() {
        try {
            pValue = (1 - normalDistribution.cumulativeProbability(Math.abs(getZValue()))) * 2;
        } catch (MathException ex) {
            pValue = null;
        }
    }
    //</editor-fold>
}
