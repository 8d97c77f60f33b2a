/*
 * Computes Cohen's d and a raw difference in mean change for two independent groups from their pre
 * and post means, group sizes, pre/post correlation and an F statistic. elaborateOwnEffectSize
 * takes the difference of the two changes and, depending on standardizeBy, either divides it by a
 * post SD recovered from F or derives d directly from F. It then stores d and its variance.
 * fillAllConversions runs the inherited conversions first, then adds a raw-difference result whose
 * standard error is rebuilt from the same F. Both methods read the four means and F, so these must
 * be set before either runs.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansIndipendentGroupsLongitudinalData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.openide.util.NbBundle;

/**
 * Longitudinal study data for two independent groups with MeanPre, MeanPost, F and SampleSize values given.
 *
 * MeanPre, MeanPost and SampleSize for each group, plus F
 */
public class ForEachGroupLongitudinal_Mean_F_SampleSize extends AMeansIndipendentGroupsLongitudinalData implements IEffectSizeValue, Serializable {

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }

    private Double meanPreA;
    private Double meanPostA;
    private Double meanPreB;
    private Double meanPostB;
    private Double effe;
    /**
     * A value of 0 standardizes by the post-score SD; any other value uses the change-score SD.
     */
    private int standardizeBy;

    public ForEachGroupLongitudinal_Mean_F_SampleSize(double confidenceInterval, int effectDirection, Double meanPreA, Double meanPostA, Integer sampleSizeA, Double meanPreB, Double meanPostB, Integer sampleSizeB, double effe, double correlation, int standardizeBy) {
        super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSizeA, sampleSizeB), correlation);
        this.meanPreA = meanPreA;
        this.meanPostA = meanPostA;
        this.effe = effe;
        this.meanPreB = meanPreB;
        this.meanPostB = meanPostB;
        this.standardizeBy = standardizeBy;
    }

    /**
     * Leaves the boxed means and F null. They must be set through the setters before any
     * calculation, or unboxing throws NullPointerException.
     */
    public ForEachGroupLongitudinal_Mean_F_SampleSize() {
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

    public Double getEffe() {
        return effe;
    }

    public void setEffe(Double effe) {
        this.effe = effe;
    }

    public int getStandardizeBy() {
        return standardizeBy;
    }

    public void setStandardizeBy(int standardizeBy) {
        this.standardizeBy = standardizeBy;
    }

    @Override
    protected void elaborateOwnEffectSize() {
        this.setCohensDEffectSizeResults(new CohensDEffectSizeResults());
        double meanChange1 = 1.0 * meanPostA - meanPreA;
        double meanChange2 = 1.0 * meanPostB - meanPreB;
        // Difference between the groups' changes. For example, A going from 10 to 14 and B from 10
        // to 12 gives rawDiff 2.
        double rawDiff = meanChange1 - meanChange2;

        if (standardizeBy == 0) {//standardize by post SD
            // Solves F = nA*nB/N * rawDiff² / (2(1 - r) SD²) for SD. With rawDiff 2, r 0.5, F 4,
            // groups of 20 and N 40, this gives sqrt(10 * 4 / 4) ≈ 3.162, so d ≈ 0.632. The root
            // drops rawDiff's sign, which survives in the numerator on the next line.
            double sDPost = Math.sqrt(1.0 * getISampleSizeValue().getGroupASize() * getISampleSizeValue().getGroupBSize() / (getISampleSizeValue().getSampleSize()) * (Math.pow(rawDiff, 2) / (2.0 * (1.0 - getCorrelation()) * getEffe())));
            double stdPostDiff = rawDiff / sDPost;
            // Continuing the example, the variance is 0.1 + 0.4/80 = 0.105.
            double stdPostDiffSE = Math.sqrt((1.0 / getISampleSizeValue().getGroupASize()) + (1.0 / getISampleSizeValue().getGroupBSize()) + (Math.pow(stdPostDiff, 2) / (2.0 * getISampleSizeValue().getSampleSize())));
            getCohensDEffectSizeResults().setEffectSize(stdPostDiff, effectDirection);
            getCohensDEffectSizeResults().setVariance(Math.pow(stdPostDiffSE, 2));
            getCohensDEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
        } else {//standardize by change SD
            // The square root gives the size of d; as in the post branch, its sign is rawDiff's.
            double stdChangeDiff = 1.0 * Math.sqrt((1.0 * effe * (1.0 * getISampleSizeValue().getSampleSize() / (getISampleSizeValue().getGroupASize() * getISampleSizeValue().getGroupBSize()))));
            double sDChangePooled = rawDiff / stdChangeDiff;
            // The last term divides by twice the size, as in the post branch.
            double stdChangeDiffSE = Math.sqrt((1.0 / getISampleSizeValue().getGroupASize()) + (1.0 / getISampleSizeValue().getGroupBSize()) + (Math.pow(stdChangeDiff, 2) / (2.0 * getISampleSizeValue().getSampleSize())));
            // copySign gives d the sign of rawDiff. If group B improved more, say rawDiff -2, the
            // same F yields d ≈ -0.632.
            getCohensDEffectSizeResults().setEffectSize(Math.copySign(stdChangeDiff, rawDiff), effectDirection);
            getCohensDEffectSizeResults().setVariance(Math.pow(stdChangeDiffSE, 2));
            getCohensDEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
        }
    }

    @Override
    protected void fillAllConversions() {
        super.fillAllConversions();
        // Same subtraction as in elaborateOwnEffectSize; unboxing null fields throws
        // NullPointerException here too.
        double meanChange1 = meanPostA - meanPreA;
        double meanChange2 = meanPostB - meanPreB;
        double rawDiff = meanChange1 - meanChange2;
        setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());

        getRowDifferenceInMeansEffectSizeResults().setEffectSize(rawDiff, effectDirection);
        // Uses the estimated group sizes rather than getGroupASize/getGroupBSize, but the total
        // still comes from getSampleSize(). With estimates of 20, N 40 and F 4, this again gives ≈
        // 0.632.
        double StdChangeDiff = Math.sqrt((effe * (1.0 * getISampleSizeValue().getSampleSize() / (1.0 * getISampleSizeValue().getEstimateGroupA() * getISampleSizeValue().getEstimateGroupB()))));
        // Back-solves the pooled change SD as rawDiff / d, so rawDiff 2 gives ≈ 3.162. A negative
        // rawDiff makes this negative, which the squaring two lines below cancels.
        double SDChangePooled = rawDiff / StdChangeDiff;
        // Standard error of a difference between independent means: sqrt(1/nA + 1/nB) * SD. The
        // example gives sqrt(0.1) * 3.162 = 1.0, so the variance is 1.0.
        double MeanChangeDiffSE = Math.sqrt((1.0 / getISampleSizeValue().getEstimateGroupA()) + (1.0 / getISampleSizeValue().getEstimateGroupB())) * SDChangePooled;
        getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(MeanChangeDiffSE, 2));
        getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(DirectESCohenD.class, "Mean_F_SampleSize_foreachgroup");
    }

}
