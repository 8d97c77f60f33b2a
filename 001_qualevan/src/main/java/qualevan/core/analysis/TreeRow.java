package qualevan.core.analysis;

import java.util.Objects;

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
import qualevan.effectsizes.models.ESVTools;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.effectsizes.models.ISampleSizeValue;

/**
 * A table row keyed by study, subgroup, comparison, timepoint and outcome, carrying effect size
 * results and a sample size value. In key comparisons the study is matched by reference and the
 * subgroup, comparison and outcome by id.
 */
public abstract class TreeRow implements IDataEntryRow {

    /**
     * The Study
     */
    protected Study study;
    /**
     * The Subgroup
     */
    protected Subgroup subgroup;
    /**
     * The Comparison
     */
    protected Comparison comparison;
    /**
     * The Timepoint
     */
    protected Integer timepoint;
    /**
     * The Outcome
     */
    protected Outcome outcome;
    /**
     * The IEffectSizeResults
     */
    protected IEffectSizeResults iEffectSizeResults;
    /**
     * The sampleSizeValue
     */
    protected ISampleSizeValue sampleSizeValue;
    /**
     * The Outcomebranch
     */
    protected Outcomebranch outcomebranch;
    
    /**
     * Only isCombined reads this, and nothing in this class sets it, so it stays false here.
     */
    protected boolean combined = false;
    /**
     * The Timepointbranch corresponding to the TreeRow
     */
    protected Timepointbranch timepointbranch;
    /**
     * The Comparisonbranch corresponding to the TreeRow
     */
    protected Comparisonbranch comparisonbranch;
    /**
     * The Subgroupbranch corresponding to the TreeRow
     */
    protected Subgroupbranch subgroupbranch;

    /**
     * All values are stored as given and nothing is looked up. The timepoint is kept as a plain
     * Integer, not as a loaded object.
     */
    public TreeRow(Study study, Subgroup subgroup, Comparison comparison, Integer timepoint, Outcome outcome, IEffectSizeResults iEffectSizeResults, ISampleSizeValue sampleSizeValue, Outcomebranch outcomebranch, Timepointbranch timepointbranch, Comparisonbranch comparisonbranch, Subgroupbranch subgroupbranch) {
        this.study = study;
        this.subgroup = subgroup;
        this.comparison = comparison;
        this.timepoint = timepoint;
        this.outcome = outcome;
        this.iEffectSizeResults = iEffectSizeResults;
        this.sampleSizeValue = sampleSizeValue;
        this.outcomebranch = outcomebranch;
        this.timepointbranch = timepointbranch;
        this.comparisonbranch = comparisonbranch;
        this.subgroupbranch = subgroupbranch;
    }

    /**
     * Instantiates a new TreeRow. Take the effect that is already
     * computed from the database
     *
     * @param study the Study of the new TreeRow
     * @param subgroupbranch the Subgroupbranch of the new TreeRow
     * @param comparisonbranch the Comparisonbranch of the new
     * TreeRow
     * @param timepointbranch the Timepointbranch of the new
     * TreeRow
     * @param outcomebranch the Outcomebranch of the new TreeRow
     * @param effectsizeResultsType the type of the IEffectSizeResults that we
     * need
     * @param iApplicationManager the IApplicationManager
     */
    public TreeRow(Study study, Subgroupbranch subgroupbranch, Comparisonbranch comparisonbranch, Timepointbranch timepointbranch, Outcomebranch outcomebranch, String effectsizeResultsType, IApplicationManager iApplicationManager) {
        // The study and branches must be assigned before costruisci, which reads all four
        // branches.
        this.study = study;
        this.outcomebranch = outcomebranch;
        this.timepointbranch = timepointbranch;
        this.comparisonbranch = comparisonbranch;
        this.subgroupbranch = subgroupbranch;

        costruisci(effectsizeResultsType, iApplicationManager);
    }

