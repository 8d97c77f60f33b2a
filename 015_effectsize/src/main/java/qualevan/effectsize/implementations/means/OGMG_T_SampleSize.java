/*
 * Computes Cohen's d for one group measured twice, or for matched groups, directly from a reported
 * t statistic, the sample size and the pre–post correlation. calcola does the arithmetic and takes
 * a sign argument. elaborateOwnEffectSize passes 1, so the stored d is |d|, while
 * OGMG_Mean_T_SampleSize passes a sign derived from its means.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsize.api.MeanSampleSizeValueImpl;
import qualevan.effectsize.implementations.AMeansOneGroupLongitudinalORMatchedgroupsData;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;

import org.openide.util.NbBundle;

public abstract class OGMG_T_SampleSize extends AMeansOneGroupLongitudinalORMatchedgroupsData implements IEffectSizeValue, Serializable {
    private double tValue;

    public OGMG_T_SampleSize(double confidenceInterval, int effectDirection,  Integer sampleSize, double tValue, double correlation) {
               super( confidenceInterval, effectDirection, new MeanSampleSizeValueImpl(sampleSize), correlation);
        this.tValue = tValue;
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel"); 
    }

    public OGMG_T_SampleSize() {
        super();
    }

    /**
     * Both accessor spellings read and write the same tValue field.
     */
    public double gettValue() {
        return tValue;
    }

    public void settValue(double tValue) {
        this.tValue = tValue;
    }

    public double getTValue() {
        return tValue;
    }

    public void setTValue(double tValue) {
        this.tValue = tValue;
    }

    @Override
    protected void elaborateOwnEffectSize() {
          
        calcola(1);
    }
    
     protected void calcola(double coef) {
        
            this.setCohensDEffectSizeResults(new CohensDEffectSizeResults());
            // t / sqrt(n) is the standardized paired difference. t = 2.5 with n = 25 gives 0.5; at
            // r = 0.5 the factor sqrt(2(1 − r)) is 1, so d = 0.5 and its variance is 0.045.
            double stdPairedDiff = 1.0 * tValue / Math.sqrt(this.getISampleSizeValue().getSampleSize());
            double stdPairedDiffSE = 1.0 / Math.sqrt(this.getISampleSizeValue().getSampleSize()) * Math.sqrt(1 + Math.pow(stdPairedDiff, 2.0) / 2);

            double stdDiff = stdPairedDiff * Math.sqrt(2.0 * (1.0 - this.getCorrelation()));
            double stdDiffSE = Math.sqrt(1.0 / getISampleSizeValue().getSampleSize() + Math.pow(stdDiff, 2.0) / (2.0 * getISampleSizeValue().getSampleSize())) * Math.sqrt(2.0 * (1.0 - this.getCorrelation()));
             // Only the sign of coef matters; Math.abs discards the sign of tValue itself.
             if (coef>0)
                    this.getCohensDEffectSizeResults().setEffectSize(Math.abs(stdDiff), effectDirection);
                else  this.getCohensDEffectSizeResults().setEffectSize(-Math.abs(stdDiff), effectDirection);
            this.getCohensDEffectSizeResults().setVariance(Math.pow(stdDiffSE, 2.0));
            this.getCohensDEffectSizeResults().calcolateAllVariables(this.confidenceInterval);
      
     }
    
    @Override
    public String getName() {
       return NbBundle.getMessage(OGMG_T_SampleSize.class, "SampleSize_tvalue_ogmg");
    }

}
