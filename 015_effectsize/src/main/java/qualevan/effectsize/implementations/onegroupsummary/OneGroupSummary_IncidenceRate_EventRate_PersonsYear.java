package qualevan.effectsize.implementations.onegroupsummary;

import java.io.Serializable;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryRateEffectSizeResults;

import org.openide.util.NbBundle;

public class OneGroupSummary_IncidenceRate_EventRate_PersonsYear extends AbstractEffectSizeValue implements IEffectSizeValue, Serializable {

    private double eventRate;
    private int persons;

    public OneGroupSummary_IncidenceRate_EventRate_PersonsYear() {
    }

    public OneGroupSummary_IncidenceRate_EventRate_PersonsYear(double eventRate, int persons, double confidenceInterval) {
        // persons is kept in its own field. The sample-size value is built with its no-argument
        // constructor and does not receive it.
        super(confidenceInterval, 1, new GenericSampleSizeValue());
        this.eventRate = eventRate;
        this.persons = persons;

    }

    public double getEventRate() {
        return eventRate;
    }

    public void setEventRate(double eventRate) {
        this.eventRate = eventRate;
    }

    public int getPersons() {
        return persons;
    }

    public void setPersons(int persons) {
        this.persons = persons;
    }

    @Override
    public String getCalculationEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate");
    }

    @Override
    protected void fillAllConversions() {
    }

    @Override
    protected void elaborateOwnEffectSize() {
        setOneGroupSummaryRateEffectSizeResults(new OneGroupSummaryRateEffectSizeResults());
        double rate = getEventRate();
        // Widened to double so the 0.5 correction and the division below are not integer
        // arithmetic.
        double personY = getPersons();
        //Calculate the eventRate_corretto; the eventRate n_corretto

        /*Calcolo se ci sono 0 in uno dei dati, ho contemporaneamente zero
         * solo quando evento e personYears sono zero, quindi o ho entrambi
         * a zero, o ciascuno e' diverso da 0 (percio' avro' una opzione da
         * 0 / A oppure un altro A /0
         */
        if (rate != 0 && personY != 0) {
            getOneGroupSummaryRateEffectSizeResults().setEffectSize(rate);
            // With both inputs nonzero the rate is used as given and the variance reduces to
            // rate/personY: 0.02 over 1000 person-years gives 0.00002.
            getOneGroupSummaryRateEffectSizeResults().setVariance(Math.pow(Math.sqrt((personY * rate)) / (1.0 * personY), 2));
        } else {
            //in caso io ho 0 in almeno uno dei 2  di cui devo fare il rapporto
            //ed in tal modo lo rendo per entrambi, per ovviare al problema
            rate = rate + 0.5;
            // If either input is 0, both get 0.5. The estimate becomes (rate + 0.5)/(personY +
            // 0.5) and the variance (rate + 0.5)/(personY + 0.5)^2; rate 0 over 1000 gives about
            // 0.0005.
            personY = personY + 0.5;

            //calcolo e definisco tipo di rate finale
            getOneGroupSummaryRateEffectSizeResults().setEffectSize(rate / personY);
            getOneGroupSummaryRateEffectSizeResults().setVariance(Math.pow(Math.sqrt((rate)) / (1.0 * personY), 2));
        }
        // Runs after either branch, once effect size and variance are set.
        getOneGroupSummaryRateEffectSizeResults().calcolateAllVariables(confidenceInterval);
    }

    public String getEffectSizeValueCategory() {
        return NbBundle.getMessage(IEffectSizeValue.class, "singleGroupSummary.incidenceRatesCategory");
    }

    public String getEffectSizeValueSubCategory() {
        return "";
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(OneGroupSummary_IncidenceRate_EventRate_PersonsYear.class, "OneGroupSummary_IncidenceRate_EventRate_PersonsYear.name");
    }

    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate");
    }
}
