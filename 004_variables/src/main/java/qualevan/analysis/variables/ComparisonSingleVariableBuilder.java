/*
 * Builds the report for one comparison. It counts the outcome branches under all of the
 * comparison's branches and gathers the distinct studies those branches belong to. It also records
 * every missing location found below each branch as an error label. The studies are sorted with
 * the study-name comparator before the report is returned.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.StudyNameComparator;
import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Study;
import qualevan.core.tools.DatabaseRowCompleteName;

public class ComparisonSingleVariableBuilder extends ASingleVariableController {

    private Comparison comparison;

    public ComparisonSingleVariableBuilder(Comparison comparison, IApplicationManager applicationEventWorker) {
        super(applicationEventWorker);
        this.comparison = comparison;
    }

    public Comparison getComparison() {
        return comparison;
    }

    @Override
    public ModelVariableInstanceReport buildModelVariableInstanceReport() throws DatabaseTreeNullException {
        List<Comparisonbranch> allComparisonbranchsOfComparison = getApplicationEventWorker().getIDataFunction().getAllComparisonbranchsOfComparison(comparison);
        // n_es sums outcome branches across all comparison branches; for example, branches with 3
        // and 2 outcome branches give 5.
        int n_es = 0;
        for (Comparisonbranch cb : allComparisonbranchsOfComparison) {
            n_es += getApplicationEventWorker().getIDataFunction().getAllOutcomebranchsOfComparisonbranch(cb.getId()).size();
        }

        ModelMissingReport missing = new ModelMissingReport();
        ArrayList<Long> studiesIds = new ArrayList<Long>();
        ArrayList<Study> studies = new ArrayList<Study>();
        for (Comparisonbranch comparisonbranch : allComparisonbranchsOfComparison) {
            Study s = getApplicationEventWorker().getIDataFunction().getStudyOfComparisonbranch(comparisonbranch.getId());
            // Studies are deduplicated by id, so several branches of one study add it once; the
            // first Study object seen is the one kept.
            if (!studiesIds.contains(s.getId())) {
                studiesIds.add(s.getId());
                studies.add(s);
            }

            List<DatabaseRowCompleteName> findComparisonbranchMissingLocations = DatabaseFunctions.findComparisonbranchMissingLocations(comparisonbranch, getApplicationEventWorker());
            for (DatabaseRowCompleteName tmp : findComparisonbranchMissingLocations) {
                // Only locations with neither an outcome name nor a timepoint id lose their
                // comparison name before becoming a label. Identical labels collapse into one
                // entry because the report is keyed by label.
                if (tmp.getOutcomeName() == null && tmp.getTimepointId() == null) {
                    tmp.setComparisonName(null);
                }
                missing.addError(tmp.getCompositeName());
            }
        }

        Collections.sort(studies, new StudyNameComparator());

        return new ModelVariableInstanceReport(comparison.getName(), studies, n_es, missing);
    }
}
