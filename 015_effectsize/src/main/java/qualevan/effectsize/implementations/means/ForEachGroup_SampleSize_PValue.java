/*
 * Turns a reported p value and the two group sizes into a Cohen's d with a variance and interval.
 * The p value is converted to a one-sided tail probability. That probability is inverted through a
 * t distribution with nA + nB - 2 degrees of freedom. The resulting t is scaled by the group
 * sizes. elaborateOwnEffectSize always calls calcola with +1, so the d it produces is
 * non-negative.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansIndipendentGroupsOneTime;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * To calculate the cohensD from the sample size of each group and the p value
 *
 */
public class ForEachGroup_SampleSize_PValue extends AMeansIndipendentGroupsOneTime implements IEffectSizeValue, Serializable {

	/**
	 * Probability supplied by the caller; it is read through getpValue when the effect is
	 * computed.
	 */
	private Double pValue;
	/**
	 * Number of tails of the reported test; only the value 1 changes the tail probability, and any
	 * other value is treated as two-tailed.
	 */
	private int tails;

	/**
	 * 
	 * @param confidenceInterval
	 * @param effectDirection
	 * @param sampleSizeA
	 * @param sampleSizeB
	 * @param tValue the p value
	 * @param tails 1-tail, 2-tail
	 */
	public ForEachGroup_SampleSize_PValue(double confidenceInterval, int effectDirection, Integer sampleSizeA, Integer sampleSizeB, Double tValue, int tails) {
		super(confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSizeA,sampleSizeB));
		// The constructor argument named tValue is stored here as the p value.
		this.pValue = tValue;
		this.tails=tails;
	}
	
	public ForEachGroup_SampleSize_PValue(){
	}
	
	public int getTails() {
		return tails;
	}

	public void setTails(int tails) {
		this.tails = tails;
	}

	public Double getpValue() {
		return pValue;
	}

	public void setpValue(Double pValue) {
		this.pValue = pValue;
	}

	/**
	 * Same field as getpValue and setpValue; both spellings read and write pValue.
	 */
	public Double getPValue() {
		return pValue;
	}

	public void setPValue(Double pValue) {
		this.pValue = pValue;
	}
	
    
    
    @Override
    protected void elaborateOwnEffectSize() {
    	calcola(+1);
    }
    
    protected void calcola(double coeff){
    	// Degrees of freedom for two independent groups; for example, groups of 20 and 20 give 38.
    	int df = iSampleSizeValue.getGroupASize()+iSampleSizeValue.getGroupBSize()-2;
        TDistributionImpl dist = new TDistributionImpl(df);
        
        try {       	
            // For 2 tails the probability is p / 2, so 0.05 gives 0.025. For 1 tail it becomes 1 -
            // |p - 1|, that is p itself. tails is expected to be 1 or 2.
            double tailProbability=1.0 * getpValue() / 2;
            if(tails==1)
            	tailProbability=1-Math.abs(2*tailProbability-1);
            // For a small tail probability the inverse cumulative value is negative, which is why
            // the magnitude is taken further down.
            double distribuzioneT = dist.inverseCumulativeProbability(tailProbability);
            // d = t * sqrt(sampleSize / (estimateA * estimateB)); with a sample size of 40 and
            // estimates of 20 and 20, the factor is sqrt(0.1) ≈ 0.316.
            double tmp = distribuzioneT * Math.sqrt(
            		1.0*getISampleSizeValue().getSampleSize()/(iSampleSizeValue.getEstimateGroupA()*iSampleSizeValue.getEstimateGroupB()));
            // The results object is replaced only after the inversion succeeds, so a MathException
            // leaves the previous results in place.
            setCohensDEffectSizeResults(new CohensDEffectSizeResults());
            // The sign comes only from coeff, never from the sign of the inverted t.
            if(coeff>0)
            	getCohensDEffectSizeResults().setEffectSize(Math.abs(tmp),effectDirection);
            else
            	getCohensDEffectSizeResults().setEffectSize(-Math.abs(tmp),effectDirection);
            // Variance = sampleSize / (estimateA * estimateB) + d² / (2 * sampleSize); it uses the
            // already signed d, but squaring makes the sign irrelevant.
            getCohensDEffectSizeResults().setVariance(
            		(1.0*getISampleSizeValue().getSampleSize()/(iSampleSizeValue.getEstimateGroupA()*iSampleSizeValue.getEstimateGroupB()))+
            		Math.pow(getCohensDEffectSizeResults().getEffectSize(), 2.0)
            		/ (2*getISampleSizeValue().getSampleSize())
            		);
            getCohensDEffectSizeResults().calcolateAllVariables(confidenceInterval);

        } catch (MathException ex) {
            // The error is only printed, and the method returns normally without new results.
            Exceptions.printStackTrace(ex);
        }
    	
    	
    	
    	
    }

    @Override
	public String getName() {
		return NbBundle.getMessage(DirectESCohenD.class, "SampleSize_pvalue_foreachgroup");
	}
	
    

}
