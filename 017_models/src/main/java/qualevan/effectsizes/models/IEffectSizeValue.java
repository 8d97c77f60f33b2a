package qualevan.effectsizes.models;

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
 * A study's data that can yield many kinds of effect size, with one typed getter per kind, plus
 * the shared label tables and category names read through NbBundle.
 */
public interface IEffectSizeValue {

    /**
     * The int codes and standardConfidenceInterval are compile-time constants copied into calling
     * classes, so changing a value needs those classes recompiled. The String labels are not
     * constants; they are looked up when the interface is first initialized.
     */
    public static final int effectDirectionAuto = 1;

    /**
     * NbBundle.getMessage throws MissingResourceException for a key absent from the bundle. Here
     * that would fail initialization of the whole interface, not just this label.
     */
    public static final String effectDirectionAutoLabel = NbBundle.getMessage(IEffectSizeValue.class, "effectDirectionAutoLabel");

    public static final int effectDirectionPositive = 2;

    public static final String effectDirectionPositiveLabel = NbBundle.getMessage(IEffectSizeValue.class, "effectDirectionPositiveLabel");

    public static final int effectDirectionNegative = 3;

    public static final String effectDirectionNegativeLabel = NbBundle.getMessage(IEffectSizeValue.class, "effectDirectionNegativeLabel");

    /**
     * These are labels only; unlike the three directions, no int codes are defined for the tails.
     */
    public static final String oneTailLabel = NbBundle.getMessage(IEffectSizeValue.class, "oneTailLabel");

    public static final String twoTailsLabel = NbBundle.getMessage(IEffectSizeValue.class, "twoTailsLabel");

    /**
     * Results are chosen by a String name rather than by a typed getter, and come back as the
     * common IEffectSizeResults interface.
     */
    public IEffectSizeResults getRightResults(String name);

    /**
     * Standard normal quantile for a two-sided 95% level. As a multiple of the standard error, an
     * effect of 0.5 with error 0.1 gives limits 0.304 and 0.696.
     */
    public static final double standardConfidenceInterval = 1.95996398;

