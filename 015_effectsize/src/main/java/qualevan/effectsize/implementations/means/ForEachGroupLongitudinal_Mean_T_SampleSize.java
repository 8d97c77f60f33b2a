/*
 * Computes Cohen's d for the difference in pre-to-post mean change between two independent groups
 * when each group reports pre and post means plus a paired t value instead of SDs. Each group's SD
 * is recovered from its mean change, size and t, and the pre/post correlation is also used when
 * standardizing by post-test SD. elaborateOwnEffectSize builds the d result and chooses between
 * post-test and change standardizing with standardizeBy. fillAllConversions runs the superclass
 * conversions and then builds a raw difference in mean change whose variance comes from the change
 * SDs. Null means or t values throw NullPointerException when unboxed.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansIndipendentGroupsLongitudinalData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.openide.util.NbBundle;

public class ForEachGroupLongitudinal_Mean_T_SampleSize extends AMeansIndipendentGroupsLongitudinalData implements IEffectSizeValue, Serializable {

    //<editor-fold defaultstate="collapsed" desc="manual variables">
    private Double meanPreA;

    private Double meanPostA;

    /**
     * Paired t of group A's change; it divides the mean change to recover an SD, so a t of 0 makes
     * that SD infinite or NaN.
     */
    private Double tValueA;

    //
    //sample B
    //
    private Double meanPreB;

    private Double meanPostB;

    private Double tValueB;

    /**
     * Compared with the literal 0 to select post-test standardizing; any other value standardizes
     * by change SD.
     */
    private int standardizeBy;

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="constructors">
    public ForEachGroupLongitudinal_Mean_T_SampleSize(double confidenceInterval, int effectDirection, Double meanPreA, Double meanPostA, Double tValueA, Integer sampleSizeA, Double meanPreB, Double meanPostB, Double tValueB, Integer sampleSizeB, double correlation,int standardizeBy) {
        // Group sizes and the correlation are held only by the superclass, reached through
        // getISampleSizeValue() and getCorrelation().
        super(confidenceInterval, effectDirection ,new MeanSampleSizeValueImpl(sampleSizeA, sampleSizeB),correlation);
        this.meanPreA = meanPreA;
        this.tValueA = tValueA;
        this.meanPostA = meanPostA;
        this.tValueB = tValueB;
        this.meanPreB = meanPreB;
        this.meanPostB = meanPostB;
        this.standardizeBy=standardizeBy;
    }

    //</editor-fold>
    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }
    
    /**
     * Leaves every input null, so all means and t values must be set before calculating.
     */
    public ForEachGroupLongitudinal_Mean_T_SampleSize() {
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
     * @return the tValueA
     */
    public Double getTValueA() {
        return tValueA;
    }

    /**
     * @param tValueA the tValueA to set
     */
    public void setTValueA(Double tValueA) {
        this.tValueA = tValueA;
    }

  
    /**
     * @return the tValueB
     */
    public Double getTValueB() {
        return tValueB;
    }

    /**
     * @param tValueB the tValueB to set
     */
    public void setTValueB(Double tValueB) {
        this.tValueB = tValueB;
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
        this.standardizeBy = standardizeBy;
    }

    

    @Override
    protected void elaborateOwnEffectSize() {

        // A new results object on each run, so nothing from an earlier run survives.
        setCohensDEffectSizeResults(new CohensDEffectSizeResults());
        
        double meanChange1 = (this.meanPostA - this.meanPreA);
        double meanChange2 = (this.meanPostB - this.meanPreB);
        double rawDiff = meanChange1 - meanChange2;

        // The sign of t need not match the change: each recovered SD is squared when pooled, so
        // only its size matters.
        if (standardizeBy == 0) {
            //standardizzo con std post-test -----------------------------------------------------------------------------------------------------------------------------------        
            
            //sd=M*SQRT(N)/( t * SQRT( 2.0*(1-c)))
            
            double sDPost1=meanChange1*Math.sqrt(getISampleSizeValue().getGroupASize())/(this.tValueA*Math.sqrt(2*(1-this.getCorrelation())));
            // From t = change·sqrt(n)/SDchange and SDchange = SD·sqrt(2(1−r)) for equal pre and
            // post SDs; e.g. change 4, n 16, t 2, r 0.5 gives 4·4/(2·1) = 8, and r = 1 divides by
            // zero.
            double sDPost2=meanChange2*Math.sqrt(getISampleSizeValue().getGroupBSize())/(this.tValueB*Math.sqrt(2*(1-this.getCorrelation())));
            
            // Weights each recovered variance by n−1 and divides by getSampleSize()−2, as with
            // reported SDs.
            double sDPostPooled=Math.sqrt(((getISampleSizeValue().getGroupASize()-1)*Math.pow(sDPost1, 2)+(getISampleSizeValue().getGroupBSize()-1)*Math.pow(sDPost2, 2))/(getISampleSizeValue().getSampleSize()-2));
            
            double stdPostDiff= rawDiff/sDPostPooled;
            // Variance of d is 1/nA + 1/nB + d²/(2N), squared back from this standard error.
            double stdPostDiffSE=Math.sqrt((1.0/getISampleSizeValue().getGroupASize()+1.0/getISampleSizeValue().getGroupBSize()+Math.pow(stdPostDiff, 2)/(2.0*getISampleSizeValue().getSampleSize())));
            
            this.getCohensDEffectSizeResults().setEffectSize(stdPostDiff, effectDirection);
            this.getCohensDEffectSizeResults().setVariance(Math.pow(stdPostDiffSE, 2));
            this.getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);
            //-----------------------------------------------------------------------------------------------------------------------------------        
            
        }else{
        //-----------------------------------------------------------------------------------------------------------------------------------        
        //standardizzo con std change
        double sDChange1=1*Math.sqrt(getISampleSizeValue().getGroupASize())*meanChange1/this.getTValueA();
        // The change SD is sqrt(n)·change/t with no correlation term; e.g. change 4, n 16, t 2
        // gives 8.
        double sDChange2=1*Math.sqrt(getISampleSizeValue().getGroupBSize())*meanChange2/this.getTValueB();
        
        // If both recovered SDs are 0 (zero mean changes), d becomes NaN.
        double sDChangePooled=Math.sqrt(((getISampleSizeValue().getGroupASize()-1)*Math.pow(sDChange1, 2)+(getISampleSizeValue().getGroupBSize()-1)*Math.pow(sDChange2, 2))/(getISampleSizeValue().getSampleSize()-2));
        
        double stdChangeDiff = rawDiff/ sDChangePooled;
        // The standard error has the same form as the post-test branch, using the
        // change-standardized d.
        double stdChangeDiffSE=Math.sqrt(1.0/getISampleSizeValue().getGroupASize()+1.0/getISampleSizeValue().getGroupBSize()+Math.pow(stdChangeDiff, 2)/(2.0*getISampleSizeValue().getSampleSize()));
        this.getCohensDEffectSizeResults().setEffectSize(stdChangeDiff, effectDirection);
        this.getCohensDEffectSizeResults().setVariance(Math.pow(stdChangeDiffSE, 2));
        this.getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);
            //-----------------------------------------------------------------------------------------------------------------------------------        
        }
        
    }

    @Override
    protected void fillAllConversions() {
        // After the superclass conversions, a new raw-difference result replaces the old one.
        super.fillAllConversions();
        
        //-----------------------------------------------------------------------------------------------------------------------------------        
        double meanChange1 = (this.meanPostA - this.meanPreA);
        double meanChange2 = (this.meanPostB - this.meanPreB);
        double rawDiff = meanChange1 - meanChange2;
        
        this.setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
        this.getRowDifferenceInMeansEffectSizeResults().setEffectSize(rawDiff, this.effectDirection);
        
        //sdChange1=SQRT(N) * m / tn gruppo 1
        
        double sdChange1=Math.sqrt(this.getISampleSizeValue().getEstimateGroupA())*meanChange1/getTValueA();
        // Same recovery as the change branch but sized by getEstimateGroupA/B, and used whatever
        // standardizeBy says.
        double sdChange2=Math.sqrt(this.getISampleSizeValue().getEstimateGroupB())*meanChange2/getTValueB();
        double sdChangePooled=Math.sqrt(((this.getISampleSizeValue().getEstimateGroupA()-1)*Math.pow(sdChange1, 2)+(this.getISampleSizeValue().getEstimateGroupB()-1)*Math.pow(sdChange2, 2))/(1.0*this.getISampleSizeValue().getSampleSize()-2));        
        // SE of the raw difference is sqrt(1/nA + 1/nB)·pooled change SD; e.g. sizes 16 and 16
        // with a pooled SD of 8 give 8·sqrt(0.125) ≈ 2.83.
        double stdError = Math.sqrt(1.0/this.getISampleSizeValue().getEstimateGroupA()+1.0/this.getISampleSizeValue().getEstimateGroupB())*sdChangePooled;
        this.getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(stdError, 2));          
        this.getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
        
        //-----------------------------------------------------------------------------------------------------------------------------------        
    }

    

    @Override
    public String getName() {
        // Label key differs from the SD-based longitudinal variant only in its "t" part.
        return NbBundle.getMessage(DirectESCohenD.class, "Mean_t_SampleSize_foreachgroup");
    
    }

}
