/*
 * Computes Cohen's d for the difference in pre-to-post mean change between two independent groups,
 * from each group's pre and post means and standard deviations, and also builds a raw difference
 * in mean change. Group sizes are wrapped in a MeanSampleSizeValueImpl and passed to the
 * superclass along with a pre/post correlation, and both calculations read them back from there.
 * elaborateOwnEffectSize builds the d result and uses standardizeBy to choose its denominator.
 * fillAllConversions runs the superclass conversions and then builds a new raw-difference result.
 * All eight inputs are Double and are unboxed in arithmetic, so any still null throws
 * NullPointerException.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AContinuousESFormat;
import qualevan.effectsize.implementations.AMeansIndipendentGroupsLongitudinalData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.openide.util.NbBundle;

public class ForEachGroupLongitudinal_Mean_SD_SampleSize extends AMeansIndipendentGroupsLongitudinalData implements IEffectSizeValue, Serializable {

    //<editor-fold defaultstate="collapsed" desc="manual variables">
    private Double meanPreA;
    /**
     * Pre-test SDs enter only the change-SD formula, so they affect d only when standardizing by
     * change, but they always affect the raw-difference variance.
     */
    private Double standardDeviationPreA;

    private Double meanPostA;
    /**
     * Post-test SDs are pooled directly in the post-test branch and also feed the change-SD
     * formula.
     */
    private Double standardDeviationPostA;

    //
    //sample B
    //
    private Double meanPreB;
    private Double standardDeviationPreB;

    private Double meanPostB;
    private Double standardDeviationPostB;

    /**
     * Compared with AContinuousESFormat.standardizedByPost_standard_deviation; any other value
     * standardizes by the SD of change.
     */
    private int standardizeBy;

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="constructors">
    public ForEachGroupLongitudinal_Mean_SD_SampleSize(double confidenceInterval, int effectDirection, Double meanPreA, Double standardDeviationPreA, Double meanPostA, Double standardDeviationPostA, Integer sampleSizeA, Double meanPreB, Double standardDeviationPreB, Double meanPostB, Double standardDeviationPostB, Integer sampleSizeB, double correlation, int standardizeBy) {
        // Sample sizes are not stored as fields here; they live only in the
        // MeanSampleSizeValueImpl given to the superclass, where getISampleSizeValue() reads them
        // back.
        super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSizeA, sampleSizeB),correlation);
        this.meanPreA = meanPreA;
        this.standardDeviationPreA = standardDeviationPreA;
        this.meanPostA = meanPostA;
        this.standardDeviationPostA = standardDeviationPostA;
        this.meanPreB = meanPreB;
        this.standardDeviationPreB = standardDeviationPreB;
        this.meanPostB = meanPostB;
        this.standardDeviationPostB = standardDeviationPostB;
        this.standardizeBy = standardizeBy;
    }

    //</editor-fold>
    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }

    /**
     * Leaves every mean and SD null and standardizeBy at 0, so the setters must fill all eight
     * inputs before any calculation runs.
     */
    public ForEachGroupLongitudinal_Mean_SD_SampleSize() {
    }

    /**
     * @return the meanPostA
     */
    public Double getMeanPostA() {
        return meanPostA;
    }

    /**
     * @param meanPostA the meanPostA to set
     */
    public void setMeanPostA(Double meanPostA) {
        this.meanPostA = meanPostA;
    }

    /**
     * @return the meanPostB
     */
    public Double getMeanPostB() {
        return meanPostB;
    }

    /**
     * @param meanPostB the meanPostB to set
     */
    public void setMeanPostB(Double meanPostB) {
        this.meanPostB = meanPostB;
    }

    /**
     * @return the meanPreA
     */
    public Double getMeanPreA() {
        return meanPreA;
    }

    /**
     * @param meanPreA the meanPreA to set
     */
    public void setMeanPreA(Double meanPreA) {
        this.meanPreA = meanPreA;
    }

    /**
     * @return the meanPreB
     */
    public Double getMeanPreB() {
        return meanPreB;
    }

    /**
     * @param meanPreB the meanPreB to set
     */
    public void setMeanPreB(Double meanPreB) {
        this.meanPreB = meanPreB;
    }

    /**
     * @return the standardDeviationPostA
     */
    public Double getStandardDeviationPostA() {
        return standardDeviationPostA;
    }

    /**
     * @param standardDeviationPostA the standardDeviationPostA to set
     */
    public void setStandardDeviationPostA(Double standardDeviationPostA) {
        this.standardDeviationPostA = standardDeviationPostA;
    }

    /**
     * @return the standardDeviationPostB
     */
    public Double getStandardDeviationPostB() {
        return standardDeviationPostB;
    }

    /**
     * @param standardDeviationPostB the standardDeviationPostB to set
     */
    public void setStandardDeviationPostB(Double standardDeviationPostB) {
        this.standardDeviationPostB = standardDeviationPostB;
    }

    /**
     * @return the standardDeviationPreA
     */
    public Double getStandardDeviationPreA() {
        return standardDeviationPreA;
    }

    /**
     * @param standardDeviationPreA the standardDeviationPreA to set
     */
    public void setStandardDeviationPreA(Double standardDeviationPreA) {
        this.standardDeviationPreA = standardDeviationPreA;
    }

    /**
     * @return the standardDeviationPreB
     */
    public Double getStandardDeviationPreB() {
        return standardDeviationPreB;
    }

    /**
     * @param standardDeviationPreB the standardDeviationPreB to set
     */
    public void setStandardDeviationPreB(Double standardDeviationPreB) {
        this.standardDeviationPreB = standardDeviationPreB;
    }

    /**
     * @return the standardizeBy
     */
    public int getStandardizeBy() {
        return standardizeBy;
    }

    /**
     * @param standardizeBy the standardizeBy to set
     */
    public void setStandardizeBy(int standardizeBy) {
        // Only assigns the field; results computed earlier are not recomputed until
        // elaborateOwnEffectSize runs again.
        this.standardizeBy = standardizeBy;
    }

    @Override
    protected void elaborateOwnEffectSize() {

        // A new results object on each run, so nothing from an earlier calculation carries over.
        setCohensDEffectSizeResults(new CohensDEffectSizeResults());
        
        double meanChange1 = (this.meanPostA - this.meanPreA);
        double meanChange2 = (this.meanPostB - this.meanPreB);
        // Change of A minus change of B; e.g. A going 10→15 and B going 10→12 gives 5 − 2 = 3.
        double rawDiff = meanChange1 - meanChange2;

        if (standardizeBy == AContinuousESFormat.standardizedByPost_standard_deviation) {
            //standardizzo con std post-test
        
            double sDPostPooled = Math.sqrt(((getISampleSizeValue().getGroupASize()-1)*Math.pow(this.getStandardDeviationPostA(), 2)+(getISampleSizeValue().getGroupBSize()-1)*Math.pow(this.getStandardDeviationPostB(), 2))/(getISampleSizeValue().getSampleSize()-2));
            // The pooled post SD weights each group's post variance by n−1 and divides by
            // getSampleSize()−2; e.g. post SDs 10 and 10 pool to 10, so rawDiff 5 gives d = 0.5.
            double stdPostDiff= rawDiff/sDPostPooled;
            // Standard error of d is sqrt(1/nA + 1/nB + d²/(2N)); with sizes 10 and 10, N = 20 and
            // d = 0.5 this is sqrt(0.2 + 0.00625) ≈ 0.454.
            double stdPostDiffSE=Math.sqrt((1.0/getISampleSizeValue().getGroupASize()+1.0/getISampleSizeValue().getGroupBSize()+Math.pow(stdPostDiff, 2)/(2.0*getISampleSizeValue().getSampleSize())));
            
            this.getCohensDEffectSizeResults().setEffectSize(stdPostDiff, effectDirection);
            this.getCohensDEffectSizeResults().setVariance(Math.pow(stdPostDiffSE, 2));
            // Called only after the effect size and variance are set, with the confidence level
            // given to the constructor.
            this.getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);
            
        }else{
            
        //standardizzo con std change
        double sDChange1=Math.sqrt(Math.pow(this.standardDeviationPreA, 2)+Math.pow(this.standardDeviationPostA, 2)-2*this.getCorrelation()*this.standardDeviationPreA*this.standardDeviationPostA);
        // SD of change is sqrt(sdPre² + sdPost² − 2·r·sdPre·sdPost); with SDs 10 and 10 and r =
        // 0.5 this is sqrt(100 + 100 − 100) = 10.
        double sDChange2=Math.sqrt(Math.pow(this.standardDeviationPreB, 2)+Math.pow(this.standardDeviationPostB, 2)-2*this.getCorrelation()*this.standardDeviationPreB*this.standardDeviationPostB);
        
        // Pooled exactly like the post-test SDs; if both change SDs are 0 (equal SDs and r = 1), d
        // becomes infinite or NaN.
        double sDChangePooled=Math.sqrt(((getISampleSizeValue().getGroupASize()-1)*Math.pow(sDChange1, 2)+(getISampleSizeValue().getGroupBSize()-1)*Math.pow(sDChange2, 2))/(getISampleSizeValue().getSampleSize()-2));
        
        double stdChangeDiff = rawDiff/ sDChangePooled;
        // Same variance form as the post-test branch, but built from the change-standardized d.
        double stdChangeDiffSE=Math.sqrt(1.0/getISampleSizeValue().getGroupASize()+1.0/getISampleSizeValue().getGroupBSize()+Math.pow(stdChangeDiff, 2)/(2.0*getISampleSizeValue().getSampleSize()));
            this.getCohensDEffectSizeResults().setEffectSize(stdChangeDiff, effectDirection);
            this.getCohensDEffectSizeResults().setVariance(Math.pow(stdChangeDiffSE, 2));
            this.getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);

        }
    }

    @Override
    protected void fillAllConversions() {
        // After the superclass conversions, the raw-difference result is replaced by a new object
        // built below.
        super.fillAllConversions();
        
        double meanChange1 = (this.meanPostA - this.meanPreA);
        double meanChange2 = (this.meanPostB - this.meanPreB);
        double rawDiff = meanChange1 - meanChange2;
        
        this.setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
        // The raw difference is not standardized, e.g. 3 for changes of 5 and 2, and it uses the
        // same effectDirection as d.
        this.getRowDifferenceInMeansEffectSizeResults().setEffectSize(rawDiff, this.effectDirection);
        
        double sdChange1=Math.sqrt(Math.pow(this.standardDeviationPreA, 2)+Math.pow(this.standardDeviationPostA, 2)-2*(this.getCorrelation()*this.standardDeviationPreA*this.standardDeviationPostA));
        double sdChange2=Math.sqrt(Math.pow(this.standardDeviationPreB, 2)+Math.pow(this.standardDeviationPostB, 2)-2*(this.getCorrelation()*this.standardDeviationPreB*this.standardDeviationPostB));
        // Uses getEstimateGroupA/B rather than getGroupASize/B, and always pools the change SDs,
        // whatever standardizeBy says.
        double sdChangePooled=Math.sqrt(((this.getISampleSizeValue().getEstimateGroupA()-1)*Math.pow(sdChange1, 2)+(this.getISampleSizeValue().getEstimateGroupB()-1)*Math.pow(sdChange2, 2))/(1.0*this.getISampleSizeValue().getSampleSize()-2));        
        // SE is sqrt(1/nA + 1/nB) times the pooled change SD; with sizes 10 and 10 and a pooled SD
        // of 10 it is ≈ 4.47, giving a variance of 20.
        double stdError = Math.sqrt(1.0/this.getISampleSizeValue().getEstimateGroupA()+1.0/this.getISampleSizeValue().getEstimateGroupB())*sdChangePooled;
        this.getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(stdError, 2));          
        this.getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(this.confidenceInterval);

    }

    @Override
    public String getName() {
        // Uses the same bundle key as the one-time ForEachGroup_Mean_SD_SampleSize, looked up
        // against DirectESCohenD.
        return NbBundle.getMessage(DirectESCohenD.class, "Mean_SD_SampleSize_foreachgroup");

    }

}