    /**
     * Indices here are positional. Empty entries sit at indices 3, 6, 14 and 18, between the
     * means, correlation, binary, rate and hazard labels, so inserting a label shifts every later
     * index.
     */
    public static final String[] standardQualeVanValueTypeLabels = {
        NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "hedgessGLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "rowDifferenceInMeansLabel"),
        "",
        NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "fishersZLabel"),
        "",
        NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "logPetoOddsRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "logRiskRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "riskDifferenceLabel"),
        "",
        NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "logRateRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "rateDifferenceLabel"),
        "",
        NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel"),
        NbBundle.getMessage(IEffectSizeValue.class, "logHazardRatioLabel")};

    /**
     * Four labels with no gaps; the same labels appear in singleGroupSummaryGroupedTypeLabels at
     * other indices.
     */
    public static final String[] oneGroupSummaryValueTypeLabels = {
        NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.mean"),
        NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate"),
        NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.logEventRate"),
        NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate")};

    /**
     * Same labels as oneGroupSummaryValueTypeLabels, with empty entries at indices 1 and 4. Event
     * rate is at index 1 there and index 2 here, and rate moves from 3 to 5.
     */
    public static final String[] singleGroupSummaryGroupedTypeLabels = {
        NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.mean"),
        "",
        NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate"),
        NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.logEventRate"),
        "",
        NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate")};

    /**
     * Names of the first level categories of effect sizes.
     */
    public static final String firstLevelESCategories[] = {
        NbBundle.getMessage(IEffectSizeValue.class, "meanCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "correlationsCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "binaryCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "suvivalDataCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "ratesCategory")
    };

    /**
     * Three categories, matching in count and order the three runs split by empty entries in
     * singleGroupSummaryGroupedTypeLabels: mean, then event rate and log event rate, then rate.
     */
    public static final String firstLevelSingleGroupSummaryCategories[] = {
        NbBundle.getMessage(IEffectSizeValue.class, "singleGroupSummary.meanCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "singleGroupSummary.binaryCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "singleGroupSummary.incidenceRatesCategory")
    };

    /**
     * Names of the second level categories of correlation effect sizes.
     */
    public static final String secondLevelCorrelationsESCategories[] = {
        NbBundle.getMessage(IEffectSizeValue.class, "pearsonsCorrelationsCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "kendallsCorrelationsCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "spearmansCorrelationsCategory")
    };

    /**
     * Names of the first level categories for Cronbach values.
     */
    public static final String firstLevelCronbachCategories[] = {
        NbBundle.getMessage(IEffectSizeValue.class, "meanCategory")
    };

    /**
     * Names of the second level categories of mean effect sizes.
     */
    public static final String secondLevelMeansESCategories[] = {
        NbBundle.getMessage(IEffectSizeValue.class, "meanIndipendentGroupsOneTimeCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "meanMatchedGroupsData"),
        NbBundle.getMessage(IEffectSizeValue.class, "meanIndipendentGroupsLongitudinalData"),
        NbBundle.getMessage(IEffectSizeValue.class, "meanOneGroupLongitudinalData"),
        NbBundle.getMessage(IEffectSizeValue.class, "meanDirectEffectSizesCategory")
    };

    /**
     * Names of the second level categories of binary effect sizes.
     */
    public static final String secondLevelBinaryESCategories[] = {
        NbBundle.getMessage(IEffectSizeValue.class, "binaryIndipendentGroupsCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "binaryIndipendentGroupsRetrospectiveCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "binaryMatchedGroupsCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "binaryCrossoverGroupsCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "binaryLongitudinalCategory"),
        NbBundle.getMessage(IEffectSizeValue.class, "binaryDirectEffectSizesCategory")
    };

    /**
     * Names of the second level categories of rate effect sizes.
     */
    public static final String secondLevelRatesESCategories[] = {
        NbBundle.getMessage(IEffectSizeValue.class, "ratesIndipendentgroups"),
        NbBundle.getMessage(IEffectSizeValue.class, "ratesDirectEffectSizesCategory")
    };

    /**
     * Method for retrieving the name assigned to the study considered by the
     * object.
     *
     * @return
     */
    public String getName();

    /**
     * Method for retrieving the categories of the effect size.
     *
     * @return
     */
    public String getEffectSizeValueCategory();

    /**
     * Method for retrieving the sub-categories of the effect size.
     *
     * @return
     */
    public String getEffectSizeValueSubCategory();

    /**
     * Method for retrieving Hedges G results.
     *
     * @return
     */
    public HedgessGEffectSizeResults getHedgessGEffectSizeResults();

    /**
     * Method for setting HedgessG results.
     *
     * @param hedgessGEffectSizeResults
     */
    public void setHedgessGEffectSizeResults(HedgessGEffectSizeResults hedgessGEffectSizeResults);

    /**
     * Method for retrieving Cohens D results.
     *
     * @return
     */
    public CohensDEffectSizeResults getCohensDEffectSizeResults();

    /**
     * Method for setting CohensD results.
     *
     * @param cohensDEffectSizeResults
     */
    public void setCohensDEffectSizeResults(CohensDEffectSizeResults cohensDEffectSizeResults);

    /**
     * Method for retrieving row difference in means results.
     *
     * @return
     */
    public RowDifferenceInMeansEffectSizeResults getRowDifferenceInMeansEffectSizeResults();

    /**
     * Method for setting RowDifferenceInMeans results.
     *
     * @param rowDifferenceInMeansEffectSizeResults
     */
    public void setRowDifferenceInMeansEffectSizeResults(RowDifferenceInMeansEffectSizeResults rowDifferenceInMeansEffectSizeResults);

    /**
     * Method for retrieving standard paired difference results.
     *
     * @return
     */
    public StandardPairedDifferenceEffectSizeResults getStandardPairedDifferenceEffectSizeResults();

    /**
     * Method for setting StandardPairedDifference results.
     *
     * @param standardPairedDifferenceEffectSizeResults
     */
    public void setStandardPairedDifferenceEffectSizeResults(StandardPairedDifferenceEffectSizeResults standardPairedDifferenceEffectSizeResults);

    /**
     * Method for retrieving correlation results.
     *
     * @return
     */
    public CorrelationEffectSizeResults getCorrelationEffectSizeResults();

    /**
     * Method for setting Correlation results.
     *
     * @param correlationEffectSizeResults
     */
    public void setCorrelationEffectSizeResults(CorrelationEffectSizeResults correlationEffectSizeResults);

    /**
     * Method for retrieving Fisher's Z results.
     *
     * @return
     */
    public FishersZEffectSizeResults getFishersZEffectSizeResults();

    /**
     * Method for setting FishersZ results.
     *
     * @param fishersZEffectSizeResults
     */
    public void setFishersZEffectSizeResults(FishersZEffectSizeResults fishersZEffectSizeResults);

    /**
     * Method for retrieving Odds ratio results.
     *
     * @return
     */
    public OddsRatioEffectSizeResults getOddsRatioEffectSizeResults();

    /**
     * Method for setting OddsRatio results.
     *
     * @param oddsRatioEffectSizeResults
     */
    public void setOddsRatioEffectSizeResults(OddsRatioEffectSizeResults oddsRatioEffectSizeResults);

    /**
     * Method for retrieving Odds ratio MH results.
     *
     * @return
     */
    public MHOddsRatioEffectSizeResults getMHOddsRatioEffectSizeResults();

    /**
     * Method for setting MHOddsRatio results.
     *
     * @param mHOddsRatioEffectSizeResults
     */
    public void setMHOddsRatioEffectSizeResults(MHOddsRatioEffectSizeResults mHOddsRatioEffectSizeResults);

    /**
     * Method for retrieving Peto Odds ratio results.
     *
     * @return
     */
    public PetoOddsRatioEffectSizeResults getPetoOddsRatioEffectSizeResults();

    /**
     * Method for setting PetoOddsRatio results.
     *
     * @param petoOddsRatioEffectSizeResults
     */
    public void setPetoOddsRatioEffectSizeResults(PetoOddsRatioEffectSizeResults petoOddsRatioEffectSizeResults);

    /**
     * Method for retrieving Log Odds ratio results.
     *
     * @return
     */
    public LogOddsRatioEffectSizeResults getLogOddsRatioEffectSizeResults();

    /**
     * Method for setting LogOddsRatio results.
     *
     * @param logOddsRatioEffectSizeResults
     */
    public void setLogOddsRatioEffectSizeResults(LogOddsRatioEffectSizeResults logOddsRatioEffectSizeResults);

    /**
     * Method for retrieving Log Odds ratio MH results.
     *
     * @return
     */
    public MHLogOddsRatioEffectSizeResults getMHLogOddsRatioEffectSizeResults();

    /**
     * Method for setting MHLogOddsRatio results.
     *
     * @param mHLogOddsRatioEffectSizeResults
     */
    public void setMHLogOddsRatioEffectSizeResults(MHLogOddsRatioEffectSizeResults mHLogOddsRatioEffectSizeResults);

    /**
     * Method for retrieving Log Peto Odds ratio results.
     *
     * @return
     */
    public LogPetoOddsRatioEffectSizeResults getLogPetoOddsRatioEffectSizeResults();

    /**
     * Method for setting LogPetoOddsRatio results.
     *
     * @param logPetoOddsRatioEffectSizeResults
     */
    public void setLogPetoOddsRatioEffectSizeResults(LogPetoOddsRatioEffectSizeResults logPetoOddsRatioEffectSizeResults);

    /**
     * Method for retrieving Risk ratio results.
     *
     * @return
     */
    public RiskRatioEffectSizeResults getRiskRatioEffectSizeResults();

    /**
     * Method for setting RiskRatio results.
     *
     * @param riskRatioEffectSizeResults
     */
    public void setRiskRatioEffectSizeResults(RiskRatioEffectSizeResults riskRatioEffectSizeResults);

    /**
     * Method for retrieving Risk ratio MH results.
     *
     * @return
     */
    public MHRiskRatioEffectSizeResults getMHRiskRatioEffectSizeResults();

    /**
     * Method for setting MHRiskRatio results.
     *
     * @param mHRiskRatioEffectSizeResults
     */
    public void setMHRiskRatioEffectSizeResults(MHRiskRatioEffectSizeResults mHRiskRatioEffectSizeResults);

    /**
     * Method for retrieving Log Risk ratio results.
     *
     * @return
     */
    public LogRiskRatioEffectSizeResults getLogRiskRatioEffectSizeResults();

    /**
     * Method for setting LogRiskRatio results.
     *
     * @param logRiskRatioEffectSizeResults
     */
    public void setLogRiskRatioEffectSizeResults(LogRiskRatioEffectSizeResults logRiskRatioEffectSizeResults);

    /**
     * Method for retrieving Log Risk ratio MH results.
     *
     * @return
     */
    public MHLogRiskRatioEffectSizeResults getMHLogRiskRatioEffectSizeResults();

    /**
     * Method for setting MHLogRiskRatio results.
     *
     * @param mHLogRiskRatioEffectSizeResults
     */
    public void setMHLogRiskRatioEffectSizeResults(MHLogRiskRatioEffectSizeResults mHLogRiskRatioEffectSizeResults);

    /**
     * Method for retrieving Risk difference results.
     *
     * @return
     */
    public RiskDifferenceEffectSizeResults getRiskDifferenceEffectSizeResults();

    /**
     * Method for setting RiskDifference results.
     *
     * @param riskDifferenceEffectSizeResults
     */
    public void setRiskDifferenceEffectSizeResults(RiskDifferenceEffectSizeResults riskDifferenceEffectSizeResults);

    /**
     * Method for retrieving Risk difference MH results.
     *
     * @return
     */
    public MHRiskDifferenceEffectSizeResults getMHRiskDifferenceEffectSizeResults();

    /**
     * Method for setting MHRiskDifference results.
     *
     * @param mHRiskDifferenceEffectSizeResults
     */
    public void setMHRiskDifferenceEffectSizeResults(MHRiskDifferenceEffectSizeResults mHRiskDifferenceEffectSizeResults);

    /**
     * Method for retrieving Rate ratio results.
     *
     * @return
     */
    public RateRatioEffectSizeResults getRateRatioEffectSizeResults();

    /**
     * Method for setting RateRatio results.
     *
     * @param rateRatioEffectSizeResults
     */
    public void setRateRatioEffectSizeResults(RateRatioEffectSizeResults rateRatioEffectSizeResults);

    /**
     * Method for retrieving Log Rate ratio results.
     *
     * @return
     */
    public LogRateRatioEffectSizeResults getLogRateRatioEffectSizeResults();

    /**
     * Method for setting LogRateRatio results.
     *
     * @param logRateRatioEffectSizeResults
     */
    public void setLogRateRatioEffectSizeResults(LogRateRatioEffectSizeResults logRateRatioEffectSizeResults);

    /**
     * Method for retrieving Rate difference results.
     *
     * @return
     */
    public RateDifferenceEffectSizeResults getRateDifferenceEffectSizeResults();

    /**
     * Method for setting RateDifference results.
     *
     * @param rateDifferenceEffectSizeResults
     */
    public void setRateDifferenceEffectSizeResults(RateDifferenceEffectSizeResults rateDifferenceEffectSizeResults);

    /**
     * Method for retrieving hazard ratio results.
     *
     * @return
     */
    public HazardRatioEffectSizeResults getHazardRatioEffectSizeResults();

    /**
     * Method for setting HazardRatio results.
     *
     * @param hazardRatioEffectSizeResults
     */
    public void setHazardRatioEffectSizeResults(HazardRatioEffectSizeResults hazardRatioEffectSizeResults);

    /**
     * Method for retrieving log Hazard ratio results.
     *
     * @return
     */
    public LogHazardRatioEffectSizeResults getLogHazardRatioEffectSizeResults();

    /**
     * Method for setting LogHazardRatio results.
     *
     * @param logHazardRatioEffectSizeResults
     */
    public void setLogHazardRatioEffectSizeResults(LogHazardRatioEffectSizeResults logHazardRatioEffectSizeResults);

    /**
     * These four one-group summary results match the four oneGroupSummaryValueTypeLabels entries,
     * though they are declared here in a different order.
     */
    public OneGroupSummaryEventRateEffectSizeResults getOneGroupSummaryEventRateEffectSizeResults();

    public OneGroupSummaryLogEventRateEffectSizeResults getOneGroupSummaryLogEventRateEffectSizeResults();

    public OneGroupSummaryMeanEffectSizeResults getOneGroupSummaryMeanEffectSizeResults();

    public OneGroupSummaryRateEffectSizeResults getOneGroupSummaryRateEffectSizeResults();

    /**
     * This method returns the results of the default effect size for this type
     * of effect size.
     *
     * @return
     */
    public IEffectSizeResults getDefaultEffectSizeResults();

    public String getCalculationEffectSizeResultName();

    public String getConversionEffectSizeResultName();

    /**
     * Method for retrieving the kind of effect direction supported by this
     * object.
     *
     * @return
     */
    public int getEffectDirection();

    /**
     * Method for retrieving the confidence interval in which the value
     * of the estimators are considered valid for these values.
     *
     * @return
     */
    public double getConfidenceInterval();

    /**
     * Method for setting the confidence interval in which the value of the
     * estimators are considered valid for these values.
     *
     * @param newConfidenceInterval
     */
    public void setConfidenceInterval(double newConfidenceInterval);

    /**
     * Method for retrieving the number of patients taken in consideration.
     *
     * @return
     */
    public ISampleSizeValue getISampleSizeValue();

    /**
     * Method for calculation all the possible effect sizes for this data type.
     */
    public void calculateAllffectSizes();
}
