/*
 * Builds the comparison statistic for one topic. Refresh loads every comparison of the topic and
 * asks a ComparisonSingleVariableBuilder for each one's report. It then wraps those reports, with
 * the topic's study and outcome-branch counts, in a ModelVariableStatistic. The constructor runs
 * refresh once, so the statistic exists as soon as the object does. getTable renders whatever the
 * last refresh left into a new table each time it is called.
 */
package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.List;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparison;
import qualevan.models.tables.TableFunctions;

import org.openide.util.NbBundle;

public class ComparisonModelVariableStatisticBuilder extends AModelVariableStatisticBuilder implements IVariablesStatisticReport {

    List<Comparison> comparisons;
    ModelVariableStatistic modelVariableStatistic;

    public ComparisonModelVariableStatisticBuilder(long topicId, IApplicationManager applicationEventWorker) {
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
        // The base counts are re-read first because they go into the statistic built at the end.
        super.refresh();
        comparisons = getApplicationEventWorker().getIDataFunction().getAllComparisonsOfTopic(getTopicId());
        List<ModelVariableInstanceReport> variableInstances = new ArrayList<ModelVariableInstanceReport>();
        for (Comparison x : comparisons) {
            try {
                variableInstances.add(new ComparisonSingleVariableBuilder(x, getApplicationEventWorker()).buildModelVariableInstanceReport());
            } catch (DatabaseTreeNullException ex) {
                // A comparison whose lookup throws is reported to the user and left out, so the
                // list can hold fewer reports than there are comparisons.
                TuliTuliTools.whatAnError(NbBundle.getMessage(ComparisonModelVariableStatisticBuilder.class, "error.incompleteTree", x.getName()));
            }
        }
        modelVariableStatistic = new ModelVariableStatistic(NbBundle.getMessage(TableModelVariableReport.class, "variables.analysis.comparison.name"), this.getAmountOfStudy(), this.getAmountOfOutcomebranch(), variableInstances);
    }
}
