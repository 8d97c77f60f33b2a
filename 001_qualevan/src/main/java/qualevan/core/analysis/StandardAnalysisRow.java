package qualevan.core.analysis;

import qualevan.analysis.models.IDataEntryRow;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.ISampleSizeValue;

/**
 * Representation of a StudyRow in an analysis view table.
 * Contains everything that is needed for a row, so a TreeRow and weights.
 */
public class StandardAnalysisRow extends TreeRow implements IDataEntryRow {

    /**
     * The calculated fixed weight.
     */
    protected Double fixedWeight;
    
    /**
     * The "raw" fixed weight: the weight calculated without taking into account
     * the modifier for the "weight" select box of the analysis view.
     */
    protected double rawFixedWeight;
    
    /**
     * The "raw" random weight: the weight calculated without taking into account
     * the modifier for the "weight" select box of the analysis view.
     */
    protected double rawRandomWeight;
    
    /**
     * The calculated random weight.
     */
    protected Double randomWeight;

    /**
     * All fields are left unset. Both calculated weights stay null and both raw weights stay 0.0
     * until their setters are called.
     */
    public StandardAnalysisRow() {
    }

    /**
     * Instantiates a new study row.
     *
     * @param outcomebranch the Outcomebranch
     * @param effectsizeResultsType the type of effect that we have
     * @param iApplicationManager the IApplicationManager
     */
    public StandardAnalysisRow(Outcomebranch outcomebranch, String effectsizeResultsType, IApplicationManager iApplicationManager) {
        // The study and the other branches are resolved upward from the outcome branch by the
        // TreeRow lookups. No weight is computed, so all four weights start unset.
        super(outcomebranch, effectsizeResultsType, iApplicationManager);
    }
    
    /**
     * Instantiates a new study row.
     *
     * @param study the Study
     * @param subgroupbranch the Subgroupbranch
     * @param comparisonbranch the Comparisonbranch
     * @param timepointbranch the Timepointbranch
     * @param outcomebranch the Outcomebranch
     * @param effectsizeResultsType the type of effect that we have
     * @param iApplicationManager the IApplicationManager
     */
    public StandardAnalysisRow(Study study, Subgroupbranch subgroupbranch, Comparisonbranch comparisonbranch, Timepointbranch timepointbranch, Outcomebranch outcomebranch, String effectsizeResultsType, IApplicationManager iApplicationManager) {
        // The given study and branches are kept as they are. Only the outcome, timepoint,
        // comparison, subgroup and effect size data are loaded from them.
        super(study, subgroupbranch, comparisonbranch, timepointbranch, outcomebranch, effectsizeResultsType, iApplicationManager);
    }
    
    /**
     * Instantiates a new study row.
     *
     * @param study the Study
     * @param subgroup the Subgroup
     * @param comparison the Comparison
     * @param timepoint the Timepoint
     * @param outcome the Outcome
     * @param iEffectSizeResults the IEffectSizeResults
     * @param sampleSizeValue the sampleSizeValue
     * @param outcomebranch the Outcomebranch
     * @param timepointbranch the Timepointbranch
     * @param comparisonbranch the Comparisonbranch
     * @param subgroupbranch the Subgroupbranch
     */
    public StandardAnalysisRow(Study study, Subgroup subgroup, Comparison comparison, Integer timepoint, Outcome outcome, IEffectSizeResults iEffectSizeResults, ISampleSizeValue sampleSizeValue, Outcomebranch outcomebranch, Timepointbranch timepointbranch, Comparisonbranch comparisonbranch, Subgroupbranch subgroupbranch) {
        // Every value is taken as given, with no lookups, so no IApplicationManager is needed.
        super(study, subgroup, comparison, timepoint, outcome, iEffectSizeResults, sampleSizeValue, outcomebranch, timepointbranch, comparisonbranch, subgroupbranch);
    }
    
    /**
     * Gets the calculated fixed weight.
     *
     * @return the calculated fixed weight
     */
    @Override
    public Double getFixedWeight() {
        // Boxed, so this is null until setFixedWeight is called. Unboxing it before then throws a
        // NullPointerException.
        return fixedWeight;
    }
    
    /**
     * Sets the calculated fixed weight.
     *
     * @param fixedWeight the new calculated fixed weight
     */
    @Override
    public void setFixedWeight(Double fixedWeight) {
        this.fixedWeight = fixedWeight;
    }
    
    /**
     * Gets the "raw" fixed weight: the weight calculated without taking into account
     * the modifier for the "weight" select box of the analysis view.
     *
     * @return the "raw" fixed weight
     */
    @Override
    public double getRawFixedWeight() {
        // A primitive, so this reads 0.0 when never set. That cannot be told apart from a real
        // zero weight.
        return rawFixedWeight;
    }
    
    /**
     * Sets the "raw" fixed weight: the weight calculated without taking into account
     * the modifier for the "weight" select box of the analysis view.
     *
     * @param rawFixedWeight the new "raw" fixed weight
     */
    @Override
    public void setRawFixedWeight(double rawFixedWeight) {
        this.rawFixedWeight = rawFixedWeight;
    }
    
    /**
     * Gets the "raw" random weight: the weight calculated without taking into account
     * the modifier for the "weight" select box of the analysis view.
     *
     * @return the "raw" random weight
     */
    @Override
    public double getRawRandomWeight() {
        // A primitive, so this reads 0.0 when never set, the same as a real zero weight.
        return rawRandomWeight;
    }
    
    /**
     * Sets the "raw" random weight: the weight calculated without taking into account
     * the modifier for the "weight" select box of the analysis view.
     *
     * @param rawRandomWeight the new "raw" random weight
     */
    @Override
    public void setRawRandomWeight(double rawRandomWeight) {
        this.rawRandomWeight = rawRandomWeight;
    }
    
    /**
     * Gets the calculated random weight.
     *
     * @return the calculated random weight
     */
    @Override
    public Double getRandomWeight() {
        // Boxed, so this is null until setRandomWeight is called. Unboxing it before then throws a
        // NullPointerException.
        return randomWeight;
    }
    
    /**
     * Sets the calculated random weight.
     *
     * @param randomWeight the new calculated random weight
     */
    @Override
    public void setRandomWeight(Double randomWeight) {
        this.randomWeight = randomWeight;
    }
}
