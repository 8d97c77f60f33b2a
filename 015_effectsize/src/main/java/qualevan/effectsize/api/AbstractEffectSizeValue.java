/*
 * Holds one effect size estimate: its confidence interval, effect direction and sample size
 * information, plus one result slot per effect size kind, each null until set. getRightResults
 * maps a label resolved through NbBundle to the matching slot. getDefaultEffectSizeResults uses
 * that lookup with the label the subclass reports for its own kind. calculateAllffectSizes has the
 * subclass first compute its own result and then fill conversions. The final convertFrom...
 * helpers read the Cohen's d slot, the confidence interval and the sample size information, and
 * they write derived slots through ESRConversions, so those inputs must be set before any helper
 * runs.
 */
package qualevan.effectsize.api;

import java.io.Serializable;

import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;
import qualevan.effectsizes.models.basicimplementation.CohensDEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.CorrelationEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.FishersZEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.HazardRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.HedgessGEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogHazardRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogPetoOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogRateRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.LogRiskRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.MHLogOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.MHLogRiskRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.MHOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.MHRiskDifferenceEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.MHRiskRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryEventRateEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryLogEventRateEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryMeanEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.OneGroupSummaryRateEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.PetoOddsRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RateDifferenceEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RateRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RiskDifferenceEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RiskRatioEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.RowDifferenceInMeansEffectSizeResults;
import qualevan.effectsizes.models.basicimplementation.StandardPairedDifferenceEffectSizeResults;

import org.openide.util.NbBundle;

/**
 * Abstract class representing a basic effect size value
 */
public abstract class AbstractEffectSizeValue implements IEffectSizeValue, Serializable {

    /**
     * This contains the sample size information
     */
    protected ISampleSizeValue iSampleSizeValue;
    /**
     * Confidence interval for the effect size
     */
    protected double confidenceInterval;
    /**
     * Which direction is the effect
     */
    protected int effectDirection;

    /**
     * Constructor
     * @param confidenceInterval confidence interval for the effect size
     * @param effectDirection which is the direction of this effect
     * @param iSampleSizeValue sample size information
     */
    public AbstractEffectSizeValue(double confidenceInterval,
            int effectDirection,
            ISampleSizeValue iSampleSizeValue) {
        // The three shared inputs are stored as given, with no checks; a null iSampleSizeValue is
        // accepted here but fails later in the helpers that call getSampleSize or
        // getEstimateGroupA.
        this.confidenceInterval = confidenceInterval;
        this.iSampleSizeValue = iSampleSizeValue;
        this.effectDirection = effectDirection;
    }

    /**
     * Leaves confidenceInterval at 0.0, effectDirection at 0, iSampleSizeValue null and every
     * result slot null, so the setters must supply inputs before any conversion helper is called.
     */
    public AbstractEffectSizeValue() {

    }

    public ISampleSizeValue getISampleSizeValue() {
        return iSampleSizeValue;
    }

    /**
     * Replaces the sample size information that convertFromChoensToHedgesG and
     * convertFromChoensToCorrelations read at call time; results already computed keep the old
     * sizes until those helpers run again.
     */
    public void setISampleSizeValue(ISampleSizeValue iSampleSizeValue) {
        this.iSampleSizeValue = iSampleSizeValue;
    }

    /**
     * This value is passed unchanged into every ESRConversions call in this class, so its scale
     * must be whatever those conversions expect.
     */
    public double getConfidenceInterval() {
        return confidenceInterval;
    }

    public void setConfidenceInterval(double confidenceInterval) {
        this.confidenceInterval = confidenceInterval;
    }

    /**
     * No code in this class reads the direction beyond this getter; it is stored and returned as
     * set.
     */
    public int getEffectDirection() {
        return effectDirection;
    }

    public void setEffectDirection(int effectDirection) {
        this.effectDirection = effectDirection;
    }
    /**
     * Each result slot from here on starts null and stays null until its setter or a conversion
     * helper assigns it; getters return the stored reference itself.
     */
    private HedgessGEffectSizeResults hedgessGEffectSizeResults = null;

    @Override
    public HedgessGEffectSizeResults getHedgessGEffectSizeResults() {
        return hedgessGEffectSizeResults;
    }

