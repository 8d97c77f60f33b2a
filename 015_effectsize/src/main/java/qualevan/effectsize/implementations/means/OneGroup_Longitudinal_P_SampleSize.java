/*
 * Computes Cohen's d for one group measured twice from a reported p value, its tails and the
 * sample size, using the same arithmetic as OGMG_P_SampleSize in a concrete class that extends the
 * shared parent directly. calcola inverts the Student t distribution with n − 1 degrees of freedom
 * to get t, standardizes it by sqrt(n), rescales it by the pre–post correlation, and stores d with
 * the sign chosen by its argument. elaborateOwnEffectSize passes 1, so d is stored as |d|.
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

public class OneGroup_Longitudinal_P_SampleSize extends AMeansOneGroupLongitudinalORMatchedgroupsData implements IEffectSizeValue, Serializable{
    private double pValue;

    private int tails;

    public OneGroup_Longitudinal_P_SampleSize(double confidenceInterval, int effectDirection, Integer sampleSize, double pValue, int tails, double correlation) {
        super( confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSize), correlation);
        this.pValue = pValue;
        this.tails = tails;
    }

    public OneGroup_Longitudinal_P_SampleSize() {
        super();
    }

    /**
     * Both accessor spellings read and write the same pValue field.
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
        calcola(1);
     }
    /**
     * coeff only selects the sign: a positive value stores |d|, and zero or negative stores −|d|.
     */
    protected void calcola(double coeff) {
        try {
                
            this.setCohensDEffectSizeResults(new CohensDEffectSizeResults());
            int df = this.iSampleSizeValue.getSampleSize()-1; // could have been calculated internally
            
            // if one tailed, do this which could be wrong
            TDistributionImpl dist = new TDistributionImpl(df);
            // A two-tailed p is halved. For one tail the next line yields p again for p between 0
            // and 1, since 1 − |p − 1| = p. So p = 0.05 gives 0.025 or 0.05.
            double tailProbability = 1.0 * this.getPValue() / 2.0;
            if (tails == 1) {
                tailProbability = 1.0 - Math.abs(2.0 * tailProbability - 1.0);
            }
            
            // The quantile is negative below 0.5, for example about −2.064 at 0.025 with 24
            // degrees of freedom, and Math.abs removes that sign later.
            double t = dist.inverseCumulativeProbability(tailProbability);
            // calcola il paired difference standardizzato e il suo errore standard

            double stdPairedDiff = t / Math.sqrt(this.getISampleSizeValue().getSampleSize());
            double stdPairedDiffSE = 1.0 / Math.sqrt(this.getISampleSizeValue().getSampleSize()) * Math.sqrt(1 + Math.pow(stdPairedDiff, 2.0) / 2);

            // Rescaling by sqrt(2(1 − r)): r = 0.5 gives a factor of 1, and r = 0 gives sqrt(2) ≈
            // 1.414.
            double stdDiff = stdPairedDiff * Math.sqrt(2.0 * (1.0 - this.getCorrelation()));
            double stdDiffSE = Math.sqrt(1.0 / getISampleSizeValue().getSampleSize() + Math.pow(stdDiff, 2.0) / (2.0 * getISampleSizeValue().getSampleSize())) * Math.sqrt(2.0 * (1.0 - this.getCorrelation()));
            if(coeff>0) 
                this.getCohensDEffectSizeResults().setEffectSize(Math.abs(stdDiff), effectDirection);
                else
                 this.getCohensDEffectSizeResults().setEffectSize(-Math.abs(stdDiff), effectDirection);
            this.getCohensDEffectSizeResults().setVariance(Math.pow(stdDiffSE, 2.0));
            this.getCohensDEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
            
        } catch (MathException ex) {
            // A failure only prints the stack trace, and this run sets no effect size or variance
            // on the results object installed at the start.
            Exceptions.printStackTrace(ex);
        }
        
    }

    @Override
    public String getName() {
       return NbBundle.getMessage(OneGroup_Longitudinal_P_SampleSize.class, "SampleSize_pvalue_ogmg");
    }

}
