/*
 * Computes a single-group event rate from a given proportion and sample size, following the same
 * logit-scale steps as the count-based binary variants. elaborateOwnEffectSize corrects a rate of
 * exactly 0 or 1, sets the logit and its variance on the log-event-rate results, and lets them
 * derive the limits and p-value. It then stores the proportion itself, corrected or not, as the
 * rate and maps only the limits back through the inverse logit.
 */
package qualevan.effectsize.implementations.onegroupsummary;

import java.io.Serializable;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryEventRateEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryLogEventRateEffectSizeResults;

import org.openide.util.NbBundle;

public class OneGroupSummary_Binary_EventRate_SS extends AbstractEffectSizeValue implements IEffectSizeValue, Serializable {

    private double eventRate;


    /**
     * eventRate is read as a proportion between 0 and 1, as the 0 and 1 tests below assume; it is
     * not rounded to a whole count, so rate * n need not be an integer.
     */
    public OneGroupSummary_Binary_EventRate_SS(double eventRate, int sampleSize, double confidenceInterval) {
        //only one Group
        super(confidenceInterval, 1, new GenericSampleSizeValue(sampleSize, 0, 0, sampleSize, 0.0, 0.0));
        this.eventRate = eventRate;
    }

    public OneGroupSummary_Binary_EventRate_SS() {
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate");
    }

    @Override
    protected void fillAllConversions() {
    }

    @Override
    protected void elaborateOwnEffectSize() {

        // New result objects replace any from an earlier run before the getters below read them.
        setOneGroupSummaryEventRateEffectSizeResults(new OneGroupSummaryEventRateEffectSizeResults());
        setOneGroupSummaryLogEventRateEffectSizeResults(new OneGroupSummaryLogEventRateEffectSizeResults());
        //Calculate the eventRate_corretto; the eventRate n_corretto

        /*Calcolo le proporzioni n_corretto... il correttore va a 0.5 per
         * prevenire una quasi sicura morte (divisione x 0) nel prossimo
         * passaggio
         */

        double proportion = getEventRate();
        double campione = getISampleSizeValue().getSampleSize();
        // A rate of exactly 0 or 1 becomes (rate * n + 0.5)/(n + 1), and n becomes n + 1 for the
        // variance. With n = 20 that is 0.5/21, about 0.024, or 20.5/21.
        if(proportion == 0 || proportion == 1){
            proportion = proportion * campione + 0.5;
            campione += 1.0;
            proportion /=campione;
        }

        getOneGroupSummaryLogEventRateEffectSizeResults().setEffectSize(
                Math.log(proportion / (1.0 - proportion)));
        // Same variance as the count-based form with events = p*n: for p = 0.25 and n = 20 it is
        // 1/5 + 1/15, about 0.267, around a logit of ln(1/3), about -1.099.
        getOneGroupSummaryLogEventRateEffectSizeResults().setVariance(1 / (proportion * campione) + 1 / ((1 - proportion) * campione));
        // Must come after the effect size and variance are set, since the limits and p-value read
        // below come from this call.
        getOneGroupSummaryLogEventRateEffectSizeResults().calcolateAllVariables(confidenceInterval);

        //calcolo gli altri valori con i pvalue dentro
        getOneGroupSummaryEventRateEffectSizeResults().setEffectSize(proportion);
        // The rate was stored directly above and equals the inverse logit of the logit; the limits
        // are converted with exp(x)/(1+exp(x)), so they sit asymmetrically around it.
        getOneGroupSummaryEventRateEffectSizeResults().setLowerLimit(
                Math.exp(getOneGroupSummaryLogEventRateEffectSizeResults().getLowerLimit()) / (1 + Math.exp(getOneGroupSummaryLogEventRateEffectSizeResults().getLowerLimit())));
        getOneGroupSummaryEventRateEffectSizeResults().setUpperLimit(
                Math.exp(getOneGroupSummaryLogEventRateEffectSizeResults().getUpperLimit()) / (1 + Math.exp(getOneGroupSummaryLogEventRateEffectSizeResults().getUpperLimit())));
        getOneGroupSummaryEventRateEffectSizeResults().setPValue(
                getOneGroupSummaryLogEventRateEffectSizeResults().getPValue());
    }

    public String getEffectSizeValueCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "binaryCategory");
    }

    public String getEffectSizeValueSubCategory() {
        return "";
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(OneGroupSummary_Binary_EventRate_SS.class, "OneGroupSummary_Binary_EventRate_SS.name");
    }

    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.logEventRate");
    }

    public double getEventRate() {
        return eventRate;
    }

    public void setEventRate(double eventRate) {
        this.eventRate = eventRate;
    }
    
    
}
