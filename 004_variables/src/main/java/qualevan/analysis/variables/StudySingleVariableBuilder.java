/*
 * Produces one report row for a single study. It gathers the study's missing-data locations and
 * its outcome branches, then packs the study name, the branch count and a missing report into a
 * ModelVariableInstanceReport. Each call queries the data layer again, so the row reflects the
 * database at that moment.
 */
package qualevan.analysis.variables;

import java.util.List;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.tools.DatabaseRowCompleteName;

/**
 * Builds the variable report of a single study
 */
public class StudySingleVariableBuilder extends ASingleVariableController {

	/**
	 * Study
	 */
	private Study study;

	/**
	 * Create a new study single variable builder
	 *
	 * @param study
	 * @param applicationEventWorker
	 */
	public StudySingleVariableBuilder(Study study, IApplicationManager applicationEventWorker) {
		super(applicationEventWorker);
		this.study = study;

	}

	/**
	 * @return the study
	 */
	public Study getStudy() {
		return study;
	}

	@Override
	public ModelVariableInstanceReport buildModelVariableInstanceReport() {
		List<DatabaseRowCompleteName> locations = DatabaseFunctions.findStudyMissingLocations(study, getApplicationEventWorker());
		List<Outcomebranch> allOutcomebranchsOfStudy = getApplicationEventWorker().getIDataFunction().getAllOutcomebranchsOfStudy(study.getId());
		ModelMissingReport missing = new ModelMissingReport();
		for (DatabaseRowCompleteName d : locations) {
			missing.addError(d.getCompositeName());
		}

		// The studies list is null here; rows from this builder are shown by
		// TableModelStudiesReport, which never reads that list.
		return new ModelVariableInstanceReport(study.getName(), null, allOutcomebranchsOfStudy.size(), missing);
	}
}