    @Override
    public void setHedgessGEffectSizeResults(HedgessGEffectSizeResults hedgessGEffectSizeResults) {
        this.hedgessGEffectSizeResults = hedgessGEffectSizeResults;
    }
    /**
     * Source slot for all the convertFrom... helpers; they pass it straight to ESRConversions, so
     * it should be filled, normally by the subclass in elaborateOwnEffectSize, before any of them
     * runs.
     */
    private CohensDEffectSizeResults cohensDEffectSizeResults = null;

    @Override
    public CohensDEffectSizeResults getCohensDEffectSizeResults() {
        return cohensDEffectSizeResults;
    }

    @Override
    public void setCohensDEffectSizeResults(CohensDEffectSizeResults cohensDEffectSizeResults) {
        this.cohensDEffectSizeResults = cohensDEffectSizeResults;
    }
    private StandardPairedDifferenceEffectSizeResults standardPairedDifferenceEffectSizeResults = null;

    @Override
    public StandardPairedDifferenceEffectSizeResults getStandardPairedDifferenceEffectSizeResults() {
        return standardPairedDifferenceEffectSizeResults;
    }

    @Override
    public void setStandardPairedDifferenceEffectSizeResults(StandardPairedDifferenceEffectSizeResults standardPairedDifferenceEffectSizeResults) {
        this.standardPairedDifferenceEffectSizeResults = standardPairedDifferenceEffectSizeResults;
    }
    private RowDifferenceInMeansEffectSizeResults rowDifferenceInMeansEffectSizeResults = null;

    @Override
    public RowDifferenceInMeansEffectSizeResults getRowDifferenceInMeansEffectSizeResults() {
        return rowDifferenceInMeansEffectSizeResults;
    }

    @Override
    public void setRowDifferenceInMeansEffectSizeResults(RowDifferenceInMeansEffectSizeResults rowDifferenceInMeansEffectSizeResults) {
        this.rowDifferenceInMeansEffectSizeResults = rowDifferenceInMeansEffectSizeResults;
    }
    /**
     * Written by convertFromChoensToCorrelations and then changed in place there, so the stored
     * object ends with limits, p and z taken from the Fisher's z result.
     */
    private CorrelationEffectSizeResults correlationEffectSizeResults = null;

    @Override
    public CorrelationEffectSizeResults getCorrelationEffectSizeResults() {
        return correlationEffectSizeResults;
    }

    @Override
    public void setCorrelationEffectSizeResults(CorrelationEffectSizeResults correlationEffectSizeResults) {
        this.correlationEffectSizeResults = correlationEffectSizeResults;
    }
    /**
     * Filled from the correlation slot, not from Cohen's d directly, so it is only valid after the
     * correlation step in convertFromChoensToCorrelations.
     */
    private FishersZEffectSizeResults fishersZEffectSizeResults = null;

    @Override
    public FishersZEffectSizeResults getFishersZEffectSizeResults() {
        return fishersZEffectSizeResults;
    }

    @Override
    public void setFishersZEffectSizeResults(FishersZEffectSizeResults fishersZEffectSizeResults) {
        this.fishersZEffectSizeResults = fishersZEffectSizeResults;
    }
    /**
     * Written only by convertFromLogOddsRatioToAllBinaryFormats, which derives it from the log
     * odds ratio slot.
     */
    private OddsRatioEffectSizeResults oddsRatioEffectSizeResults = null;

    @Override
    public OddsRatioEffectSizeResults getOddsRatioEffectSizeResults() {
        return oddsRatioEffectSizeResults;
    }

    @Override
    public void setOddsRatioEffectSizeResults(OddsRatioEffectSizeResults oddsRatioEffectSizeResults) {
        this.oddsRatioEffectSizeResults = oddsRatioEffectSizeResults;
    }
    /**
     * The accessors for this slot and the other MH slots each have two setter names; both write
     * the same field.
     */
    private MHOddsRatioEffectSizeResults mHOddsRatioEffectSizeResults = null;

    @Override
    public MHOddsRatioEffectSizeResults getMHOddsRatioEffectSizeResults() {
        return mHOddsRatioEffectSizeResults;
    }

