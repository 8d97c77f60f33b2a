/*
 * Base for correlation effect sizes, whose subclasses must set the correlation and Fisher's z
 * results. fillAllConversions derives Cohen's d from the correlation, then the binary results,
 * then Hedges' g with sample size minus 2.
 */
package qualevan.effectsize.implementations;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

public abstract class ACorrelationESFormat extends AbstractEffectSizeValue {

    public ACorrelationESFormat() {
        
    }


    public ACorrelationESFormat(double confidenceInterval, int effectDirection, ISampleSizeValue iSampleSizeValue) {
        super(confidenceInterval, effectDirection, iSampleSizeValue);
    }

    @Override
    protected void fillAllConversions() {
        // Both checks run only with assertions enabled; their messages come from the resource
        // bundle with the class name filled in.
        assert getCorrelationEffectSizeResults()!=null : org.openide.util.NbBundle.getMessage(ACorrelationESFormat.class, "assert.CorrelationnotImplemented", this.getClass().getName());
        assert getFishersZEffectSizeResults()!=null : org.openide.util.NbBundle.getMessage(ACorrelationESFormat.class, "assert.FishernotImplemented", this.getClass().getName());
        setCohensDEffectSizeResults(ESRConversions.fromCorrelationToChoenD(getCorrelationEffectSizeResults(), confidenceInterval));
        convertFromChoensToBynaryData();
        convertFromChoensToHedgesG(iSampleSizeValue.getSampleSize()-2);
    }
    
    public String getEffectSizeValueCategory(){return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "correlationsCategory");}
    
    public String getConversionEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "fishersZLabel");
    }
    
    
}
