/*
 * Identifies an analysis row by study, subgroup, comparison, timepoint and outcome, keeping the
 * branch object for each except the study. elaborateName turns the five entities into a
 * slash-separated label. isEqual compares them by id, with the timepoint compared by value, and
 * never looks at the branches. duplicate and copyFrom copy references only, and the reset methods
 * clear one entity together with its branch.
 */
package qualevan.core.analysis.impl;

import qualevan.application.tools.SpeedyCopy;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;

public class AnalysisDataBeanKey implements SpeedyCopy<AnalysisDataBeanKey>
{

    public AnalysisDataBeanKey() {}

    /**
     * duplicate relies on this exact parameter order, which differs from the field order.
     */
    public AnalysisDataBeanKey(Study study, Subgroup subgroup, Comparison comparison, Integer timepoint, Outcome outcome, Outcomebranch outcomebranch, Timepointbranch timepointbranch, Comparisonbranch comparisonbranch, Subgroupbranch subgroupbranch) {
        this.study = study;
        this.subgroup = subgroup;
        this.comparison = comparison;
        this.timepoint = timepoint;
        this.outcome = outcome;
        this.outcomebranch = outcomebranch;
        this.timepointbranch = timepointbranch;
        this.comparisonbranch = comparisonbranch;
        this.subgroupbranch = subgroupbranch;
    }

    public Comparison getComparison() {
        return comparison;
    }

    public void setComparison(Comparison comparison) {
        this.comparison = comparison;
    }

    public Comparisonbranch getComparisonbranch() {
        return comparisonbranch;
    }

    public void setComparisonbranch(Comparisonbranch comparisonbranch) {
        this.comparisonbranch = comparisonbranch;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    public Outcomebranch getOutcomebranch() {
        return outcomebranch;
    }

    public void setOutcomebranch(Outcomebranch outcomebranch) {
        this.outcomebranch = outcomebranch;
    }

    public Study getStudy() {
        return study;
    }

    public void setStudy(Study study) {
        this.study = study;
    }

    public Subgroup getSubgroup() {
        return subgroup;
    }

    public void setSubgroup(Subgroup subgroup) {
        this.subgroup = subgroup;
    }

    public Subgroupbranch getSubgroupbranch() {
        return subgroupbranch;
    }

    public void setSubgroupbranch(Subgroupbranch subgroupbranch) {
        this.subgroupbranch = subgroupbranch;
    }

    public Integer getTimepoint() {
        return timepoint;
    }

    public void setTimepoint(Integer timepoint) {
        this.timepoint = timepoint;
    }

    public Timepointbranch getTimepointbranch() {
        return timepointbranch;
    }

    public void setTimepointbranch(Timepointbranch timepointbranch) {
        this.timepointbranch = timepointbranch;
    }

    /**
     * Shallow: the new key holds the same entity and branch objects as this one.
     */
    @Override
    public AnalysisDataBeanKey duplicate() {
        return new AnalysisDataBeanKey(study, subgroup, comparison, timepoint, outcome, outcomebranch, timepointbranch, comparisonbranch, subgroupbranch);
    }

    /**
     * Copies references, so both keys then share the same entity and branch objects.
     */
    @Override
    public void copyFrom(AnalysisDataBeanKey obj) {
        study = obj.study;
        subgroup = obj.subgroup;
        comparison = obj.comparison;
        timepoint = obj.timepoint;
        outcome = obj.outcome;
        outcomebranch = obj.outcomebranch;
        timepointbranch = obj.timepointbranch;
        comparisonbranch = obj.comparisonbranch;
        subgroupbranch = obj.subgroupbranch;
    }

    /**
     * Clearing both the entity and its branch drops that part from elaborateName, and makes
     * isEqual match only keys where that part is also null.
     */
    public void resetOutcome()
    {
        outcome = null;
        outcomebranch = null;
    }

    public void resetSubgroup()
    {
        subgroup = null;
        subgroupbranch = null;
    }

    public void resetComparison()
    {
        comparison = null;
        comparisonbranch = null;
    }

    public void resetTimepoint()
    {
        timepoint = null;
        timepointbranch = null;
    }

    /**
     * An id of -1 counts as absent, and the timepoint is shown 1-based after a "W". For example,
     * study "S1", a subgroup with id -1, timepoint 0 and outcome "Pain" give "S1/W1/Pain". With no
     * study the label starts with "/", and with nothing set it is empty.
     */
    public final String elaborateName()
    {
        String tmp = "";
        if (study != null)
        {
            tmp += study.getName();
        }
        if (subgroup != null && subgroup.getId() != -1)
        {
            tmp += "/" + subgroup.getName();
        }

        if (comparison != null && comparison.getId() != -1)
        {
            tmp += "/" + comparison.getName();
        }

        if (timepoint != null && timepoint != -1)
        {
            tmp += "/W" + (timepoint+1);
        }

        if (outcome != null && outcome.getId() != -1)
        {
            tmp += "/" + outcome.getName();
        }
        return tmp;
    }

    /**
     * For each of the five parts, two nulls match, one null fails, and two present values are
     * compared. A null subgroup and a subgroup with id -1 do not match here, even though
     * elaborateName renders both the same way.
     */
    public boolean isEqual(AnalysisDataBeanKey rowKey)
    {
        if (getStudy() != null && rowKey.getStudy() != null)
        {
            if (getStudy().getId() != rowKey.getStudy().getId())
            {
                return false;
            }
        } else if (getStudy() != null || rowKey.getStudy() != null)
        {
            return false;
        }

        if (getSubgroup() != null && rowKey.getSubgroup() != null)
        {
            if (getSubgroup().getId() != rowKey.getSubgroup().getId())
            {
                return false;
            }
        } else if (getSubgroup() != null || rowKey.getSubgroup() != null)
        {
            return false;
        }

        if (getComparison() != null && rowKey.getComparison() != null)
        {
            if (getComparison().getId() != rowKey.getComparison().getId())
            {
                return false;
            }
        } else if (getComparison() != null || rowKey.getComparison() != null)
        {
            return false;
        }

        if (getTimepoint() != null && rowKey.getTimepoint() != null)
        {
            // Compared with equals because timepoint is a boxed Integer, where != would compare
            // object identity.
            if (!getTimepoint().equals(rowKey.getTimepoint()))
            {
                return false;
            }
        } else if (getTimepoint() != null || rowKey.getTimepoint() != null)
        {
            return false;
        }

        if (getOutcome() != null && rowKey.getOutcome() != null)
        {
            if (getOutcome().getId() != rowKey.getOutcome().getId())
            {
                return false;
            }
        } else if (getOutcome() != null || rowKey.getOutcome() != null)
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "study: "+getStudy()
              +"\n subgroupbranch: "+getSubgroupbranch()
              +"\n subgroup: "+getSubgroup()
              +"\n comparisonbranch: "+getComparisonbranch()
              +"\n comparison: "+getComparison()
              +"\n timepointbranch: "+getTimepointbranch()
              +"\n timepoint: "+getTimepoint()
              +"\n outcomebranch: "+getOutcomebranch()
              +"\n outcome: "+getOutcome();
    }
    protected Study study;
    protected Subgroup subgroup;
    protected Comparison comparison;
    /**
     * Boxed so that null can mean no timepoint; -1 is also treated as absent by elaborateName.
     */
    protected Integer timepoint;
    protected Outcome outcome;
    protected Outcomebranch outcomebranch;
    protected Timepointbranch timepointbranch;
    protected Comparisonbranch comparisonbranch;
    protected Subgroupbranch subgroupbranch;

}