    @Override
    public void setMHOddsRatioEffectSizeResults(MHOddsRatioEffectSizeResults mHOddsRatioEffectSizeResults) {
        this.mHOddsRatioEffectSizeResults = mHOddsRatioEffectSizeResults;
    }
    private PetoOddsRatioEffectSizeResults petoOddsRatioEffectSizeResults = null;

    @Override
    public PetoOddsRatioEffectSizeResults getPetoOddsRatioEffectSizeResults() {
        return petoOddsRatioEffectSizeResults;
    }

    @Override
    public void setPetoOddsRatioEffectSizeResults(PetoOddsRatioEffectSizeResults petoOddsRatioEffectSizeResults) {
        this.petoOddsRatioEffectSizeResults = petoOddsRatioEffectSizeResults;
    }
    /**
     * Written by convertFromChoensDToLogOddsRatio and read by
     * convertFromLogOddsRatioToAllBinaryFormats, which links the two steps.
     */
    private LogOddsRatioEffectSizeResults logOddsRatioEffectSizeResults = null;

    @Override
    public LogOddsRatioEffectSizeResults getLogOddsRatioEffectSizeResults() {
        return logOddsRatioEffectSizeResults;
    }

    @Override
    public void setLogOddsRatioEffectSizeResults(LogOddsRatioEffectSizeResults logOddsRatioEffectSizeResults) {
        this.logOddsRatioEffectSizeResults = logOddsRatioEffectSizeResults;
    }
    private MHLogOddsRatioEffectSizeResults mHLogOddsRatioEffectSizeResults = null;

    @Override
    public MHLogOddsRatioEffectSizeResults getMHLogOddsRatioEffectSizeResults() {
        return mHLogOddsRatioEffectSizeResults;
    }

    @Override
    public void setMHLogOddsRatioEffectSizeResults(MHLogOddsRatioEffectSizeResults mHLogOddsRatioEffectSizeResults) {
        this.mHLogOddsRatioEffectSizeResults = mHLogOddsRatioEffectSizeResults;
    }
    private LogPetoOddsRatioEffectSizeResults logPetoOddsRatioEffectSizeResults = null;

    @Override
    public LogPetoOddsRatioEffectSizeResults getLogPetoOddsRatioEffectSizeResults() {
        return logPetoOddsRatioEffectSizeResults;
    }

    @Override
    public void setLogPetoOddsRatioEffectSizeResults(LogPetoOddsRatioEffectSizeResults logPetoOddsRatioEffectSizeResults) {
        this.logPetoOddsRatioEffectSizeResults = logPetoOddsRatioEffectSizeResults;
    }
    private RiskRatioEffectSizeResults riskRatioEffectSizeResults = null;

    @Override
    public RiskRatioEffectSizeResults getRiskRatioEffectSizeResults() {
        return riskRatioEffectSizeResults;
    }

    @Override
    public void setRiskRatioEffectSizeResults(RiskRatioEffectSizeResults riskRatioEffectSizeResults) {
        this.riskRatioEffectSizeResults = riskRatioEffectSizeResults;
    }
    private MHRiskRatioEffectSizeResults mHRiskRatioEffectSizeResults = null;

    @Override
    public MHRiskRatioEffectSizeResults getMHRiskRatioEffectSizeResults() {
        return mHRiskRatioEffectSizeResults;
    }

    @Override
    public void setMHRiskRatioEffectSizeResults(MHRiskRatioEffectSizeResults mHRiskRatioEffectSizeResults) {
        this.mHRiskRatioEffectSizeResults = mHRiskRatioEffectSizeResults;
    }
    private LogRiskRatioEffectSizeResults logRiskRatioEffectSizeResults = null;

    @Override
    public LogRiskRatioEffectSizeResults getLogRiskRatioEffectSizeResults() {
        return logRiskRatioEffectSizeResults;
    }

    @Override
    public void setLogRiskRatioEffectSizeResults(LogRiskRatioEffectSizeResults logRiskRatioEffectSizeResults) {
        this.logRiskRatioEffectSizeResults = logRiskRatioEffectSizeResults;
    }
    private MHLogRiskRatioEffectSizeResults mHLogRiskRatioEffectSizeResults = null;