    /**
     * Instantiates a new TreeRow. Is needed only the Outcomebranch.
     *
     * @param outcomebranch the Outcomebranch of the new TreeRow
     * @param effectsizeResultsType the type of the IEffectSizeResults that we
     * need
     * @param iApplicationManager the IApplicationManager
     */
    public TreeRow(Outcomebranch outcomebranch, String effectsizeResultsType, IApplicationManager iApplicationManager) {
        this.outcomebranch = outcomebranch;

        // Each lookup reads an id from the branch found by the step before. The order runs
        // outcome, timepoint, comparison and subgroup branch, then study, and cannot be
        // rearranged.
        this.timepointbranch = iApplicationManager.getIDataFunction().getTimepointbranch(this.outcomebranch.getTimepointbranchId());
        this.comparisonbranch = iApplicationManager.getIDataFunction().getComparisonbranch(this.timepointbranch.getComparisonbranchId());
        this.subgroupbranch = iApplicationManager.getIDataFunction().getSubgroupbranch(this.comparisonbranch.getSubgroupbranchId());
        this.study = iApplicationManager.getIDataFunction().getStudy(this.subgroupbranch.getStudyId());

        costruisci(effectsizeResultsType, iApplicationManager);
    }

    /**
     * Everything stays null. getName dereferences the study, so it needs setStudy first.
     */
    public TreeRow() {
    }

    /**
     * Loads the outcome, timepoint, comparison, subgroup, effect size results
     * and sample size value from the branches.
     */
    private void costruisci(String effectsizeResultsType, IApplicationManager iApplicationManager) {
        // The outcome, comparison and subgroup are loaded by id. The timepoint is only the id held
        // by the timepoint branch.
        this.outcome = iApplicationManager.getIDataFunction().getOutcome(this.outcomebranch.getOutcomeId());
        this.timepoint = this.timepointbranch.getTimepointId();
        this.comparison = iApplicationManager.getIDataFunction().getComparison(this.comparisonbranch.getComparisonId());
        this.subgroup = iApplicationManager.getIDataFunction().getSubgroup(this.subgroupbranch.getSubgroupId());

        // The results and the sample size both come from the outcome branch's stored effect size
        // value. The given type selects which results are kept.
        IEffectSizeValue esv = ESVTools.toESV(this.outcomebranch.getEffectsizevalue());
        this.iEffectSizeResults = esv.getRightResults(effectsizeResultsType);
        this.sampleSizeValue = esv.getISampleSizeValue();
    }

    /**
     * Gets the Comparison.
     *
     * @return the Comparison
     */
    public Comparison getComparison() {
        return comparison;
    }

    /**
     * Sets the Comparison.
     *
     * @param comparison the Comparison
     */
    public void setComparison(Comparison comparison) {
        this.comparison = comparison;
    }

    /**
     * Gets the Outcome.
     *
     * @return the Outcome
     */
    public Outcome getOutcome() {
        return outcome;
    }

    /**
     * Sets the Outcome.
     *
     * @param outcome the Outcome
     */
    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    /**
     * Gets the Subgroup.
     *
     * @return the Subgroup
     */
    public Subgroup getSubgroup() {
        return subgroup;
    }

    /**
     * Sets the Subgroup.
     *
     * @param subgroup the Subgroup
     */
    public void setSubgroup(Subgroup subgroup) {
        this.subgroup = subgroup;
    }

    /**
     * Gets the Timepoint.
     *
     * @return the Timepoint
     */
    public Integer getTimepoint() {
        return timepoint;
    }

    /**
     * Sets the Timepoint.
     *
     * @param timepoint the Timepoint
     */
    public void setTimepoint(Integer timepoint) {
        this.timepoint = timepoint;
    }

    /**
     * Gets the SampleSizeValue.
     *
     * @return the SampleSizeValue
     */
    public ISampleSizeValue getSampleSizeValue() {
        return sampleSizeValue;
    }

    /**
     * Sets the sampleSizeValue.
     *
     * @param sampleSizeValue the SampleSizeValue
     */
    public void setSampleSizeValue(ISampleSizeValue sampleSizeValue) {
        this.sampleSizeValue = sampleSizeValue;
    }

    /**
     * Gets the IEffectSizeResults.
     *
     * @return the IEffectSizeResults
     */
    @Override
    public IEffectSizeResults getIEffectSizeResults() {
        return iEffectSizeResults;
    }

