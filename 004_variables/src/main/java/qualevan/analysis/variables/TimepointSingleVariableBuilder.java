/*
 * Builds one report row for a single timepoint index across a whole topic. It fetches the topic's
 * timepoint branches at that index, sums their outcome branches and lists each owning study once,
 * in name order. It also merges every branch's missing-data locations into one ModelMissingReport.
 * The row is labelled from the index and returned as a ModelVariableInstanceReport.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.StudyNameComparator;
import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Timepointbranch;
import qualevan.core.tools.DatabaseRowCompleteName;

/**
 * Builds the variable report of a single visit of a topic
 */
public class TimepointSingleVariableBuilder extends ASingleVariableController {

	/**
	 * Topic
	 */
	private long topicId;
	/**
	 * visit
	 */
	private int timepoint;

	/**
	 * Create a new visit single variable builder
	 *
	 * @param topicId
	 * @param timepoint
	 * @param applicationEventWorker
	 */
	public TimepointSingleVariableBuilder(long topicId, int timepoint, IApplicationManager applicationEventWorker) {
		super(applicationEventWorker);
		this.timepoint = timepoint;
		this.topicId = topicId;

	}

	/**
	 * @return the topicId
	 */
	public long getTopicId() {
		return topicId;
	}

	/**
	 * @return the timepoint
	 */
	public int getTimepoint() {
		return timepoint;
	}

	@Override
	public ModelVariableInstanceReport buildModelVariableInstanceReport() throws DatabaseTreeNullException {


		List<Timepointbranch> allTimepointbranchesOfTopic = getApplicationEventWorker().getIDataFunction().getAllTimepointbranchesOfTopic(topicId, timepoint);
		int n_es = 0;
		for (Timepointbranch tb : allTimepointbranchesOfTopic) {
			// n_es sums outcome branches over all branches at this timepoint; for example,
			// branches holding 1, 0 and 4 give 5.
			n_es += getApplicationEventWorker().getIDataFunction().getAllOutcomebranchsOfTimepointbranch(tb.getId()).size();
		}
		ModelMissingReport missing = new ModelMissingReport();

		ArrayList<Long> studiesIds = new ArrayList<>();
		ArrayList<Study> studies = new ArrayList<>();
		for (Timepointbranch timepointbranch : allTimepointbranchesOfTopic) {
			Study s = getApplicationEventWorker().getIDataFunction().getStudyOfTimepointbranch(timepointbranch.getId());
			// Branches of one study can appear more than once, so the id list keeps each study to
			// a single entry.
			if (!studiesIds.contains(s.getId())) {
				studiesIds.add(s.getId());
				studies.add(s);
			}
			List<DatabaseRowCompleteName> findTimepointbranchMissingLocations = DatabaseFunctions.findTimepointbranchMissingLocations(timepointbranch, getApplicationEventWorker());
			for (DatabaseRowCompleteName tmp : findTimepointbranchMissingLocations) {
				// A location with no outcome name has its timepoint id cleared before the
				// composite name is taken.
				if (tmp.getOutcomeName() == null) {

					tmp.setTimepointId(null);
				}
				missing.addError(tmp.getCompositeName());
			}
		}

		Collections.sort(studies, new StudyNameComparator());



		// Labels are one-based: index 0 becomes "W1" and index 2 becomes "W3".
		return new ModelVariableInstanceReport("W" + (timepoint + 1), studies, n_es, missing);
	}
}
