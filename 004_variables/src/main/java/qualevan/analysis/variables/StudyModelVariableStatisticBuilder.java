package qualevan.analysis.variables;

import java.util.ArrayList;
import java.util.List;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Study;
import qualevan.models.tables.TableFunctions;

import org.openide.util.NbBundle;

/**
 * Model builder of different study
 * 
 */
public class StudyModelVariableStatisticBuilder extends AModelVariableStatisticBuilder implements IVariablesStatisticReport {

    /**
     * The list of all studies of the topic
     */
    List<Study> studies;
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
    public StudyModelVariableStatisticBuilder(long topicId, IApplicationManager applicationEventWorker) {
        // refresh() is final, so calling it from the constructor cannot reach an override in a
        // further subclass. The report is complete as soon as the builder exists.
        super(topicId, applicationEventWorker);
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
    public TableStudiesReport getTable() {
        TableStudiesReport table = new TableStudiesReport(new TableModelStudiesReport(modelVariableStatistic));
        TableFunctions.showToolTips(table);
        return table;
    }

    /**
     * Refresh all information
     */
    @Override
    public final void refresh() {
        // The base refresh runs first, so the study and outcome-branch totals read at the end of
        // this method are taken after it.
        super.refresh();
        studies = getApplicationEventWorker().getIDataFunction().getAllStudiesOfTopic(getTopicId());

        List<ModelVariableInstanceReport> variableInstances = new ArrayList<>();
        // One row per study, in the order the topic's studies are returned. No study is skipped,
        // since the study builder throws nothing checked.
        for (Study x : studies) {

            variableInstances.add(new StudySingleVariableBuilder(x, getApplicationEventWorker()).buildModelVariableInstanceReport());

        }

        // The instances carry no study list, so this statistic suits TableModelStudiesReport,
        // which never reads it.
        modelVariableStatistic = new ModelVariableStatistic(NbBundle.getMessage(TableModelVariableReport.class, "variables.analysis.study.name"), getAmountOfStudy(), getAmountOfOutcomebranch(), variableInstances);


    }
}
