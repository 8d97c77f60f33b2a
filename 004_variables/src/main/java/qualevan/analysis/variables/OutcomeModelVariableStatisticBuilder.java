/*
 * Builds the outcome statistic for one topic. Refresh loads every outcome of the topic and has an
 * OutcomeSingleVariableBuilder produce each outcome's report. It then wraps the reports with the
 * topic's study and outcome-branch counts. Construction runs refresh once. getTable builds a new
 * table, with tooltips, from the statistic the last refresh produced.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.List;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcome;
import qualevan.models.tables.TableFunctions;

import org.openide.util.NbBundle;

public class OutcomeModelVariableStatisticBuilder extends AModelVariableStatisticBuilder implements IVariablesStatisticReport {

    List<Outcome> outcomes;
    ModelVariableStatistic modelVariableStatistic;

    public OutcomeModelVariableStatisticBuilder(long topicId, IApplicationManager applicationEventWorker) {
        super(topicId, applicationEventWorker);
        refresh();
    }

    @Override
    public ModelVariableStatistic getModelVariableStatistic() {
        return modelVariableStatistic;
    }

    @Override
    public TableVariableReport getTable() {
        TableVariableReport tableVariableReport = new TableVariableReport(new TableModelVariableReport(modelVariableStatistic, myNumberFormatter));
        TableFunctions.showToolTips(tableVariableReport);
        return tableVariableReport;
    }

    @Override
    public final void refresh() {
        super.refresh();
        outcomes = getApplicationEventWorker().getIDataFunction().getAllOutcomesOfTopic(getTopicId());
        List<ModelVariableInstanceReport> variableInstances = new ArrayList<ModelVariableInstanceReport>();
        for (Outcome o : outcomes) {
            try {
                variableInstances.add(new OutcomeSingleVariableBuilder(o, getApplicationEventWorker()).buildModelVariableInstanceReport());
            } catch (DatabaseTreeNullException ex) {
                // The failing outcome is named in an error message and skipped, so later outcomes
                // are still reported.
                TuliTuliTools.whatAnError(NbBundle.getMessage(OutcomeModelVariableStatisticBuilder.class, "error.incompleteTree", o.getName()));
            }
        }
        // The display name comes from TableModelVariableReport's bundle, not this class's.
        modelVariableStatistic = new ModelVariableStatistic(NbBundle.getMessage(TableModelVariableReport.class, "variables.analysis.outcome.name"), this.getAmountOfStudy(), this.getAmountOfOutcomebranch(), variableInstances);
    }
}
