/*
 * Builds one report row for a subgroup across the studies of its topic. It counts the outcome
 * branches under every branch of the subgroup and collects the distinct studies those branches
 * belong to, sorted by name. It also merges each branch's missing-data locations into one
 * ModelMissingReport, then returns all of this as a ModelVariableInstanceReport. The method
 * declares DatabaseTreeNullException and leaves it to the caller.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.StudyNameComparator;
import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.tools.DatabaseRowCompleteName;

/**
 * Builds the variable report of a single subgroup
 */
public class SubgroupSingleVariableBuilder extends ASingleVariableController {

	/**
	 * Subgroup
	 */
	private Subgroup subgroup;

	/**
	 * Create a new subgroup single variable builder
	 *
	 * @param subgroup
	 * @param applicationEventWorker
	 */
	public SubgroupSingleVariableBuilder(Subgroup subgroup, IApplicationManager applicationEventWorker) {
		super(applicationEventWorker);
		this.subgroup = subgroup;

	}

	/**
	 * @return the subgroup
	 */
	public Subgroup getSubgroup() {
		return subgroup;
	}

	@Override
	public ModelVariableInstanceReport buildModelVariableInstanceReport() throws DatabaseTreeNullException {

		List<Subgroupbranch> allSubgroupbranchesOfSubgroup = getApplicationEventWorker().getIDataFunction().getAllSubgroupbranchesOfSubgroup(subgroup);
		int n_es = 0;
		for (Subgroupbranch cb : allSubgroupbranchesOfSubgroup) {
			// n_es totals outcome branches over all subgroup branches; for example, branches
			// holding 2 and 3 outcome branches give 5.
			n_es += getApplicationEventWorker().getIDataFunction().getAllOutcomebranchsOfSubgroupbranch(cb.getId()).size();
		}
		ModelMissingReport missing = new ModelMissingReport();
		ArrayList<Long> studiesIds = new ArrayList<>();
		ArrayList<Study> studies = new ArrayList<>();
		for (Subgroupbranch sbb : allSubgroupbranchesOfSubgroup) {
			Study s = getApplicationEventWorker().getIDataFunction().getStudy(sbb.getStudyId());
			// Several branches can share a study, so the id list makes sure each study is added
			// once.
			if (!studiesIds.contains(s.getId())) {
				studiesIds.add(s.getId());
				studies.add(s);
			}
			List<DatabaseRowCompleteName> findSubgroupbranchMissingLocations = DatabaseFunctions.findSubgroupbranchMissingLocations(sbb, getApplicationEventWorker());
			for (DatabaseRowCompleteName tmp : findSubgroupbranchMissingLocations) {
				// When a location names no outcome, timepoint or comparison, the subgroup name is
				// cleared on that row before its composite name is taken.
				if (tmp.getOutcomeName() == null && tmp.getTimepointId() == null && tmp.getComparisonName() == null) {
					tmp.setSubgroupName(null);
				}
				missing.addError(tmp.getCompositeName());
			}
		}
		Collections.sort(studies, new StudyNameComparator());

		return new ModelVariableInstanceReport(subgroup.getName(), studies, n_es, missing);
	}
}
