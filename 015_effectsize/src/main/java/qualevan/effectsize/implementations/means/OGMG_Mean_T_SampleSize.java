/*
 * Gives Cohen's d for one group measured twice, or for matched groups, from a t statistic, and
 * takes the direction of the effect from the pre and post means. The magnitude comes from the
 * parent's calcola; this class only chooses its sign. It also adds an unstandardized difference
 * whose standard error is recovered from t.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.openide.util.NbBundle;

public abstract class OGMG_Mean_T_SampleSize extends OGMG_T_SampleSize  implements IEffectSizeValue, Serializable{
    private Double meanPre;
    private Double meanPost;

    public OGMG_Mean_T_SampleSize(double confidenceInterval, int effectDirection, Double meanPre, Double meanPost, Integer sampleSize, double tValue, double correlation) {
        super(confidenceInterval, effectDirection, sampleSize, tValue, correlation);
        this.meanPre = meanPre;
        this.meanPost = meanPost;
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }

    public OGMG_Mean_T_SampleSize( ) {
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
             @Override
    protected void elaborateOwnEffectSize() {
        // The sign follows the means: a post mean above the pre mean gives a positive d. Anything
        // else, equal means included, takes the negative branch.
        if (this.meanPost>this.meanPre) {
            calcola(1.0);
        }
        else
            calcola(-1.0);
    }
    
    @Override
    public String getName() {
       return NbBundle.getMessage(OGMG_Mean_T_SampleSize.class, "Mean_T_SampleSize_ogmg");
    }

    @Override
    protected void fillAllConversions() {
        super.fillAllConversions();
        this.setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
        this.getRowDifferenceInMeansEffectSizeResults().setEffectSize(this.meanPost - this.meanPre, effectDirection); 
        
        // The standard error of the raw difference is |difference / t|. A difference of 2 with t =
        // 2.5 gives 0.8 and a variance of 0.64; a t of 0 makes it infinite.
        double serror = Math.abs(  getRowDifferenceInMeansEffectSizeResults().getEffectSize().doubleValue() / this.getTValue());
        this.getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(serror, 2.0));
        this.getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(this.confidenceInterval);  
    }

}
