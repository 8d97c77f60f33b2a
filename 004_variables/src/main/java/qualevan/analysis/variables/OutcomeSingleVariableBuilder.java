/*
 * Builds the report for one outcome. For each of its outcome branches it records the owning study
 * once, and it marks the branch as an error when the branch has no effect-size value. The
 * effect-size count is the number of outcome branches, with or without values. Studies are sorted
 * by name.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.StudyNameComparator;
import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.tools.DatabaseRowCompleteName;

public class OutcomeSingleVariableBuilder extends ASingleVariableController {

	private Outcome outcome;

	public OutcomeSingleVariableBuilder(Outcome outcome, IApplicationManager applicationEventWorker) {
		super(applicationEventWorker);
		this.outcome = outcome;
	}

	public Outcome getOutcome() {
		return outcome;
	}

	@Override
	public ModelVariableInstanceReport buildModelVariableInstanceReport() throws DatabaseTreeNullException {
		List<Outcomebranch> allOutcomebranchsOfOutcome = getApplicationEventWorker().getIDataFunction().getAllOutcomebranchsOfOutcome(outcome);

		ModelMissingReport missing = new ModelMissingReport();
		ArrayList<Long> studiesIds = new ArrayList<Long>();
		ArrayList<Study> studies = new ArrayList<Study>();
		for (Outcomebranch ob : allOutcomebranchsOfOutcome) {
			// The study is fetched again by id after its id is read, so the list holds the Study
			// returned by getStudy.
			long studyId = getApplicationEventWorker().getIDataFunction().getStudyOfOutcomebranch(ob.getId()).getId();
			if (!studiesIds.contains(studyId)) {
				studiesIds.add(studyId);
				studies.add(getApplicationEventWorker().getIDataFunction().getStudy(studyId));
			}

			DatabaseRowCompleteName location = DatabaseFunctions.findOutcomebranchMissingLocations(ob, getApplicationEventWorker());
			if (location != null) {
				// The outcome name is cleared before the label is built, so labels in this
				// outcome's own report carry no outcome name.
				location.setOutcomeName(null);
				missing.addError(location.getCompositeName());
			}
		}
		Collections.sort(studies, new StudyNameComparator());

		return new ModelVariableInstanceReport(outcome.getName(), studies, allOutcomebranchsOfOutcome.size(), missing);
	}
}
