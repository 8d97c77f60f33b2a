/*
 * Computes effect sizes for one group measured twice, or for matched groups, from the pre and post
 * means, the sample size and a p value. elaborateOwnEffectSize picks the sign from the direction
 * of change and hands it to the inherited p-value routine for the standardised result.
 * fillAllConversions adds a raw difference in means. It inverts the p value through a t
 * distribution with n - 1 degrees of freedom to obtain the standard error.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * To calculate the cohensD from pre.mean, post.mean, sample size and p value
 * (one group/matched groups)
 * 
 */
public class OGMG_Mean_P_SampleSize extends OneGroup_Longitudinal_P_SampleSize implements IEffectSizeValue, Serializable {

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    }
	
    /**
     * Null means throw NullPointerException on unboxing, both in the comparison and in the
     * subtraction below.
     */
    private Double meanPre;
    private Double meanPost;
    
    public OGMG_Mean_P_SampleSize(double confidenceInterval, int effectDirection, Double meanPre, Double meanPost, Integer sampleSize, double pValue, int tails, double correlation){
        super(confidenceInterval, effectDirection, sampleSize, pValue, tails, correlation);
        this.meanPre = meanPre;
        this.meanPost = meanPost;
    }

    
    public OGMG_Mean_P_SampleSize(){
    }

    public Double getMeanPost() {
        return meanPost;
    }

    public void setMeanPost(Double meanPost) {
        this.meanPost = meanPost;
    }

    public Double getMeanPre() {
        return meanPre;
    }

    public void setMeanPre(Double meanPre) {
        this.meanPre = meanPre;
    }

    @Override
    protected void elaborateOwnEffectSize() {
        // An increase from pre to post passes +1; a decrease or no change passes -1.
        if (meanPost > meanPre) {
            calcola(+1);
        } else {
            calcola(-1);
        }
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(OneGroup_Longitudinal_P_SampleSize.class, "Mean_SampleSize_p_value_ogmg");
    }
    
    @Override
    protected void fillAllConversions(){
        // Parent conversions are filled first, and the raw-difference result is then rebuilt here
        // from the means.
        super.fillAllConversions();
        //ROW DIFFERENCE IN MEANS
        setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
        // The raw effect is post minus pre, so a decrease gives a negative value.
        getRowDifferenceInMeansEffectSizeResults().setEffectSize(meanPost-meanPre, effectDirection);
        //variance, To transform to SD is sufficent to apply square root
        TDistributionImpl dist = new TDistributionImpl(getISampleSizeValue().getSampleSize()-1);
        // The tail probability follows the same rule as the other p-value classes: two tails halve
        // p, and one tail leaves p unchanged; for example, p = 0.05 gives 0.025 for two tails.
        double tailProbability = 1.0 * getPValue() / 2;
        if(getTails()==1)
            tailProbability=1-Math.abs(2*tailProbability-1);
        // If the inversion throws, t1 stays 0 and the division below produces an infinite or NaN
        // standard error.
        double t1=0.0;
        try {
            t1 = dist.inverseCumulativeProbability(tailProbability);
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }        
        
        // The absolute value removes the negative sign of the inverted t; a difference of 3 with
        // t1 = -2 gives SE 1.5 and variance 2.25.
        double serror=Math.abs(getRowDifferenceInMeansEffectSizeResults().getEffectSize()/t1);
        getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(serror, 2));
        getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(confidenceInterval);
        
    }
}
