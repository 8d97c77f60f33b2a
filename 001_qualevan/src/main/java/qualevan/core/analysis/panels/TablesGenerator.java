/*
 * Builds the analysis result tables, each a specific JTable subclass wrapped around a table model
 * made from the given rows or statistics. Every generator follows the same three steps: wrap the
 * input list in its model, construct the table with a new formatter from
 * TuliTuliTools.generateMyNumberFormatter, and enable tool tips through showTrick. The class holds
 * no state besides public column-width values, which its own methods do not read.
 */
package qualevan.core.analysis.panels;

import java.util.List;

import javax.swing.JTable;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.analysis.HeterogeneityStatistic;
import qualevan.core.analysis.SubgroupHeterogeneityStatistic;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.tables.CumulativeModeratorTable;
import qualevan.core.analysis.tables.CumulativeModeratorTableModel;
import qualevan.core.analysis.tables.DataEntryTable;
import qualevan.core.analysis.tables.DataEntryTableModel;
import qualevan.core.analysis.tables.HeterogeneityTable;
import qualevan.core.analysis.tables.HeterogeneityTableModel;
import qualevan.core.analysis.tables.OverallEntryTable;
import qualevan.core.analysis.tables.OverallsTableModel;
import qualevan.core.analysis.tables.SubgroupHeterogeneityTable;
import qualevan.core.analysis.tables.SubgroupHeterogeneityTableModel;
import qualevan.core.analysis.trimandfillpublicationbias.TrimAndFillTable;
import qualevan.core.analysis.trimandfillpublicationbias.TrimAndFillTableModel;
import qualevan.core.persistence.Moderator;
import qualevan.models.tables.TableFunctions;

/**
 * This class contains methods to generate the analysis tables.
 *
 */
public class TablesGenerator {

    /**
     * Public static and not final, so an assignment anywhere changes the width seen by every later
     * reader; no method here applies these widths to the tables it builds.
     */
    public static int moderatorColumnWidth = 60;
    public static int firstColumnWidth = 190;
    public static int pValueColumnWidth = 50;
    public static int effectSizeColumnWidth = 50;
    public static int kColumnWidth = 30;
    public static int sampleSizeColumnWidth = 60;
    public static int weightColumnWidth = 60;
    public static int varianceColumnWidth = 50;

    /**
     * Generate the data table.
     *
     * @param rows The rows to show
     * @param randomMode Whether the random model is used
     * @return The data table
     */
    public static JTable generateDataTable(List<AnalysisDataBean> rows, boolean randomMode) {
        // randomMode goes only to the model, not to the table, and each call creates its own
        // formatter instead of sharing one.
        JTable t = new DataEntryTable(new DataEntryTableModel(rows, randomMode), TuliTuliTools.generateMyNumberFormatter());
        showTrick(t);
        return t;
    }

    /**
     * Generate the table containing the overall results.
     *
     * @param rows The rows to show
     * @return The table of overall results
     */
    public static JTable generateOverallsTable(List<AnalysisDataBean> rows) {
        JTable t = new OverallEntryTable(new OverallsTableModel(rows), TuliTuliTools.generateMyNumberFormatter());
        showTrick(t);
        return t;
    }

    public static JTable generatePublicationBiasTable(List<AnalysisDataBean> rows) {
        JTable t = new TrimAndFillTable(new TrimAndFillTableModel(rows), TuliTuliTools.generateMyNumberFormatter());
        showTrick(t);
        return t;
    }

    /**
     * The moderator goes to the model along with the rows; the table class receives only the model
     * and a formatter.
     */
    public static JTable generateModeratorCumulativeTable(List<AnalysisDataBean> rows, Moderator moderator) {
        JTable t = new CumulativeModeratorTable(new CumulativeModeratorTableModel(rows, moderator), TuliTuliTools.generateMyNumberFormatter());
        showTrick(t);
        return t;
    }

    /**
     * Takes heterogeneity statistics instead of analysis rows and hands the list straight to the
     * model.
     */
    public static JTable getDefaultHeterogeneityStatisticsTable(List<HeterogeneityStatistic> heterogeneityStatitics) {
        JTable t = new HeterogeneityTable(new HeterogeneityTableModel(heterogeneityStatitics), TuliTuliTools.generateMyNumberFormatter());
        showTrick(t);
        return t;
    }

    public static JTable getDefaultSubgroupHeterogeneityStatisticsTable(List<SubgroupHeterogeneityStatistic> subgroupHeterogeneityStatitics) {
        JTable t = new SubgroupHeterogeneityTable(new SubgroupHeterogeneityTableModel(subgroupHeterogeneityStatitics), TuliTuliTools.generateMyNumberFormatter());
        showTrick(t);
        return t;
    }

    /**
     * The one place where every generated table gets its tool tips, delegated to
     * TableFunctions.showToolTips; changing it affects all six generator methods.
     */
    private static void showTrick(JTable t) {
        TableFunctions.showToolTips(t);
    }
}