    /**
     * Sets the iEffectSizeResults.
     *
     * @param iEffectSizeResults the IEffectSizeResults
     */
    public void setiEffectSizeResults(IEffectSizeResults iEffectSizeResults) {
        this.iEffectSizeResults = iEffectSizeResults;
    }

    /**
     * Gets the Outcomebranch corresponding to the TreeRow
     *
     * @return the Outcomebranch
     */
    public Outcomebranch getOutcomebranch() {
        return outcomebranch;
    }

    /**
     * Sets the Outcomebranch corresponding to the TreeRow
     *
     * @param outcomebranch the Outcomebranch
     */
    public void setOutcomebranch(Outcomebranch outcomebranch) {
        this.outcomebranch = outcomebranch;
    }

    /**
     * Gets the Study of the TreeRow
     *
     * @return the Study
     */
    public Study getStudy() {
        return study;
    }

    /**
     * Sets the Study of the TreeRow
     *
     * @param study the Study
     */
    public void setStudy(Study study) {
        this.study = study;
    }

    /**
     * Gets the Comparisonbranch of the TreeRow
     *
     * @return the Comparisonbranch
     */
    public Comparisonbranch getComparisonbranch() {
        return comparisonbranch;
    }

    /**
     * Sets the Comparisonbranch of the TreeRow
     *
     * @param comparisonbranch the Comparisonbranch
     */
    public void setComparisonbranch(Comparisonbranch comparisonbranch) {
        this.comparisonbranch = comparisonbranch;
    }

    /**
     * Gets the Subgroupbranch of the TreeRow
     *
     * @return the Subgroupbranch
     */
    public Subgroupbranch getSubgroupbranch() {
        return subgroupbranch;
    }

    /**
     * Sets the Subgroupbranch of the TreeRow
     *
     * @param subgroupbranch the Subgroupbranch
     */
    public void setSubgroupbranch(Subgroupbranch subgroupbranch) {
        this.subgroupbranch = subgroupbranch;
    }

    /**
     * Gets the Timepointbranch of the TreeRow
     *
     * @return the Timepointbranch
     */
    public Timepointbranch getTimepointbranch() {
        return timepointbranch;
    }

    /**
     * Sets the Timepointbranch of the TreeRow
     *
     * @param timepointbranch the Timepointbranch
     */
    public void setTimepointbranch(Timepointbranch timepointbranch) {
        this.timepointbranch = timepointbranch;
    }

    /**
     * Construct the name of the TreeRow
     *
     * @return the name of the TreeRow
     */
    @Override
    public String getName() {
        // The study name is joined by "/" with each part that is present and whose id is not -1.
        // Example: study "S", subgroup id -1, comparison "C", timepoint 6, outcome "O" gives
        // "S/C/6/O".
        String tmp = this.study.getName();

        if ((this.subgroup != null) && (this.subgroup.getId() != -1)) {
            tmp += "/" + this.subgroup.getName();
        }
        if ((this.comparison != null) && (this.comparison.getId() != -1)) {
            tmp += "/" + this.comparison.getName();
        }
        if ((this.timepoint != null) && (this.timepoint != -1)) {
            tmp += "/" + this.timepoint.toString();
        }
        if ((this.outcome != null) && (this.outcome.getId() != -1)) {
            tmp += "/" + this.outcome.getName();
        }
        return tmp;
    }

