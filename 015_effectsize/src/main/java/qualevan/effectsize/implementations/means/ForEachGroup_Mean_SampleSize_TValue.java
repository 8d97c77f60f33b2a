/*
 * Computes Cohen's d and a raw difference in means for two independent groups from their two
 * means, their sample sizes and a t value. The inherited t-value routine builds the standardised
 * result, and this class only chooses its sign. The raw difference gets its variance from the
 * standard error that the t value implies.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;

import org.openide.util.NbBundle;

public class ForEachGroup_Mean_SampleSize_TValue extends ForEachGroup_SampleSize_TValue implements IEffectSizeValue, Serializable {

	private Double meanA;
	private Double meanB;

	public ForEachGroup_Mean_SampleSize_TValue(double confidenceInterval, int effectDirection, Double meanA, Integer sampleSizeA, Double meanB, Integer sampleSizeB, Double tValue) {
		super(confidenceInterval, effectDirection, sampleSizeA, sampleSizeB, tValue);
		this.meanA=meanA;
		this.meanB=meanB;
	}
	
	public ForEachGroup_Mean_SampleSize_TValue(){
	}

	
	public Double getMeanA() {
		return meanA;
	}

	public Double getMeanB() {
		return meanB;
	}

	public void setMeanA(Double meanA) {
		this.meanA = meanA;
	}

	public void setMeanB(Double meanB) {
		this.meanB = meanB;
	}
	

	
	
	
    
    
    @Override
    protected void elaborateOwnEffectSize() {
    	// The sign comes from which mean is larger: meanA > meanB passes +1, and equal means fall
    	// to -1. A null mean throws NullPointerException on unboxing.
    	if(meanA>meanB)
    		calcola(+1);
    	else
    		calcola(-1);
    	setRowDifferenceInMeansEffectSizeResults(new RowDifferenceInMeansEffectSizeResults());
    	getRowDifferenceInMeansEffectSizeResults().setEffectSize(meanA-meanB, effectDirection);
    	// Since t = difference / SE, SE = |difference / t|; for example, a difference of 2 with t
    	// = 4 gives SE 0.5 and variance 0.25.
    	getRowDifferenceInMeansEffectSizeResults().setVariance(Math.pow(Math.abs((meanA-meanB)/getTValue()),2));
    	getRowDifferenceInMeansEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    @Override
	public String getName() {
		return NbBundle.getMessage(DirectESCohenD.class, "Mean_sampleSize_tvalue_foreachgroup");
	}
	
    

}
