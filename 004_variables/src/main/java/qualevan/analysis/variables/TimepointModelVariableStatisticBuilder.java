package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.List;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.models.tables.TableFunctions;

import org.openide.util.NbBundle;

/**
 * Model builder of different visit amount
 * 
 */
public class TimepointModelVariableStatisticBuilder extends AModelVariableStatisticBuilder implements IVariablesStatisticReport {

    /**
     * Highest timepoint of the topic
     */
    int timepoints;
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
    public TimepointModelVariableStatisticBuilder(long topicId, IApplicationManager applicationEventWorker) {
        super(topicId, applicationEventWorker);
        // refresh() is final, so this constructor call cannot reach an override in a further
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
        // The base refresh runs first, so the totals read at the end of this method are taken
        // after it.
        super.refresh();
        timepoints = getApplicationEventWorker().getIDataFunction().getMaxTimepointOfTopic(getTopicId());

        List<ModelVariableInstanceReport> variableInstances = new ArrayList<>();
        // Rows are built only when the highest index is zero or more, and then for indexes 0 through
        // that maximum inclusive. For example, a maximum of 2 gives W1, W2 and W3.
        if (timepoints >= 0) {
            for (int i = 0; i <= timepoints; i++) {
                try {
                    variableInstances.add(new TimepointSingleVariableBuilder(getTopicId(), i, getApplicationEventWorker()).buildModelVariableInstanceReport());
                } catch (DatabaseTreeNullException ex) {
                    // A timepoint with an incomplete tree is reported and left out. "W" + (i + 1)
                    // matches that row's label, and the key resolves through the subgroup builder,
                    // whose bundle lies in this same package.
                    TuliTuliTools.whatAnError(NbBundle.getMessage(SubgroupModelVariableStatisticBuilder.class, "error.incompleteTree", "W" + (i + 1)));

                }
            }
        }
        // The topic's study and outcome-branch counts become the denominators of the "x/total"
        // cells.
        modelVariableStatistic = new ModelVariableStatistic(NbBundle.getMessage(TableModelVariableReport.class, "variables.analysis.timepoint.name"), getAmountOfStudy(), getAmountOfOutcomebranch(), variableInstances);


    }
}