    @Override
    public MHLogRiskRatioEffectSizeResults getMHLogRiskRatioEffectSizeResults() {
        return mHLogRiskRatioEffectSizeResults;
    }

    @Override
    public void setMHLogRiskRatioEffectSizeResults(MHLogRiskRatioEffectSizeResults mHLogRiskRatioEffectSizeResults) {
        this.mHLogRiskRatioEffectSizeResults = mHLogRiskRatioEffectSizeResults;
    }
    private RiskDifferenceEffectSizeResults riskDifferenceEffectSizeResults = null;

    @Override
    public RiskDifferenceEffectSizeResults getRiskDifferenceEffectSizeResults() {
        return riskDifferenceEffectSizeResults;
    }

    @Override
    public void setRiskDifferenceEffectSizeResults(RiskDifferenceEffectSizeResults riskDifferenceEffectSizeResults) {
        this.riskDifferenceEffectSizeResults = riskDifferenceEffectSizeResults;
    }
    private MHRiskDifferenceEffectSizeResults mHRiskDifferenceEffectSizeResults = null;

    @Override
    public MHRiskDifferenceEffectSizeResults getMHRiskDifferenceEffectSizeResults() {
        return mHRiskDifferenceEffectSizeResults;
    }

    @Override
    public void setMHRiskDifferenceEffectSizeResults(MHRiskDifferenceEffectSizeResults mHRiskDifferenceEffectSizeResults) {
        this.mHRiskDifferenceEffectSizeResults = mHRiskDifferenceEffectSizeResults;
    }
    private RateRatioEffectSizeResults rateRatioEffectSizeResults = null;

    @Override
    public RateRatioEffectSizeResults getRateRatioEffectSizeResults() {
        return rateRatioEffectSizeResults;
    }

    @Override
    public void setRateRatioEffectSizeResults(RateRatioEffectSizeResults rateRatioEffectSizeResults) {
        this.rateRatioEffectSizeResults = rateRatioEffectSizeResults;
    }
    private LogRateRatioEffectSizeResults logRateRatioEffectSizeResults = null;

    @Override
    public LogRateRatioEffectSizeResults getLogRateRatioEffectSizeResults() {
        return logRateRatioEffectSizeResults;
    }

    @Override
    public void setLogRateRatioEffectSizeResults(LogRateRatioEffectSizeResults logRateRatioEffectSizeResults) {
        this.logRateRatioEffectSizeResults = logRateRatioEffectSizeResults;
    }
    private RateDifferenceEffectSizeResults rateDifferenceEffectSizeResults = null;

    @Override
    public RateDifferenceEffectSizeResults getRateDifferenceEffectSizeResults() {
        return rateDifferenceEffectSizeResults;
    }

    @Override
    public void setRateDifferenceEffectSizeResults(RateDifferenceEffectSizeResults rateDifferenceEffectSizeResults) {
        this.rateDifferenceEffectSizeResults = rateDifferenceEffectSizeResults;
    }
    private HazardRatioEffectSizeResults hazardRatioEffectSizeResults = null;

    @Override
    public HazardRatioEffectSizeResults getHazardRatioEffectSizeResults() {
        return hazardRatioEffectSizeResults;
    }

    @Override
    public void setHazardRatioEffectSizeResults(HazardRatioEffectSizeResults hazardRatioEffectSizeResults) {
        this.hazardRatioEffectSizeResults = hazardRatioEffectSizeResults;
    }
    private LogHazardRatioEffectSizeResults logHazardRatioEffectSizeResults = null;

    @Override
    public LogHazardRatioEffectSizeResults getLogHazardRatioEffectSizeResults() {
        return logHazardRatioEffectSizeResults;
    }

