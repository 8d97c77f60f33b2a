/*
 * Derives a standardized mean change (Cohen's d) for one group measured twice, or for matched
 * groups, from the pre and post means, their standard deviations, the sample size and the pre–post
 * correlation. The constructor passes the sample size and correlation to the parent and keeps the
 * four summary values. elaborateOwnEffectSize builds the standardized result, and
 * fillAllConversions adds the unstandardized difference; both read the same fields. The means and
 * deviations must be set before either calculation runs, because a null Double fails when it is
 * unboxed.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansOneGroupLongitudinalORMatchedgroupsData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.openide.util.NbBundle;

public abstract class OGMG_Mean_SD_SampleSize extends AMeansOneGroupLongitudinalORMatchedgroupsData implements IEffectSizeValue, Serializable {

    /**
     * Boxed so each value stays null until it is set; the no-argument constructor leaves all four
     * null.
     */
    private Double meanPre;
    private Double standardDeviationPre;
    private Double meanPost;
    private Double standardDeviationPost;

    public OGMG_Mean_SD_SampleSize(double confidenceInterval, int effectDirection,
            Double meanPre,
            Double standardDeviationPre, Double meanPost,
            Double standardDeviationPost, Integer sampleSize, double correlation) {
        super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSize), correlation);
        this.meanPre = meanPre;
        this.standardDeviationPre = standardDeviationPre;
        this.meanPost = meanPost;
        this.standardDeviationPost = standardDeviationPost;
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }

    public OGMG_Mean_SD_SampleSize() {
        super();
    }

    /**
     * @return the meanPost
     */
    public Double getMeanPost() {
        return meanPost;
    }

    /**
     * @param meanPost the meanPost to set
     */
    public void setMeanPost(Double meanPost) {
        this.meanPost = meanPost;
    }

    /**
     * @return the meanPre
     */
    public Double getMeanPre() {
        return meanPre;
    }

    /**
     * @param meanPre the meanPre to set
     */
    public void setMeanPre(Double meanPre) {
        this.meanPre = meanPre;
    }

    /**
     * @return the standardDeviationPost
     */
    public Double getStandardDeviationPost() {
        return standardDeviationPost;
    }

    /**
     * @param standardDeviationPost the standardDeviationPost to set
     */
    public void setStandardDeviationPost(Double standardDeviationPost) {
        this.standardDeviationPost = standardDeviationPost;
    }

    /**
     * @return the standardDeviationPre
     */
    public Double getStandardDeviationPre() {
        return standardDeviationPre;
    }

    /**
     * @param standardDeviationPre the standardDeviationPre to set
     */
    public void setStandardDeviationPre(Double standardDeviationPre) {
        this.standardDeviationPre = standardDeviationPre;
    }


    @Override
    protected void elaborateOwnEffectSize() {
        // calcolo cohen's d
        setCohensDEffectSizeResults(new CohensDEffectSizeResults());
        // calcola il paired difference e la sua deviazione standard
        
        double pairedDiff = this.meanPost - this.meanPre;
        // Standard deviation of the paired differences: sqrt(sdPre² + sdPost² − 2·r·sdPre·sdPost).
        // With sdPre = sdPost = 4 and r = 0.5 this is sqrt(16 + 16 − 16) = 4.
        double pairedDiffSD =  Math.sqrt( Math.pow(this.standardDeviationPre, 2) + Math.pow(this.standardDeviationPost, 2) - 2*this.getCorrelation()*this.standardDeviationPre*this.standardDeviationPost);
        double pairedDiffSE = pairedDiff / Math.sqrt(this.getISampleSizeValue().getSampleSize());
        
      
        // Dividing the difference SD by sqrt(2(1 − r)) brings it back to the scale of a single
        // measurement before standardizing. With a difference of 2, SD 4 and r = 0.5 the factor is
        // 1, so d = 2 / 4 = 0.5.
        double stdDiff = pairedDiff / (pairedDiffSD/Math.sqrt(2*(1-this.getCorrelation())));
        // Standard error of d is sqrt(1/n + d²/(2n)) times sqrt(2(1 − r)). With d = 0.5, n = 20
        // and r = 0.5 it is sqrt(0.05 + 0.00625) ≈ 0.237, so the stored variance is 0.05625.
        double stdDiffSe = Math.sqrt(1.0/getISampleSizeValue().getSampleSize() + Math.pow(stdDiff, 2.0)/(2*getISampleSizeValue().getSampleSize()))*Math.sqrt(2*( 1-this.getCorrelation()));
          
        // The signed value, post minus pre, is stored together with effectDirection.
        this.getCohensDEffectSizeResults().setEffectSize(stdDiff , this.effectDirection);
        this.getCohensDEffectSizeResults().setVariance(Math.pow(stdDiffSe,2));
        // Derived values are computed only after the effect size and variance are on the fresh
        // results object.
        this.getCohensDEffectSizeResults().calcolateAllVariables(this.confidenceInterval);

    }

    @Override
    protected void fillAllConversions() {
        // The inherited conversions run first, and then a fresh raw-difference result is installed
        // in place of any previous one.
        super.fillAllConversions();
        this.setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
        this.getRowDifferenceInMeansEffectSizeResults().setEffectSize(this.meanPost - this.meanPre, effectDirection);
        // Same difference SD as in elaborateOwnEffectSize. The raw variance is (sdDiff /
        // sqrt(n))², so SD 4 with n = 20 gives 0.8.
        double sdDiff = Math.sqrt( Math.pow(this.standardDeviationPre, 2) + Math.pow(this.standardDeviationPost, 2) - 2*this.getCorrelation()*this.getStandardDeviationPre()*this.getStandardDeviationPost());
        double serror = sdDiff / Math.sqrt(  this.getISampleSizeValue().getSampleSize());
        this.getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(serror, 2.0));
        this.getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
    }

    @Override
    public String getName() {
       return NbBundle.getMessage(OGMG_Mean_SD_SampleSize.class, "Mean_SD_SampleSize_ogmg");
    }

}
