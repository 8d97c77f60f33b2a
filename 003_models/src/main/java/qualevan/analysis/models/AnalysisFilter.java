/*
 * Holds every setting an analysis run needs: the effect size label, the random and fixed model
 * switches, which levels to combine, excluded studies, moderators and moderator values,
 * per-moderator T² handling, assumed correlations, a confidence multiplier and the
 * publication-bias search side. Effect sizes are named by their bundle display labels.
 * findCalculationEffectSizeType moves a label to the scale the calculation works on, and
 * doLastConversion brings a finished result back to the display scale. The filter is saved to an
 * XML string and restored through the java.beans encoder and decoder, which work through getter
 * and setter pairs.
 */
package qualevan.analysis.models;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qualevan.effectsizes.models.ESRConversions;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

// AnalysisFilter contains all the needed information for performing an analysis of a dataset.
public class AnalysisFilter implements Serializable
{
    /**
     * Indexed by separateTSquare and aggregateTSquare, so a stored 0 or 1 picks its label here;
     * being static, it is not written to XML.
     */
    public static final String [] tSquareType = {"Do not combine T²", "Combine T²"};
    public static final int separateTSquare = 0;
    public static final int aggregateTSquare = 1;

    // gets or sets the way T² is used per moderator in the analysis:
    // value 0 means separate, 1 means aggregated
    protected Map<Integer, Integer> categoricalTSquareType = new HashMap<Integer, Integer>();
    /**
     * Returns the live map, not a copy, so a caller's put changes this filter directly.
     */
    public Map<Integer, Integer> getCategoricalTSquareType() {
        return categoricalTSquareType;
    }
    public void setCategoricalTSquareType(Map<Integer, Integer> categoricalTSquareType) {
        this.categoricalTSquareType = categoricalTSquareType;
    }

    /**
     * Keyed by Long where categoricalTSquareType uses Integer; it starts empty, so get returns
     * null for any key not yet put.
     */
    protected Map<Long, Integer> recodedTSquareType = new HashMap<Long, Integer>();
    public Map<Long, Integer> getRecodedTSquareType()    {
        return recodedTSquareType;
    }
    public void setRecodedTSquareType(Map<Long, Integer> recodedTSquareType)   {
        this.recodedTSquareType = recodedTSquareType;
    }

    // gets or sets the effect size type to be analyzed
    protected String effectSizeType = NbBundle.getMessage(IEffectSizeValue.class, "cohensDLabel");
    
    /**
     * Defaults to the bundle text under key cohensDLabel. The value is compared with String.equals
     * against fresh bundle lookups, so it must match the localized label exactly or every mapping
     * below falls to its last branch.
     */
    public String getEffectSizeType() {
        return effectSizeType;
    }
    // this function belongs to the presentation layer
    public String getPressEffectSizeType ()
    {
        // Returns the stored display label unchanged; having no setter, it is not written to XML.
        return getEffectSizeType();
    }
    /**
     * No check is made; an unknown label is kept and later passes through both conversions
     * unchanged.
     */
    public void setEffectSizeType(String effectSizeType) {
        this.effectSizeType = effectSizeType;}

    // this function is for the business layer
    public String getCalculationEffectSizeType ()
    {
        // Example: with the oddsRatioLabel text stored this returns the logOddsRatioLabel text,
        // while the cohensDLabel default comes back unchanged.
        return findCalculationEffectSizeType(getPressEffectSizeType());
    }