    /**
     * Method that checks if two TreeRow have the same key except the outcome.
     * So hasTheSameKeyUntilTimepointbranch is true if the spcified TreeRow has
     * the study, the subgroup, the comparison and the timepoint equal to those
     * of "this".
     *
     * @param row the TreeRow
     * @return true if the spcified TreeRow has the study, the subgroup, the
     * comparison and the timepoint equal to those of "this"
     */
    public boolean hasTheSameKeyUntilTimepointbranch(TreeRow row) {
        // These checks return false when exactly one side lacks a study, subgroup or comparison.
        // Two nulls pass through to the next test.
        if (((this.getStudy() == null) && (row.getStudy() != null)) || ((this.getStudy() != null) && (row.getStudy() == null))) {
            return false;
        }
        if (((this.getSubgroup() == null) && (row.getSubgroup() != null)) || ((this.getSubgroup() != null) && (row.getSubgroup() == null))) {
            return false;
        }
        if (((this.getComparison() == null) && (row.getComparison() != null)) || ((this.getComparison() != null) && (row.getComparison() == null))) {
            return false;
        }

        // The study is compared by reference, the subgroup and comparison by id, and the timepoint
        // with Objects.equals, so two null timepoints match. Two null subgroups or two null
        // comparisons also match.
        if ((this.getStudy() == row.getStudy()) && ((this.getSubgroup() == null) || (this.getSubgroup().getId() == row.getSubgroup().getId())) && ((this.getComparison() == null) || (this.getComparison().getId() == row.getComparison().getId())) && Objects.equals(this.getTimepoint(), row.getTimepoint())) {
            return true;
        }
        return false;
    }
    
    /**
     * Like hasTheSameKeyUntilTimepointbranch(TreeRow), but the subgroup, the
     * comparison and the timepoint are only compared when they are not combined.
     */
    public boolean hasTheSameKeyUntilTimepointbranch(TreeRow row, boolean subgroupCombined, boolean comparisonCombined, boolean timepointCombined) {
        if (((this.getStudy() == null) && (row.getStudy() != null)) || ((this.getStudy() != null) && (row.getStudy() == null))) {
            return false;
        }
        // A combined level is skipped entirely, so rows that differ only there still match.
        if (!subgroupCombined) {
            if (((this.getSubgroup() == null) && (row.getSubgroup() != null)) || ((this.getSubgroup() != null) && (row.getSubgroup() == null))) {
                return false;
            }
            // Two null subgroups match. Otherwise both are non-null and their ids are compared.
            if ((this.getSubgroup() != null) && (this.getSubgroup().getId() != row.getSubgroup().getId())) {
                return false;
            }
        }
        
        if (!comparisonCombined) {
            if (((this.getComparison() == null) && (row.getComparison() != null)) || ((this.getComparison() != null) && (row.getComparison() == null))) {
                return false;
            }
            // Two null comparisons match. Otherwise both are non-null and their ids are compared.
            if ((this.getComparison() != null) && (this.getComparison().getId() != row.getComparison().getId())) {
                return false;
            }
        }
        
        if (!timepointCombined) {
            if (((this.getTimepoint() == null) && (row.getTimepoint() != null)) || ((this.getTimepoint() != null) && (row.getTimepoint() == null))) {
                return false;
            }
            // After the null check above, this only decides between two non-null timepoints. Two
            // nulls match.
            if (!Objects.equals(this.getTimepoint(), row.getTimepoint())) {
                return false;
            }
        }
        
        // The study is compared by reference, so distinct Study objects never match, even for the
        // same study.
        if (this.getStudy() != row.getStudy()) {
            return false;
        }

        return true;
    }

    /**
     * Method that checks if two TreeRow have the same key. So hasTheSameKey is
     * true if the spcified TreeRow has the study, the subgroup, the comparison,
     * the timepoint and the outcome equal to those of "this".
     *
     * @param row the TreeRow
     * @return true if the spcified TreeRow has the study, the subgroup, the
     * comparison, the timepoint and the outcome equal to those of "this"
     */
    public boolean hasTheSameKey(TreeRow row) {
        // The outcome is checked only once the rest of the key matches.
        if (!this.hasTheSameKeyUntilTimepointbranch(row)) {
            return false;
        }

        if (((this.getOutcome() == null) && (row.getOutcome() != null)) || ((this.getOutcome() != null) && (row.getOutcome() == null))) {
            return false;
        }

        // Two null outcomes match. Otherwise both are non-null and their ids are compared.
        if ((this.getOutcome() == null) || (this.getOutcome().getId() == row.getOutcome().getId())) {
            return true;
        }

        return false;
    }

    public boolean isCombined() {
        return combined;
    }

    /**
     * This writes the same field as setiEffectSizeResults.
     */
    public void setIEffectSizeResults(IEffectSizeResults iEffectSizeResults) {
        this.iEffectSizeResults = iEffectSizeResults;
    }
    
}
