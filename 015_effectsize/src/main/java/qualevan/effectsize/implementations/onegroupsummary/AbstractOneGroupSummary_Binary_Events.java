/*
 * Computes a single-group event rate from binary-outcome counts, and serves as the shared base for
 * the events, not-events and sample-size variants. The constructor keeps the counts and wraps the
 * sample size as a one-group sample-size value. elaborateOwnEffectSize works on the logit scale:
 * it sets the logit and its variance on the log-event-rate results and has those results derive
 * the limits and p-value. It then maps the effect size and limits back to a proportion with the
 * inverse logit. Only the event count and the sample size enter the calculation.
 */
package qualevan.effectsize.implementations.onegroupsummary;

import java.io.Serializable;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryEventRateEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryLogEventRateEffectSizeResults;

import org.openide.util.NbBundle;

/**
 * 
 * Abstract Effect sieze added: One Group Summary: Binary Outcome: Based on
 * events
 */
public abstract class AbstractOneGroupSummary_Binary_Events extends
        AbstractEffectSizeValue implements IEffectSizeValue, Serializable {

    /**
     * Set by the constructor or the setters; each subclass derives one of the two counts from the
     * sample size, so events + notEvents equals the sample size for objects built through them.
     */
    protected int events;
    protected int notEvents;


    public AbstractOneGroupSummary_Binary_Events(int events, int notEvents, int sampleSize, double confidenceInterval) {
        //only one Group
        super(confidenceInterval, 1, new GenericSampleSizeValue(sampleSize, 0, 0, sampleSize, 0.0, 0.0));
        this.events = events;
        this.notEvents = notEvents;
    }

    public AbstractOneGroupSummary_Binary_Events() {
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
        // Fresh result objects on every run, so nothing from an earlier calculation survives; the
        // getters below read these two objects.
        setOneGroupSummaryEventRateEffectSizeResults(new OneGroupSummaryEventRateEffectSizeResults());
        setOneGroupSummaryLogEventRateEffectSizeResults(new OneGroupSummaryLogEventRateEffectSizeResults());
        //Calculate the eventRate_corretto; the eventRate n_corretto

        /*Calcolo le proporzioni n_corretto... il correttore va a 0.5 per
         * prevenire una quasi sicura morte (divisione x 0) nel prossimo
         * passaggio
         */

        double eventi = getEvents();
        double campione = getISampleSizeValue().getSampleSize();
        // Zero events, or events equal to the sample size, are corrected, adding 0.5 to events and 1
        // to the sample size so the logit stays finite: 0 of 20 becomes 0.5/21, about 0.024, and
        // 20 of 20 becomes 20.5/21.
        if(eventi == 0 || eventi == campione){
            eventi += 0.5;
            campione += 1.0;
        }
        double proportion = 1.0 * eventi / (campione * 1.0);

        getOneGroupSummaryLogEventRateEffectSizeResults().setEffectSize(
                Math.log(proportion / (1.0 - proportion)));
        // Variance of the logit is 1/(n*p) + 1/(n*(1-p)), which equals 1/events + 1/nonEvents; for
        // 5 of 20, p = 0.25, the logit is ln(1/3), about -1.099, and the variance is 0.2 + 0.0667,
        // about 0.267.
        getOneGroupSummaryLogEventRateEffectSizeResults().setVariance(1 / (proportion * campione) + 1 / ((1 - proportion) * campione));
        // The limits and p-value are read from the log results right after this call, so it must
        // follow setEffectSize and setVariance and come before the back-transform.
        getOneGroupSummaryLogEventRateEffectSizeResults().calcolateAllVariables(confidenceInterval);

        //calcolo gli altri valori con i pvalue dentro
        getOneGroupSummaryEventRateEffectSizeResults().setEffectSize(
                Math.exp(getOneGroupSummaryLogEventRateEffectSizeResults().getEffectSize()) / (1 + Math.exp(getOneGroupSummaryLogEventRateEffectSizeResults().getEffectSize())));
        // The inverse logit, exp(x)/(1+exp(x)), is applied to each limit separately, so the
        // interval on the proportion scale is not symmetric about the rate; the p-value is copied
        // unchanged from the logit scale.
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

    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.logEventRate");
    }

    public int getEvents() {
        return events;
    }

    public int getNotEvents() {
        return notEvents;
    }
    
    public void setEvents(int events) {
        this.events = events;
    }

    public void setNotEvents(int notEvents) {
        this.notEvents = notEvents;
    }
    
    @Override
    public String toString(){
        return "Ev: "+getEvents() + "   N.Ev:" + getNotEvents() + "   SS:"+getISampleSizeValue().getSampleSize();
    }
    


}
