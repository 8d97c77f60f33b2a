/*
 * Computes Cohen's d and a raw difference in mean change for two independent groups. The inputs
 * are each group's pre and post means, within-group p-value and tail count, group sizes, and the
 * pre/post correlation. Each p-value becomes a quantile of a t distribution with n - 1 degrees of
 * freedom; with the group's mean change, that t gives the group's SD, and the two SDs are pooled
 * with n - 1 weights. elaborateOwnEffectSize standardizes the difference of changes by a pooled
 * post SD or change SD, depending on standardizeBy. fillAllConversions repeats the t step with
 * estimated group sizes to give the raw difference a standard error.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansIndipendentGroupsLongitudinalData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Longitudinal study data for two independent groups with MeanPre, MeanPost, p-value and SampleSize values given.
 *
 * MeanPre, MeanPost, p-value, tails and SampleSize for each group
 */
public class ForEachGroupLongitudinal_Mean_P_SampleSize extends AMeansIndipendentGroupsLongitudinalData implements IEffectSizeValue, Serializable {

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }

    private Double meanPreA;
    private Double meanPostA;
    private Double pValueA;
    /**
     * A value of 1 marks a one-tailed p-value; any other value is treated as two-tailed.
     */
    private int tailsA;
    private Double meanPreB;
    private Double meanPostB;
    private Double pValueB;
    private int tailsB;
    /**
     * A value of 0 standardizes by the pooled post SD; any other value uses the pooled change SD.
     */
    private int standardizeBy;

    public ForEachGroupLongitudinal_Mean_P_SampleSize(double confidenceInterval, int effectDirection, Double meanPreA, Double meanPostA, Double pValueA, int tailsA, Integer sampleSizeA, Double meanPreB, Double meanPostB, Double pValueB, int tailsB, Integer sampleSizeB, double correlation, int standardizeBy) {
        super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSizeA, sampleSizeB), correlation);
        this.meanPreA = meanPreA;
        this.pValueA = pValueA;
        this.meanPostA = meanPostA;
        this.pValueB = pValueB;
        this.meanPreB = meanPreB;
        this.meanPostB = meanPostB;
        this.standardizeBy = standardizeBy;
        this.tailsA = tailsA;
        this.tailsB = tailsB;
    }

    /**
     * Leaves the boxed means and p-values null. They must be set through the setters before a
     * calculation, since unboxing null throws NullPointerException.
     */
    public ForEachGroupLongitudinal_Mean_P_SampleSize() {
    }

    public Double getMeanPostA() {
        return meanPostA;
    }

    public void setMeanPostA(Double meanPostA) {
        this.meanPostA = meanPostA;
    }

    public Double getMeanPostB() {
        return meanPostB;
    }

    public void setMeanPostB(Double meanPostB) {
        this.meanPostB = meanPostB;
    }

    public Double getMeanPreA() {
        return meanPreA;
    }

    public void setMeanPreA(Double meanPreA) {
        this.meanPreA = meanPreA;
    }

    public Double getMeanPreB() {
        return meanPreB;
    }

    public void setMeanPreB(Double meanPreB) {
        this.meanPreB = meanPreB;
    }

    public Double getPValueA() {
        return pValueA;
    }

    public void setPValueA(Double pValueA) {
        this.pValueA = pValueA;
    }

    public Double getPValueB() {
        return pValueB;
    }

    public void setPValueB(Double pValueB) {
        this.pValueB = pValueB;
    }

    public int getStandardizeBy() {
        return standardizeBy;
    }

    public void setStandardizeBy(int standardizeBy) {
        this.standardizeBy = standardizeBy;
    }

    /**
     * This lower-case accessor pair reads and writes the same pValueA field as getPValueA and
     * setPValueA.
     */
    public Double getpValueA() {
        return pValueA;
    }

    public void setpValueA(Double pValueA) {
        this.pValueA = pValueA;
    }

    public Double getpValueB() {
        return pValueB;
    }

    public void setpValueB(Double pValueB) {
        this.pValueB = pValueB;
    }

    public int getTailsA() {
        return tailsA;
    }

    public void setTailsA(int tailsA) {
        this.tailsA = tailsA;
    }

    public int getTailsB() {
        return tailsB;
    }

    public void setTailsB(int tailsB) {
        this.tailsB = tailsB;
    }

    @Override
    protected void elaborateOwnEffectSize() {
        try {
            this.setCohensDEffectSizeResults(new CohensDEffectSizeResults());
            double meanChange1 = meanPostA - meanPreA;
            double meanChange2 = meanPostB - meanPreB;
            double rawDiff = meanChange1 - meanChange2;
            int dfA = iSampleSizeValue.getGroupASize() - 1;
            TDistributionImpl distA = new TDistributionImpl(dfA);
            // A two-tailed p is split between both tails, so p 0.05 gives a lower-tail probability
            // of 0.025.
            double tailProbabilityA = 1.0 * getPValueA() / 2.0;
            // For p in [0, 1], 1 - |p - 1| equals p, so a one-tailed p is used whole: 0.05 stays
            // 0.05.
            if (tailsA == 1) {//one tail
                tailProbabilityA = 1 - (Math.abs(2 * tailProbabilityA - 1));
            }
            // The lower-tail quantile is negative for probabilities below 0.5. For example, group
            // A of 20 (df 19) with two-tailed p 0.05 gives about -2.093. The sign never reaches d,
            // because each SD built from t is squared when pooled.
            double tA = distA.inverseCumulativeProbability(tailProbabilityA);

            int dfB = iSampleSizeValue.getGroupBSize() - 1;
            TDistributionImpl distB = new TDistributionImpl(dfB);
            double tailProbabilityB = 1.0 * getPValueB() / 2.0;
            if (tailsB == 1) {//one tail
                tailProbabilityB = 1 - (Math.abs(2 * tailProbabilityB - 1));
            }
            double tB = distB.inverseCumulativeProbability(tailProbabilityB);

            if (standardizeBy == 0) {//standardize by post SD
                // Recovers group A's post SD from its paired t: the change SD is sqrt(n) * change
                // / t, and the post SD is that divided by sqrt(2(1 - r)).
                double sDPost1 = meanChange1 * Math.sqrt(getISampleSizeValue().getGroupASize()) / (tA * Math.sqrt(2 * (1 - getCorrelation())));
                double sDPost2 = meanChange2 * Math.sqrt(getISampleSizeValue().getGroupBSize()) / (tB * Math.sqrt(2 * (1 - getCorrelation())));
                // Pools the two SDs with n - 1 weights over getSampleSize() - 2. For example,
                // groups of 20 with SDs 6 and 8 give sqrt((19*36 + 19*64)/38) = sqrt(50) ≈ 7.07.
                double sDPostPooled = Math.sqrt((((getISampleSizeValue().getGroupASize() - 1)) * Math.pow(sDPost1, 2) + ((getISampleSizeValue().getGroupBSize() - 1)) * Math.pow(sDPost2, 2)) / (getISampleSizeValue().getSampleSize() - 2));
                double stdPostDiff = rawDiff / sDPostPooled;
                // Variance 1/nA + 1/nB + d²/(2N), the same form as the change-SD branch uses.
                double stdPostDiffSE = Math.sqrt((1.0 / getISampleSizeValue().getGroupASize()) + (1.0 / getISampleSizeValue().getGroupBSize()) + (Math.pow(stdPostDiff, 2) / (2.0 * getISampleSizeValue().getSampleSize())));
                getCohensDEffectSizeResults().setEffectSize(stdPostDiff, effectDirection);
                getCohensDEffectSizeResults().setVariance(Math.pow(stdPostDiffSE, 2));
                getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);
            } else {//standardize by change SD
                // Example: a change of 3 in group A of 20 with t ≈ -2.093 gives sqrt(20) * 3 /
                // -2.093 ≈ -6.41. Pooling uses its square, about 41.1.
                double sDChange1 = 1.0 * Math.sqrt(getISampleSizeValue().getGroupASize()) * (meanChange1) / tA;
                double sDChange2 = 1.0 * Math.sqrt(getISampleSizeValue().getGroupBSize()) * (meanChange2) / tB;
                double sDChangePooled = Math.sqrt((((getISampleSizeValue().getGroupASize() - 1)) * Math.pow(sDChange1, 2) + ((getISampleSizeValue().getGroupBSize() - 1)) * Math.pow(sDChange2, 2)) / ((getISampleSizeValue().getSampleSize()) - 2));
                double stdChangeDiff = rawDiff / sDChangePooled;
                double stdChangeDiffSE = Math.sqrt((1.0 / getISampleSizeValue().getGroupASize()) + (1.0 / getISampleSizeValue().getGroupBSize()) + (Math.pow(stdChangeDiff, 2) / (2.0 * getISampleSizeValue().getSampleSize())));
                getCohensDEffectSizeResults().setEffectSize(stdChangeDiff, effectDirection);
                getCohensDEffectSizeResults().setVariance(Math.pow(stdChangeDiffSE, 2));
                getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);
            }
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    protected void fillAllConversions() {
        super.fillAllConversions();
        double meanChange1 = 1.0 * this.meanPostA - this.meanPreA;
        double meanChange2 = 1.0 * meanPostB - meanPreB;
        double rawDiff = meanChange1 - meanChange2;
        double PChange1 = 1.0 * this.getPValueA() / (1.0 * this.getTailsA());
        // Degrees of freedom follow the estimated group size, not the getGroupASize() value that
        // elaborateOwnEffectSize uses.
        double df1 = getISampleSizeValue().getEstimateGroupA() - 1.0;
        TDistributionImpl dist = new TDistributionImpl(df1);
        double tailProbability = 1.0 * getPValueA() / 2.0;
        if (this.tailsA == 1) {//one tail
            tailProbability = 1 - (Math.abs(2 * tailProbability - 1));
        }
        // If the quantile throws, t1 stays 0.0, so TChange1 is 0 and SDChange1 becomes infinite
        // (NaN when the change is also 0). That value carries into the pooled SD and the variance.
        double t1 = 0.0;
        try {
            t1 = dist.inverseCumulativeProbability(tailProbability);
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Taking the absolute value gives SDChange1 the sign of meanChange1; pooling squares it
        // anyway.
        double TChange1 = Math.abs(t1);
        double SDChange1 = Math.sqrt(getISampleSizeValue().getEstimateGroupA()) * meanChange1 / TChange1;

        double PChange2 = 1.0 * getPValueB() / (1.0 * getTailsB());
        double df2 = getISampleSizeValue().getEstimateGroupB() - 1.0;
        TDistributionImpl dist2 = new TDistributionImpl(df2);
        double tailProbability2 = 1.0 * this.getPValueB() / 2.0;
        if (this.tailsB == 1) {//one tail
            tailProbability2 = 1 - (Math.abs(2 * tailProbability2 - 1));
        }
        double t2 = 0.0;
        try {
            t2 = dist2.inverseCumulativeProbability(tailProbability2);
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }
        double TChange2 = Math.abs(t2);
        double SDChange2 = Math.sqrt(getISampleSizeValue().getEstimateGroupB()) * meanChange2 / TChange2;
        // Weights use the estimated sizes, while the denominator subtracts 2 from getSampleSize().
        // With estimates of 20 and 20, N 40 and SDs 6 and 8, the pooled SD is sqrt(50) ≈ 7.07.
        double sdChangePooled = Math.sqrt((((getISampleSizeValue().getEstimateGroupA() - 1.0)) * Math.pow(SDChange1, 2) + ((getISampleSizeValue().getEstimateGroupB() - 1.0)) * Math.pow(SDChange2, 2)) / (1.0 * (getISampleSizeValue().getSampleSize()) - 2.0));
        // Standard error of the raw difference. Continuing the example, sqrt(1/20 + 1/20) * 7.07 ≈
        // 2.24, which gives a variance of 5.0.
        double stdError = Math.sqrt((1.0 / getISampleSizeValue().getEstimateGroupA()) + (1.0 / getISampleSizeValue().getEstimateGroupB())) * sdChangePooled;
        setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
        getRowDifferenceInMeansEffectSizeResults().setEffectSize(rawDiff, effectDirection);
        getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(stdError, 2));
        getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    @Override
    public String getName() {
        // The key resolves in the bundle of DirectESCohenD's package, which is also this class's
        // package.
        return NbBundle.getMessage(DirectESCohenD.class, "Mean_pvalue_SampleSize_foreachgroup");
    }

}
