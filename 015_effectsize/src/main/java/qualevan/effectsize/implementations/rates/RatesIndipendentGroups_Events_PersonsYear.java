package qualevan.effectsize.implementations.rates;

import java.io.Serializable;

import qualevan.effectsize.api.AbstractEffectSizeValue;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.basicimplementation.LogRateRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RateDifferenceEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RateRatioEffectSizeResults;

import org.openide.util.NbBundle;

/**
 * Rate ratio calculation using as basic data: Events and Persons-Years (2 x 2)
 * in Indipendent Groups.
 *
 */
public class RatesIndipendentGroups_Events_PersonsYear extends AbstractEffectSizeValue implements IEffectSizeValue, Serializable {

    private int eventA;
    private int personsA;
    private int eventB;
    private int personsB;

    public RatesIndipendentGroups_Events_PersonsYear() {
    }

    /**
     *
     * @param confidenceInterval
     *                           the confidence interval to be used in order to calculate some effect size
     * data.
     * @param eventA
     *               the number of event occurred, in group A
     * @param personsA
     *                 the number of persons involved in group A
     * @param eventB
     *               the number of event occurred, in group B
     * @param personsB
     *                 the number of persons involved in group B
     */
    public RatesIndipendentGroups_Events_PersonsYear(double confidenceInterval, int eventA, int personsA, int eventB, int personsB) {
        // No group sizes are supplied, so the sample size object is built empty.
        super(confidenceInterval, 1, new GenericSampleSizeValue());
        this.eventA = eventA;
        this.personsA = personsA;
        this.eventB = eventB;
        this.personsB = personsB;
    }

    /**
     * @return the eventA
     */
    public int getEventA() {
        return eventA;
    }

    /**
     * @param eventA the eventA to set
     */
    public void setEventA(int eventA) {
        this.eventA = eventA;
    }

    /**
     * @return the eventB
     */
    public int getEventB() {
        return eventB;
    }

    /**
     * @param eventB the eventB to set
     */
    public void setEventB(int eventB) {
        this.eventB = eventB;
    }

    /**
     * @return the personsA
     */
    public int getPersonsA() {
        return personsA;
    }

    /**
     * @param personsA the personsA to set
     */
    public void setPersonsA(int personsA) {
        this.personsA = personsA;
    }

    /**
     * @return the personsB
     */
    public int getPersonsB() {
        return personsB;
    }

    /**
     * @param personsB the personsB to set
     */
    public void setPersonsB(int personsB) {
        this.personsB = personsB;
    }

    /**
     * Return the calculation effect size result name of this effect size value.
     *
     * @return
     * the calculation effect size result of this effect size value.
     */
    @Override
    public String getCalculationEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel");
    }

    /**
     * Fill the Rate Difference conversion.
     */
    @Override
    protected void fillAllConversions() {

        setRateDifferenceEffectSizeResults(new RateDifferenceEffectSizeResults());

        // values to be used in calculation
        double adder = 0;
        // A continuity correction of 0.5 is added to both groups when either has zero events. It
        // keeps the difference and its variance defined.
        if (eventA == 0 || eventB == 0) {
            adder = 0.5;
        }
        double e1 = eventA + adder;
        double e2 = eventB + adder;

        // rates
        double L1 = (1D * e1) / (1D * personsA);
        // Zero persons in a group makes the rate Infinity or NaN, because this is double division.
        double L2 = (1D * e2) / (1D * personsB);

        // difference
        double D = L1 - L2;

        // variance
        double Vd = ((1D * e1) / Math.pow(1D * personsA, 2)) + ((1D * e2) / Math.pow(1D * personsB, 2));

        // fill the values

        getRateDifferenceEffectSizeResults().setEffectSize(D);
        // Example: events 0 and 4, persons 100 and 200. e1 = 0.5, e2 = 4.5, D = 0.005 - 0.0225 =
        // -0.0175. Vd = 0.5/10000 + 4.5/40000 = 0.0001625.
        getRateDifferenceEffectSizeResults().setVariance(Vd);
        getRateDifferenceEffectSizeResults().calcolateAllVariables(confidenceInterval);

    }

    /**
     * The method actually calculates the effect size measure starting from the
     * events and persons-years of both groups.
     *
     */
    @Override
    protected void elaborateOwnEffectSize() {

        // values
        double a = eventA;
        double b = eventB;
        double rate1 = (1D * a) / personsA;
        double rate2 = (1D * b) / personsB;

        // A rate is exactly zero only when its event count is zero and its persons count is
        // nonzero. Zero events over zero persons gives NaN, which skips the correction.
        if (rate1 == 0 || rate2 == 0) {
            a = a + 0.5;
            b = b + 0.5;
            // Rates are recomputed so the ratio and the standard error use the same corrected
            // counts.
            rate1 = (1D * a) / personsA;
            rate2 = (1D * b) / personsB;
        }

        // raw ratio
        setRateRatioEffectSizeResults(new RateRatioEffectSizeResults());

        setLogRateRatioEffectSizeResults(new LogRateRatioEffectSizeResults());

        // Example: 10 events over 1000 and 20 over 1000 give 0.01 / 0.02 = 0.5, with a log of
        // -0.693.
        getRateRatioEffectSizeResults().setEffectSize(rate1 / rate2);

        // log of ratio

        getLogRateRatioEffectSizeResults().setEffectSize(Math.log(getRateRatioEffectSizeResults().getEffectSize()));

        // calculation of measures from SE
        double logRateSE = Math.sqrt((1D / a) + (1D / b));


        // With a = 10 and b = 20, SE = sqrt(0.1 + 0.05) = 0.387 and the variance is 0.15. The
        // persons counts do not enter the variance.
        getLogRateRatioEffectSizeResults().setVariance(Math.pow(logRateSE, 2));

        getLogRateRatioEffectSizeResults().calcolateAllVariables(confidenceInterval);

        // convert to raw (with CI)

        getRateRatioEffectSizeResults().setUpperLimit(Math.exp(getLogRateRatioEffectSizeResults().getUpperLimit()));
        // The limits are exponentiated from the log scale, so they are not symmetric around the
        // ratio.
        getRateRatioEffectSizeResults().setLowerLimit(Math.exp(getLogRateRatioEffectSizeResults().getLowerLimit()));

        // The test statistic and p-value are those of the log rate ratio.
        getRateRatioEffectSizeResults().setPValue(getLogRateRatioEffectSizeResults().getPValue());
        getRateRatioEffectSizeResults().setZValue(getLogRateRatioEffectSizeResults().getZValue());

    }

    /**
     * Return the category of this effect size.
     *
     * @return
     * the category of this effect size.
     */
    public String getEffectSizeValueCategory() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "ratesCategory");
    }

    /**
     * Return the subCategory of this effect size.
     *
     * @return
     * the subCategory of this effect size.
     */
    public String getEffectSizeValueSubCategory() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "ratesIndipendentgroups");
    }

    /**
     * Return the name of this effect size.
     *
     * @return this effect size name
     */
    @Override
    public String getName() {
        return NbBundle.getMessage(RatesIndipendentGroups_Events_PersonsYear.class, "RatesIndipendentGroups_Events_PersonsYear.name");
    }

    /**
     * Return the conversion effect size result name of this effect size value.
     *
     * @return
     * the conversion effect size result of this effect size value.
     */
    public String getConversionEffectSizeResultName() {
        return org.openide.util.NbBundle.getMessage(IEffectSizeValue.class, "logRateRatioLabel");
    }
}
