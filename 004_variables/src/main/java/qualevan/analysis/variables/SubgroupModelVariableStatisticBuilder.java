/*
 * Builds the per-subgroup summary of a topic. refresh loads every subgroup and asks a
 * SubgroupSingleVariableBuilder for one row each. It then wraps those rows, together with the
 * topic totals from the base builder, in a ModelVariableStatistic, and getTable turns that into a
 * fresh TableVariableReport on every call. The constructor runs refresh, so the report is ready
 * once construction ends, and each later refresh replaces it.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.List;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Subgroup;
import qualevan.models.tables.TableFunctions;

import org.openide.util.NbBundle;

/**
 * Model builder of different subgroups amount
 *
 */
public class SubgroupModelVariableStatisticBuilder extends AModelVariableStatisticBuilder implements IVariablesStatisticReport {

	/**
	 * The list of all subgroups of the topic
	 */
	List<Subgroup> subgroups;
	/**
	 * The report
	 */
	ModelVariableStatistic modelVariableStatistic;

	/**
	 * Create a new model builder
	 *
	 * @param topicId
	 * @param applicationEventWorker
	 */
	public SubgroupModelVariableStatisticBuilder(long topicId, IApplicationManager applicationEventWorker) {
		super(topicId, applicationEventWorker);
		// refresh is final, so this call from the constructor cannot reach an override in a
		// subclass.
		refresh();
	}

	@Override
	public ModelVariableStatistic getModelVariableStatistic() {
		return modelVariableStatistic;
	}

	/**
	 * A jTable of the result
	 *
	 * @return a table of the results
	 */
	@Override
	public TableVariableReport getTable() {
		TableVariableReport tableVariableReport = new TableVariableReport(new TableModelVariableReport(modelVariableStatistic, myNumberFormatter));
		TableFunctions.showToolTips(tableVariableReport);
		return tableVariableReport;
	}

	/**
	 * Refresh all information
	 */
	@Override
	public final void refresh() {
		super.refresh();
		subgroups = getApplicationEventWorker().getIDataFunction().getAllSubgroupsOfTopic(getTopicId());

		List<ModelVariableInstanceReport> variableInstances = new ArrayList<>();
		for (Subgroup x : subgroups) {
			try {
				variableInstances.add(new SubgroupSingleVariableBuilder(x, getApplicationEventWorker()).buildModelVariableInstanceReport());
			} catch (DatabaseTreeNullException ex) {

				// A subgroup whose tree is incomplete gets an error message naming it and no row,
				// while the loop goes on with the rest. The table can therefore hold fewer rows
				// than the topic has subgroups.
				TuliTuliTools.whatAnError(NbBundle.getMessage(SubgroupModelVariableStatisticBuilder.class, "error.incompleteTree", x.getName()));
			}

		}

		// The title text is taken from TableModelVariableReport's resource bundle, not this
		// class's.
		modelVariableStatistic = new ModelVariableStatistic(NbBundle.getMessage(TableModelVariableReport.class, "variables.analysis.subgroup.name"), getAmountOfStudy(), getAmountOfOutcomebranch(), variableInstances);


	}
}