    @Override
    public void setLogHazardRatioEffectSizeResults(LogHazardRatioEffectSizeResults logHazardRatioEffectSizeResults) {
        this.logHazardRatioEffectSizeResults = logHazardRatioEffectSizeResults;
    }
    /**
     * Returns the results whose label matches the given value type, or null if none matches
     */
    @Override
    public final IEffectSizeResults getRightResults(String valueType) {
        // Each branch resolves its key from the bundle tied to IEffectSizeValue and compares the
        // result with valueType, so callers must pass the resolved label text and not the key. The
        // tests run in this fixed order and the first match wins. If two keys resolved to the same
        // text, the earlier slot would be returned. A null valueType throws NullPointerException
        // at this first equals call.
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel"))) {
            return getCohensDEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "hedgessGLabel"))) {
            return getHedgessGEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "rowDifferenceInMeansLabel"))) {
            return getRowDifferenceInMeansEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "standardPairedDifferenceLabel"))) {
            return getStandardPairedDifferenceEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel"))) {
            // A match returns the slot as it stands, which may still be null if nothing filled it,
            // so a null result does not show whether the label matched.
            return getCorrelationEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "fishersZLabel"))) {
            return getFishersZEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel"))) {
            return getOddsRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHOddsRatioLabel"))) {
            return getMHOddsRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel"))) {
            return getPetoOddsRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel"))) {
            return getLogOddsRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHLogOddsRatioLabel"))) {
            return getMHLogOddsRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "logPetoOddsRatioLabel"))) {
            return getLogPetoOddsRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel"))) {
            return getRiskRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHRiskRatioLabel"))) {
            return getMHRiskRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "logRiskRatioLabel"))) {
            return getLogRiskRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHLogRiskRatioLabel"))) {
            return getMHLogRiskRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskDifferenceLabel"))) {
            return getRiskDifferenceEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "mHRiskDifferenceLabel"))) {
            return getMHRiskDifferenceEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel"))) {
            return getRateRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "logRateRatioLabel"))) {
            return getLogRateRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateDifferenceLabel"))) {
            return getRateDifferenceEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel"))) {
            return getHazardRatioEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "logHazardRatioLabel"))) {
            return getLogHazardRatioEffectSizeResults();
        }
        // The four one-group summary keys use dotted names, unlike the Label-suffixed keys above.
        // Their slots are set only through the plain setters at the end of the class.
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.mean"))) {
            return getOneGroupSummaryMeanEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate"))) {
            return getOneGroupSummaryEventRateEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.logEventRate"))) {
            return getOneGroupSummaryLogEventRateEffectSizeResults();
        }
        if (valueType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate"))) {
            return getOneGroupSummaryRateEffectSizeResults();
        }
        // Reached when valueType matches none of the 27 labels above, including an empty string.
        return null;
    }

    /**
     * The label returned here feeds getRightResults. It must equal one of the bundle texts checked
     * there; otherwise getDefaultEffectSizeResults yields null.
     */
    public abstract String getCalculationEffectSizeResultName();

    @Override
    public final IEffectSizeResults getDefaultEffectSizeResults() {
        // Example: a subclass that returns the text resolved from "cohensDLabel" gets back its
        // Cohen's d slot here, and that slot is null until elaborateOwnEffectSize has set it.
        return getRightResults(getCalculationEffectSizeResultName());
    }

    @Override
    public final void calculateAllffectSizes() {
        // The subclass's own result is computed before the conversions, so conversion code that
        // reads it sees a filled value. Helpers such as convertFromChoensToCorrelations read the
        // Cohen's d slot, and they would receive null if the order were swapped.
        elaborateOwnEffectSize();
        // Which slots get filled is up to the subclass; this method only fixes the two-step order
        // and, being final, cannot be reordered by subclasses.
        fillAllConversions();
    }

    /**
     * Subclasses fill the derived slots here, typically by calling the final convertFrom...
     * helpers below, after their own result exists.
     */
    protected abstract void fillAllConversions();

    /**
     * Subclasses compute and store the result for their own effect size kind here; it runs first
     * in calculateAllffectSizes.
     */
    protected abstract void elaborateOwnEffectSize();

    public final void convertFromChoensToBynaryData() {
        //From cohens to log odd ratio, than, from log odd to all binary formats
        convertFromChoensDToLogOddsRatio();
        // Must follow the log odds step, because it reads the log odds ratio slot that the
        // previous call has just written. Despite its name, this chain ends with only the log odds
        // ratio and odds ratio slots set.
        convertFromLogOddsRatioToAllBinaryFormats();

    }

    /**
     * Takes the total from getSampleSize and passes df through unchanged, together with the
     * Cohen's d slot and the confidence interval. A null sample size value throws
     * NullPointerException before the conversion is called. Any earlier Hedges' g result is
     * replaced.
     */
    public final void convertFromChoensToHedgesG(int df) {
        //From Cohens d to Hedges g
        setHedgessGEffectSizeResults(ESRConversions.fromChoenDToHedgesG(getCohensDEffectSizeResults(), getConfidenceInterval(), getISampleSizeValue().getSampleSize(), df));

    }

    /**
     * Correlation uses the two group estimates, A and B, while the Fisher's z step below uses the
     * total sample size, so both kinds of size must be present in iSampleSizeValue. Reading the
     * confidenceInterval field directly gives the same value as getConfidenceInterval.
     */
    public final void convertFromChoensToCorrelations() {
        //Cohens d to correlation, then correlation to Fisher's z
        setCorrelationEffectSizeResults(ESRConversions.fromChoenDToCorrelation(getCohensDEffectSizeResults(), confidenceInterval, getISampleSizeValue().getEstimateGroupA(), getISampleSizeValue().getEstimateGroupB()));
        // The Fisher's z slot is derived from the correlation slot just written, so these two
        // assignments cannot be swapped.
        setFishersZEffectSizeResults(ESRConversions.fromCorrelationToFhiserZ(getCorrelationEffectSizeResults(), getConfidenceInterval(), getISampleSizeValue().getSampleSize()));

        //Calculate the upper and lower range for correlations
        getCorrelationEffectSizeResults().setUpperLimit(ESRConversions.simpleConversionFromFisherToR(getFishersZEffectSizeResults().getUpperLimit()));
        // The correlation limits that fromChoenDToCorrelation produced are overwritten with the
        // Fisher's z limits mapped back through simpleConversionFromFisherToR. The final
        // correlation interval therefore comes from the z scale, and each bound is converted on
        // its own.
        getCorrelationEffectSizeResults().setLowerLimit(ESRConversions.simpleConversionFromFisherToR(getFishersZEffectSizeResults().getLowerLimit()));

        //p and z values are taken from Fisher's z
        getCorrelationEffectSizeResults().setPValue(getFishersZEffectSizeResults().getPValue());
        // The correlation object is changed in place after it was stored, so any code holding this
        // same reference sees the copied p and z values. These lines need a non-null Fisher's z
        // result, or they throw.
        getCorrelationEffectSizeResults().setZValue(getFishersZEffectSizeResults().getZValue());
    }

    /**
     * Uses only the Cohen's d slot and the confidence interval; no sample size is involved, so
     * this step works even when iSampleSizeValue is null.
     */
    public final void convertFromChoensDToLogOddsRatio() {
        //Cohens d to log odds ratio
        setLogOddsRatioEffectSizeResults(ESRConversions.fromChoenDToLogOddsRatio(getCohensDEffectSizeResults(), getConfidenceInterval()));

    }

    public final void convertFromLogOddsRatioToAllBinaryFormats() {
        // The log odds ratio slot is passed in as is; when it is null, what happens depends on
        // ESRConversions. Only the odds ratio slot is written here.
        setOddsRatioEffectSizeResults(ESRConversions.fromLogOddsRatioToOddsRatio(getLogOddsRatioEffectSizeResults(), getConfidenceInterval()));
    }
    private OneGroupSummaryEventRateEffectSizeResults oneGroupSummaryEventRateEffectSizeResults = null;

    /**
     * Returned by getRightResults for the "oneGroupSummary.eventRate" label.
     */
    public OneGroupSummaryEventRateEffectSizeResults getOneGroupSummaryEventRateEffectSizeResults() {
        return oneGroupSummaryEventRateEffectSizeResults;
    }
    private OneGroupSummaryLogEventRateEffectSizeResults oneGroupSummaryLogEventRateEffectSizeResults = null;

    /**
     * Returned by getRightResults for the "oneGroupSummary.logEventRate" label.
     */
    public OneGroupSummaryLogEventRateEffectSizeResults getOneGroupSummaryLogEventRateEffectSizeResults() {
        return oneGroupSummaryLogEventRateEffectSizeResults;
    }
    private OneGroupSummaryMeanEffectSizeResults oneGroupSummaryMeanEffectSizeResults = null;

    /**
     * Returned by getRightResults for the "oneGroupSummary.mean" label.
     */
    public OneGroupSummaryMeanEffectSizeResults getOneGroupSummaryMeanEffectSizeResults() {
        return oneGroupSummaryMeanEffectSizeResults;
    }
    private OneGroupSummaryRateEffectSizeResults oneGroupSummaryRateEffectSizeResults = null;

    /**
     * Returned by getRightResults for the "oneGroupSummary.rate" label.
     */
    public OneGroupSummaryRateEffectSizeResults getOneGroupSummaryRateEffectSizeResults() {
        return oneGroupSummaryRateEffectSizeResults;
    }

    /**
     * Writes the same field as setISampleSizeValue, so calling either one replaces the sample size
     * information that the conversion helpers read.
     */
    public void setiSampleSizeValue(ISampleSizeValue iSampleSizeValue) {
        this.iSampleSizeValue = iSampleSizeValue;
    }

    /**
     * Assigns the same field as setMHOddsRatioEffectSizeResults; whichever setter runs last
     * decides the stored value.
     */
    public void setmHOddsRatioEffectSizeResults(MHOddsRatioEffectSizeResults mHOddsRatioEffectSizeResults) {
        this.mHOddsRatioEffectSizeResults = mHOddsRatioEffectSizeResults;
    }

    /**
     * Assigns the same field as setMHLogOddsRatioEffectSizeResults.
     */
    public void setmHLogOddsRatioEffectSizeResults(MHLogOddsRatioEffectSizeResults mHLogOddsRatioEffectSizeResults) {
        this.mHLogOddsRatioEffectSizeResults = mHLogOddsRatioEffectSizeResults;
    }

    /**
     * Assigns the same field as setMHRiskRatioEffectSizeResults.
     */
    public void setmHRiskRatioEffectSizeResults(MHRiskRatioEffectSizeResults mHRiskRatioEffectSizeResults) {
        this.mHRiskRatioEffectSizeResults = mHRiskRatioEffectSizeResults;
    }

    /**
     * Assigns the same field as setMHLogRiskRatioEffectSizeResults.
     */
    public void setmHLogRiskRatioEffectSizeResults(MHLogRiskRatioEffectSizeResults mHLogRiskRatioEffectSizeResults) {
        this.mHLogRiskRatioEffectSizeResults = mHLogRiskRatioEffectSizeResults;
    }

    /**
     * Assigns the same field as setMHRiskDifferenceEffectSizeResults.
     */
    public void setmHRiskDifferenceEffectSizeResults(MHRiskDifferenceEffectSizeResults mHRiskDifferenceEffectSizeResults) {
        this.mHRiskDifferenceEffectSizeResults = mHRiskDifferenceEffectSizeResults;
    }

    /**
     * Stores the reference as given; null is accepted and makes the matching getRightResults
     * lookup return null.
     */
    public void setOneGroupSummaryEventRateEffectSizeResults(OneGroupSummaryEventRateEffectSizeResults oneGroupSummaryEventRateEffectSizeResults) {
        this.oneGroupSummaryEventRateEffectSizeResults = oneGroupSummaryEventRateEffectSizeResults;
    }

    public void setOneGroupSummaryLogEventRateEffectSizeResults(OneGroupSummaryLogEventRateEffectSizeResults oneGroupSummaryLogEventRateEffectSizeResults) {
        this.oneGroupSummaryLogEventRateEffectSizeResults = oneGroupSummaryLogEventRateEffectSizeResults;
    }

    /**
     * Stores the reference that getRightResults returns for the "oneGroupSummary.mean" label; no
     * value check is done here.
     */
    public void setOneGroupSummaryMeanEffectSizeResults(OneGroupSummaryMeanEffectSizeResults oneGroupSummaryMeanEffectSizeResults) {
        this.oneGroupSummaryMeanEffectSizeResults = oneGroupSummaryMeanEffectSizeResults;
    }

    public void setOneGroupSummaryRateEffectSizeResults(OneGroupSummaryRateEffectSizeResults oneGroupSummaryRateEffectSizeResults) {
        // Assigning null here clears the slot, and the "oneGroupSummary.rate" lookup then returns
        // null.
        this.oneGroupSummaryRateEffectSizeResults = oneGroupSummaryRateEffectSizeResults;
    }
}
