/*
 * Turns a reported p value, its number of tails and the sample size into Cohen's d for one group
 * measured twice, or for matched groups. calcola recovers a t statistic by inverting the Student t
 * distribution with n − 1 degrees of freedom. It then standardizes t by sqrt(n), rescales it by
 * the pre–post correlation, and stores d with the sign chosen by its argument.
 * elaborateOwnEffectSize passes 1, so the stored d is |d|.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansOneGroupLongitudinalORMatchedgroupsData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public abstract class OGMG_P_SampleSize extends AMeansOneGroupLongitudinalORMatchedgroupsData implements IEffectSizeValue, Serializable{
   
    private double pValue;
    private int tails;

    public OGMG_P_SampleSize(double confidenceInterval, int effectDirection, Integer sampleSize, double pValue, int tails, double correlation) {
        super( confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSize), correlation);
        this.pValue = pValue;
        this.tails = tails;
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel"); 
    }

    public OGMG_P_SampleSize() {
        super();
    }

    /**
     * getpValue/setpValue and getPValue/setPValue all read and write the one pValue field.
     */
    public double getpValue() {
        return pValue;
    }

    public void setpValue(double pValue) {
        this.pValue = pValue;
    }
    
     public double getPValue() {
        return pValue;
    }

    public void setPValue(double pValue) {
        this.pValue = pValue;
    }

    public int getTails() {
        return tails;
    }

    public void setTails(int tails) {
        this.tails = tails;
    }

     @Override
    protected void elaborateOwnEffectSize() {
       calcola(1.0);
    }
    
    /**
     * coef only picks the sign of the stored d: a positive value gives |d|, and zero or negative
     * gives −|d|.
     */
    protected void calcola(double coef) {
      try {
                
            this.setCohensDEffectSizeResults(new CohensDEffectSizeResults());
            int df = this.iSampleSizeValue.getSampleSize()-1; // could have been calculated internally
            
            // if one tailed, do this which could be wrong
            TDistributionImpl dist = new TDistributionImpl(df);
            // A two-tailed p is halved. For one tail the next step gives back p for any p between
            // 0 and 1, since 1 − |p − 1| = p. So p = 0.05 gives 0.025 two-tailed and 0.05
            // one-tailed.
            double tailProbability = 1.0 * this.getPValue() / 2.0;
            if (tails == 1) {
                tailProbability = 1.0 - Math.abs(2.0 * tailProbability - 1.0);
            }
            
            // The lower-tail quantile is negative for probabilities below 0.5, for example about
            // −2.064 at 0.025 with 24 degrees of freedom. Math.abs drops that sign when d is
            // stored.
            double t = dist.inverseCumulativeProbability(tailProbability);
            // calcola il paired difference standardizzato e il suo errore standard

            double stdPairedDiff = t / Math.sqrt(this.getISampleSizeValue().getSampleSize());
            double stdPairedDiffSE = 1.0 / Math.sqrt(this.getISampleSizeValue().getSampleSize()) * Math.sqrt(1 + Math.pow(stdPairedDiff, 2.0) / 2);

            // sqrt(2(1 − r)) converts the standardized paired difference to d. With t = 2.5, n =
            // 25 and r = 0.5 the result is 0.5 · 1 = 0.5, with a standard error of sqrt(0.04 +
            // 0.005) ≈ 0.212.
            double stdDiff = stdPairedDiff * Math.sqrt(2.0 * (1.0 - this.getCorrelation()));
            double stdDiffSE = Math.sqrt(1.0 / getISampleSizeValue().getSampleSize() + Math.pow(stdDiff, 2.0) / (2.0 * getISampleSizeValue().getSampleSize())) * Math.sqrt(2.0 * (1.0 - this.getCorrelation()));
            if (coef > 0)
              this.getCohensDEffectSizeResults().setEffectSize(Math.abs(stdDiff), this.effectDirection);
            else
            this.getCohensDEffectSizeResults().setEffectSize(-Math.abs(stdDiff), this.effectDirection);
            this.getCohensDEffectSizeResults().setVariance(Math.pow(stdDiffSE, 2.0));
            this.getCohensDEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
            
        } catch (MathException ex) {
            // On failure only the stack trace is printed, and the results object set at the start
            // gets no effect size or variance from this run.
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public String getName() {
       return NbBundle.getMessage(OGMG_P_SampleSize.class, "SampleSize_pvalue_ogmg");
    }
}
