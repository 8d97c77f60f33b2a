package qualevan.effectsize.implementations.onegroupsummary;

import java.io.Serializable;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryRateEffectSizeResults;

import org.openide.util.NbBundle;

public class OneGroupSummary_IncidenceRate_Events_PersonsYear extends AbstractEffectSizeValue implements IEffectSizeValue, Serializable {

    private int event;
    private int persons;

    public OneGroupSummary_IncidenceRate_Events_PersonsYear() {
    }

    public OneGroupSummary_IncidenceRate_Events_PersonsYear(int event, int persons, double confidenceInterval) {
        super(confidenceInterval, 1, new GenericSampleSizeValue());
        this.event = event;
        this.persons = persons;

    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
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
        // Counts are widened to double so the 0.5 correction and the division below avoid integer
        // arithmetic.
        double eventCorretto = getEvent();
        // This local persons shadows the field of the same name.
        double persons = getPersons();
        //Calculate the eventRate_corretto; the eventRate n_corretto

        /*Calcolo se ci sono 0 in uno dei dati, ho contemporaneamente zero
         * solo quando evento e personYears sono zero, quindi o ho entrambi
         * a zero, o ciascuno e' diverso da 0 (percio' avro' una opzione da
         * 0 / A oppure un altro A /0
         */
        if (eventCorretto == 0 || persons == 0) {
            //in caso io ho 0 in almeno uno dei 2 di cui devo fare il rapporto
            //ed in tal modo lo rendo per entrambi, per ovviare al problema
            eventCorretto = eventCorretto + 0.5;
            // Reached when either count is 0. Both get 0.5, so 0 events over 200 person-years give
            // 0.5/200.5, about 0.0025, and both zero give 1.
            persons = persons + 0.5;
        }
        //calcolo e definisco tipo di rate finale
        getOneGroupSummaryRateEffectSizeResults().setEffectSize((1.0 * eventCorretto) / (1.0 * persons));
        // Variance is events/persons^2: 10 events over 500 person-years give a rate of 0.02 and
        // variance 0.00004. A negative event count makes the square root NaN.
        getOneGroupSummaryRateEffectSizeResults().setVariance(Math.pow(Math.sqrt((eventCorretto)) / (1.0 * persons), 2));
        // Called last, after effect size and variance are set.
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
        return NbBundle.getMessage(OneGroupSummary_IncidenceRate_Events_PersonsYear.class, "OneGroupSummary_IncidenceRate_Events_PersonsYear.name");
    }

    public String getConversionEffectSizeResultName() {
        return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate");
    }
}
