/*
 * Computes effect sizes for two independent groups from their means, sizes and a reported p value
 * with its tail count. The superclass receives sizes, p value and tails, and here calcola is
 * called with a sign taken from the means. A raw mean difference is then built whose variance
 * comes from the t value implied by the p value, on nA + nB − 2 degrees of freedom.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class ForEachGroup_Mean_SampleSize_PValue extends ForEachGroup_SampleSize_PValue implements IEffectSizeValue,Serializable {

     //<editor-fold defaultstate="collapsed" desc="manual variables">
    private Double meanA;

    private Double meanB;

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="constructors">
    public ForEachGroup_Mean_SampleSize_PValue(double confidenceInterval, int effectDirection, Double meanA, Integer sampleSizeA, Double meanB, Integer sampleSizeB, Double pValue, int tails) {
        // Sizes, p value and tails go to the superclass; only the two means are kept here.
        super(confidenceInterval, effectDirection, sampleSizeA, sampleSizeB,pValue,tails);
        this.meanA = meanA;
        this.meanB = meanB;
    }
    //</editor-fold>

    
    
    public ForEachGroup_Mean_SampleSize_PValue() {
    }

    

    /**
     * @return the meanA
     */
    public Double getMeanA() {
        return meanA;
    }

    /**
     * @return the meanB
     */
    public Double getMeanB() {
        return meanB;
    }

  

    /**
     * @param meanA the meanA to set
     */
    public void setMeanA(Double meanA) {
        this.meanA = meanA;
    }

    /**
     * @param meanB the meanB to set
     */
    public void setMeanB(Double meanB) {
        this.meanB = meanB;
    }

    

    @Override
    protected void elaborateOwnEffectSize() {


        // sign follows which of the two means is larger
        if(meanA>meanB){
            // Equal means fall to the else branch and pass −1.0.
            calcola(1.0);
        }else{
            calcola(-1.0);
        }
       
        // Degrees of freedom for the pooled t, e.g. sizes 10 and 12 give 20.
        int df = iSampleSizeValue.getGroupASize() + iSampleSizeValue.getGroupBSize() -2;
        
        double tailProbability = 1.0 * this.getpValue() / 2;
		if (this.getTails() == 1) {
			// For p in [0, 1], one tail turns p/2 back into p: p = 0.04 gives 1 − |0.04 − 1| =
			// 0.04, while two tails keep 0.02.
			tailProbability = 1 - java.lang.Math
					.abs((2 * tailProbability - 1));
		}
	
        TDistributionImpl dist=new TDistributionImpl(df);
        double t;
        try {
            // A probability under 0.5 gives a negative t; its sign does not matter because it is
            // squared below.
            t = dist.inverseCumulativeProbability(tailProbability);
            this.setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
            this.getRowDifferenceInMeansEffectSizeResults().setEffectSize(this.meanA-this.meanB, this.effectDirection);
            // From t = difference / SE, the variance is (difference/t)²; e.g. a difference of 2
            // with |t| = 2.09 gives about 0.92.
            this.getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(Math.abs((this.meanA-this.meanB)/t), 2));
            this.getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
        } catch (MathException ex) {
            // The exception is only printed; the raw-difference result is not replaced in this
            // call.
            Exceptions.printStackTrace(ex);
        }
        
    }

    

    @Override
    public String getName() {
        return NbBundle.getMessage(DirectESCohenD.class, "Mean_sampleSize_pvalue_foreachgroup");
    }

}