    /**
     * Six ratio and rate labels map to their log forms and the correlation label maps to the
     * fishersZLabel text; any other label is returned as it is. A null argument throws
     * NullPointerException because equals is called on it.
     */
    public static String findCalculationEffectSizeType (String pressEffectSizeType)
    {
        if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel")))
            return NbBundle.getMessage(IEffectSizeValue.class, "logOddsRatioLabel");
        else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel")))
            return NbBundle.getMessage(IEffectSizeValue.class, "fishersZLabel");
        else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel")))
            return NbBundle.getMessage(IEffectSizeValue.class, "logHazardRatioLabel");
        else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel")))
            return NbBundle.getMessage(IEffectSizeValue.class, "logRiskRatioLabel");
        else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel")))
            return NbBundle.getMessage(IEffectSizeValue.class, "logPetoOddsRatioLabel");
        else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel")))
            return NbBundle.getMessage(IEffectSizeValue.class, "logRateRatioLabel");
        else if (pressEffectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate")))
            return NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.logEventRate");
        else
            return pressEffectSizeType;
    }

    /**
     * Pairs with findCalculationEffectSizeType and takes the display label, not the calculation
     * one. Odds ratio and correlation results are converted with the confidenceInterval value
     * passed in, the five other mapped labels use convertFromLogToNormal without it, and any other
     * label returns the same result object untouched. Example: a pooled result with the
     * oddsRatioLabel text goes through fromLogOddsRatioToOddsRatio.
     */
    public static IEffectSizeResults doLastConversion(IEffectSizeResults sourceCalculatedEffectSize, String effectSizeType, double confidenceInterval)
    {
        if (effectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel")))
            return ESRConversions.fromLogOddsRatioToOddsRatio(sourceCalculatedEffectSize, confidenceInterval);
        else if (effectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "correlationLabel")))
            return ESRConversions.fromFisherZToCorrelation(sourceCalculatedEffectSize, confidenceInterval);
        else if (effectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel")))
            return ESRConversions.convertFromLogToNormal(sourceCalculatedEffectSize);
        else if (effectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel")))
            return ESRConversions.convertFromLogToNormal(sourceCalculatedEffectSize);
        else if (effectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel")))
            return ESRConversions.convertFromLogToNormal(sourceCalculatedEffectSize);
        else if (effectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel")))
            return ESRConversions.convertFromLogToNormal(sourceCalculatedEffectSize);
        else if (effectSizeType.equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate")))
            return ESRConversions.convertFromLogToNormal(sourceCalculatedEffectSize);
        else
            return sourceCalculatedEffectSize;
    }

    // gets or sets to use the random effects model
    protected boolean randomMode = true;
    /**
     * Defaults to true while fixedMode defaults to false; the two are set independently, and
     * nothing here stops both being true or both false.
     */
    public boolean isRandomMode() {
        return randomMode;
    }
    public void setRandomMode(boolean randomMode) {
        this.randomMode = randomMode;
    }

    // gets or sets to use the fixed effects model
    protected boolean fixedMode = false;
    public boolean isFixedMode() {
        return fixedMode;
    }
    public void setFixedMode(boolean fixedMode) {
        this.fixedMode = fixedMode;
    }

    // gets or sets if all comparisons within a study should be combined to one
    protected boolean combineComparisons = false;
    /**
     * This flag and the three combine flags after it all start false and are plain switches; this
     * class neither orders nor relates them.
     */
    public boolean isCombineComparisons() {
        return combineComparisons;
    }
    public void setCombineComparisons(boolean combineComparisons) {
        this.combineComparisons = combineComparisons;
    }

    // gets or sets if timepoints should be combined within an outcome
    protected boolean combineTimepoints = false;
    public boolean isCombineTimepoints() {
        return combineTimepoints;
    }
    public void setCombineTimepoints(boolean combineTimepoints) {
        this.combineTimepoints = combineTimepoints;
    }

    // gets or sets if outcomes should be combined within a comparison
    protected boolean combineOutcomes = false;
    public boolean isCombineOutcomes() {
        return combineOutcomes;
    }
    public void setCombineOutcomes(boolean combineOutcomes) {
        this.combineOutcomes = combineOutcomes;
    }

    // gets or sets if subgroups should be combined within a comparison
    protected boolean combineSubgroups = false;
    public boolean isCombineSubgroups() {
        return combineSubgroups;
    }
    public void setCombineSubgroups(boolean combineSubgroups) {
        this.combineSubgroups = combineSubgroups;
    }


    // gets or sets excluded values of the recoded moderators
    protected Map<Long, List<String>> recodedModeratorsExcludedValues = new HashMap<Long, List<String>>();
    // gets or sets excluded values of the categorical moderators
    protected Map<Integer, List<String>> categoricalModeratorsExcludedValues = new HashMap<Integer, List<String>>();
    /**
     * Maps a categorical moderator key to its excluded values; the live map is returned, and an
     * absent key gives null from get rather than an empty list.
     */
    public Map<Integer, List<String>> getCategoricalModeratorsExcludedValues() {
        return categoricalModeratorsExcludedValues;
    }
   
    public void setCategoricalModeratorsExcludedValues(Map<Integer, List<String>> categoricalModeratorsExcludedValues) {
        this.categoricalModeratorsExcludedValues = categoricalModeratorsExcludedValues;
    }
    /**
     * Same shape as the categorical map but keyed by Long, matching recodedTSquareType and
     * excludedRecodedModerators.
     */
    public Map<Long, List<String>> getRecodedModeratorsExcludedValues() {
        return recodedModeratorsExcludedValues;
    }
    public void setRecodedModeratorsExcludedValues(Map<Long, List<String>> recodedModeratorsExcludedValues) {
        this.recodedModeratorsExcludedValues = recodedModeratorsExcludedValues;
    }
    /**
     * Study ids are Long, while the comparison, subgroup, timepoint and outcome lists use Integer;
     * none of these lists is checked for duplicates.
     */
    protected List<Long> excludedStudies = new ArrayList<Long>();
    protected List<Integer> excludedModerators = new ArrayList<Integer>();
    public List<Integer> getExcludedModerators() {
        return excludedModerators;
    }
    /**
     * Replaces excludedModerators itself, whatever the parameter name says; the new list is shared
     * with the caller, not copied.
     */
    public void setExcludedModerators(List<Integer> excludedCategoricalModerators) {
        this.excludedModerators = excludedCategoricalModerators;
    }

    protected List<Long> excludedRecodedModerators = new ArrayList<Long>();
    public List<Long> getExcludedRecodedModerators() {
        return excludedRecodedModerators;
    }
    public void setExcludedRecodedModerators(List<Long> excludedRecodedModerators) {
        this.excludedRecodedModerators = excludedRecodedModerators;
    }

    public List<Long> getExcludedStudies() {
        return excludedStudies;
    }
    public void setExcludedStudies(List<Long> excludedStudies) {
        this.excludedStudies = excludedStudies;
    }
    protected List<Integer> excludedComparisons = new ArrayList<Integer>();
    /**
     * Like the other exclusion getters, this returns the stored list itself, so add and remove on
     * it change the filter.
     */
    public List<Integer> getExcludedComparisons() {
        return excludedComparisons;
    }
    public void setExcludedComparisons(List<Integer> excludedComparisons) {
        this.excludedComparisons = excludedComparisons;
    }
    protected List<Integer> excludedSubgroups = new ArrayList<Integer>();
    public List<Integer> getExcludedSubgroups() {
        return excludedSubgroups;
    }
    public void setExcludedSubgroups(List<Integer> excludedSubgroups) {
        this.excludedSubgroups = excludedSubgroups;
    }
    protected List<Integer> excludedTimepoints = new ArrayList<Integer>();
    public List<Integer> getExcludedTimepoints() {
        return excludedTimepoints;
    }
    public void setExcludedTimepoints(List<Integer> excludedTimepoints) {
        this.excludedTimepoints = excludedTimepoints;
    }
    protected List<Integer> excludedOutcomes = new ArrayList<Integer>();
    public List<Integer> getExcludedOutcomes() {
        return excludedOutcomes;
    }
    public void setExcludedOutcomes(List<Integer> excludedOutcomes) {
        this.excludedOutcomes = excludedOutcomes;
    }


    /**
     * Returns null for a null or empty string. Otherwise the text becomes bytes in the platform
     * default charset, the same one writeAnalysisFilter's toString decodes with, and only the
     * first object in the XML is read. A root object of another type makes the cast throw
     * ClassCastException.
     */
    public static AnalysisFilter readAnalysisFilter(String analysisFilterString) {
        if (analysisFilterString == null || analysisFilterString.equals(""))
            return null;
        InputStream is = new ByteArrayInputStream( analysisFilterString.getBytes() );
        XMLDecoder d = new XMLDecoder(is);
        Object result = d.readObject();
        d.close();
        return (AnalysisFilter)result;
    }

    /**
     * Only properties with both a getter and a setter whose values differ from a new
     * AnalysisFilter are written, so defaults come back from the constructor when reading.
     */
    public static String writeAnalysisFilter (AnalysisFilter analysisFilter) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        XMLEncoder xmlEncoder = new XMLEncoder(baos);
        xmlEncoder.writeObject(analysisFilter);
        // close flushes the closing XML tags into the buffer; reading baos before it would give
        // truncated text.
        xmlEncoder.close();
        return baos.toString();
    }

    /**
     * Defaults to 0.50; the setter takes any double, so range checks fall to callers.
     */
    protected double correlationBetweenOutcomes = 0.50;
    public double getCorrelationBetweenOutcomes() { return correlationBetweenOutcomes; }
    public void setCorrelationBetweenOutcomes(double correlationBetweenOutcomes) { this.correlationBetweenOutcomes = correlationBetweenOutcomes; }

    protected double correlationBetweenTimepoints = 0.50;
    public double getCorrelationBetweenTimepoints() { return correlationBetweenTimepoints; }
    public void setCorrelationBetweenTimepoints(double correlationBetweenTimepoints) { this.correlationBetweenTimepoints = correlationBetweenTimepoints; }

    /**
     * A z multiplier, not a percentage: 1.95996398 is the standard normal 0.975 quantile, used for
     * a two-sided 95 percent interval.
     */
    protected double confidenceInterval = 1.95996398;
    public double getConfidenceInterval() { return confidenceInterval; }
    public void setConfidenceInterval(double confidenceInterval) { this.confidenceInterval = confidenceInterval; }

    /**
     * Gives the no-effect value on the display scale: 1 for the seven ratio and rate labels
     * listed, where equal groups give a ratio of one, and 0 for every other label, such as the
     * cohensDLabel default.
     */
    public double getNonEffectLine()
    {
        if (getEffectSizeType().equals(NbBundle.getMessage(IEffectSizeValue.class, "oddsRatioLabel"))
                ||
            getEffectSizeType().equals(NbBundle.getMessage(IEffectSizeValue.class, "petoOddsRatioLabel"))
                ||
            getEffectSizeType().equals(NbBundle.getMessage(IEffectSizeValue.class, "riskRatioLabel"))
                ||
            getEffectSizeType().equals(NbBundle.getMessage(IEffectSizeValue.class, "rateRatioLabel"))
                ||
            getEffectSizeType().equals(NbBundle.getMessage(IEffectSizeValue.class, "hazardRatioLabel"))
                ||
            getEffectSizeType().equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.eventRate"))
                ||
            getEffectSizeType().equals(NbBundle.getMessage(IEffectSizeValue.class, "oneGroupSummary.rate"))
                )
            return 1;
        else
            return 0;
    }

    // the side of the forest plot to start searching from
    public static int leftSideSearch = 0;
    /**
     * publicationBiasSearch starts at 0, which equals leftSideSearch.
     */
    public static int rightSideSearch = 1;
    /**
     * Private, unlike the other fields, but still saved to XML through its getter and setter pair.
     */
    private int publicationBiasSearch = 0;
    public int getPublicationBiasSearch()
    {
        return publicationBiasSearch;
    }

    public void setPublicationBiasSearch(int publicationBiasSearch) {
        this.publicationBiasSearch = publicationBiasSearch;
    }

    /**
     * Instance access to the static nullValue text; with no setter it is not written to XML.
     */
    public String getNullValue()
    {
        return nullValue;
    }

    public static final String nullValue = "* Not available";
}
