/*
 * Converts a t value and the two group sizes of independent groups into a Cohen's d. calcola
 * scales t by the harmonic mean of the group estimates. It then derives the standard error from
 * both sizes and d, and stores the variance and interval in a fresh results object. Subclasses
 * reuse calcola and pass their own sign.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansIndipendentGroupsOneTime;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;

import org.openide.util.NbBundle;

public class ForEachGroup_SampleSize_TValue extends AMeansIndipendentGroupsOneTime implements IEffectSizeValue, Serializable {

	private Double tValue;
	/**
	 * These copies of the sizes are what the getters return, but calcola reads the sizes from
	 * getISampleSizeValue, so changing them through the setters does not change the computed
	 * effect.
	 */
	private Integer sampleSizeA;
	private Integer sampleSizeB;

	public ForEachGroup_SampleSize_TValue(double confidenceInterval, int effectDirection, Integer sampleSizeA, Integer sampleSizeB, Double tValue) {
		super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSizeA,sampleSizeB));
		this.tValue = tValue;
		this.sampleSizeA = sampleSizeA;
		this.sampleSizeB = sampleSizeB;
	}
	
	public ForEachGroup_SampleSize_TValue(){
	}

	public Integer getSampleSizeA() {
		return sampleSizeA;
	}

	public Integer getSampleSizeB() {
		return sampleSizeB;
	}

	public void setSampleSizeA(Integer sampleSizeA) {
		this.sampleSizeA = sampleSizeA;
	}

	public void setSampleSizeB(Integer sampleSizeB) {
		this.sampleSizeB = sampleSizeB;
	}

	public Double gettValue() {
		return tValue;
	}

	public void settValue(Double tValue) {
		this.tValue = tValue;
	}

	public Double getTValue() {
		return tValue;
	}

	public void setTValue(Double tValue) {
		this.tValue = tValue;
	}
	
    
    
    @Override
    protected void elaborateOwnEffectSize() {
    	calcola(+1);
    }
    
    protected void calcola(double coeff){
    	setCohensDEffectSizeResults(new CohensDEffectSizeResults());
    	// Harmonic mean of the two estimates, 2ab / (a + b); for example, 20 and 20 give 20, and
    	// 10 and 30 give 15.
    	double harmonicN = (2.0*getISampleSizeValue().getEstimateGroupA() * getISampleSizeValue().getEstimateGroupB() / (1.0 * getISampleSizeValue().getEstimateGroupA() + getISampleSizeValue().getEstimateGroupB()));
		
		// d = coeff * t * sqrt(2 / harmonicN); with t = 3 and a harmonic mean of 20 this is 3 *
		// sqrt(0.1) ≈ 0.949.
		double stdDiff = coeff*tValue / (Math.sqrt(harmonicN) / Math.sqrt(2));

		// SE = sqrt(1/a + 1/b + d² / (2 * sampleSize)).
		double stdDiffSE = Math.sqrt((1. / getISampleSizeValue().getEstimateGroupA()) +  (1. / getISampleSizeValue().getEstimateGroupB()) 
				 + ( (stdDiff * stdDiff) / (2 * getISampleSizeValue().getSampleSize())));
    	// The reported sign follows coeff alone, so a negative t passed with coeff +1 still yields
    	// a positive d.
    	if(coeff>0)
    		getCohensDEffectSizeResults().setEffectSize(Math.abs(stdDiff),effectDirection);
    	else
    		getCohensDEffectSizeResults().setEffectSize(-Math.abs(stdDiff),effectDirection);
    	getCohensDEffectSizeResults().setVariance(Math.pow(stdDiffSE,2));
        getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    @Override
	public String getName() {
		return NbBundle.getMessage(ForEachGroup_SampleSize_TValue.class, "SampleSize_tvalue_foreachgroup");
	}
	
    

}
