/*
 * Builds the summary page for a project as one vertical Swing panel, entirely in the constructor.
 * It runs a FixedAndRandomAnalysis and adds a forest plot and data table for each model the
 * project's filter enables, followed by a table of the overall estimates. When the analysis has at
 * least one degree of freedom, it also adds a heterogeneity table, leave-one-out plots and tables
 * from a OneStudyRemoveAnalysis, and a cumulative analysis ordered by fixed weight. getGuiReport
 * returns that same panel on every call.
 */
package qualevan.core.analysis.impl;

import cip.integrator.CipWidget;
import cip.integrator.ForestPlotInputWrapper;

import forestplot.api.ScaleDataInputErrorException;

import formattazione.numeri.MyNumberFormatter;

import gui.alerts.GuiAlerts;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.application.style.BigTitleFullSize;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.HeterogeneityStatistic;
import qualevan.core.analysis.comparators.AnalysisDataBeanFixedWeightComparator;
import qualevan.core.analysis.comparators.AnalysisDataBeanFixedWeightComparatorReverse;
import qualevan.core.analysis.panels.CumulativeAnalysisPanel;
import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.core.analysis.panels.TitleSapce;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Project;

import org.openide.util.NbBundle;

public class SummaryReport implements IAnalysis {

    /**
     * The finished page. It is assigned only in the constructor and never rebuilt.
     */
    JPanel gui_2;
    private boolean fixedModel = true;
    private boolean randomModel = true;
    private MyNumberFormatter myNumberFormatter;

    public SummaryReport(Project project, IApplicationManager applicationEventWorker) throws AnalysisException {
        myNumberFormatter = applicationEventWorker.getMyNumberFormatter();
        FixedAndRandomAnalysis fixedAndRandom = new FixedAndRandomAnalysis(project, applicationEventWorker);
        // The fixed model and its residuals are computed whatever the filter says. The random
        // model is computed only inside the random-mode branch below.
        fixedAndRandom.runFixed();
        fixedAndRandom.calculateFixedResiduals();
        AnalysisFilter filter = AnalysisFilter.readAnalysisFilter(project.getFilter());
        gui_2 = new JPanel();
        gui_2.setLayout(new BoxLayout(gui_2, BoxLayout.Y_AXIS));
        gui_2.setBackground(StyleProvider.panelBackground);
        gui_2.add(new BigTitleFullSize(NbBundle.getMessage(SummaryReport.class, "SummaryReport.pagetitle")));

        if (filter.isFixedMode()) {
            // If ScaleDataInputErrorException rejects the plot input, the section keeps its title
            // but has no plot, and the data table is still added. No alert is shown here, unlike
            // for the leave-one-out plots.
            try {
                ForestPlotInputWrapper fpiw = new ForestPlotInputWrapper(fixedAndRandom, true, filter.getEffectSizeType(),myNumberFormatter);
                gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "FixedAnalysis.name")));
                gui_2.add(new CipWidget(fpiw, true,myNumberFormatter));
            } catch (ScaleDataInputErrorException ex) {
                gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "FixedAnalysis.name")));
            }
            JTable defaultDataEntryFixedTable = TablesGenerator.generateDataTable(fixedAndRandom.datarows, false);
            JPanel tmp = new JPanel(new BorderLayout());
            tmp.add(defaultDataEntryFixedTable.getTableHeader(), BorderLayout.NORTH);
            tmp.add(defaultDataEntryFixedTable, BorderLayout.CENTER);
            gui_2.add(tmp);
        }
        if (filter.isRandomMode()) {
            // runRandom and calculateRandomResiduals must come before the random plot, the random
            // table and getRandomOverall below. All of these sit behind the same isRandomMode
            // check, so none of them reads a random model that was never run.
            fixedAndRandom.runRandom();
            fixedAndRandom.calculateRandomResiduals();

            try {
                ForestPlotInputWrapper fpiw = new ForestPlotInputWrapper(fixedAndRandom, false, filter.getEffectSizeType(),myNumberFormatter);
                gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "RandomAnalysis.name")));
                gui_2.add(new CipWidget(fpiw, true,myNumberFormatter));
            } catch (ScaleDataInputErrorException ex) {
                gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "RandomAnalysis.name")));
            }
            JTable defaultDataEntryRandomTable = TablesGenerator.generateDataTable(fixedAndRandom.datarows, true);
            JPanel tmpRandom = new JPanel(new BorderLayout());
            tmpRandom.add(defaultDataEntryRandomTable.getTableHeader(), BorderLayout.NORTH);
            tmpRandom.add(defaultDataEntryRandomTable, BorderLayout.CENTER);

            gui_2.add(tmpRandom);
        }
        // OVERALLS
        gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "OverallsAnalysis.name")));
        // One row per enabled model, fixed first. With neither mode enabled, the table is built
        // from an empty list.
        List<AnalysisDataBean> overalls = new ArrayList<AnalysisDataBean>();
        if (filter.isFixedMode()) {
            overalls.add(fixedAndRandom.getFixedOverall());
        }
        if (filter.isRandomMode()) {
            overalls.add(fixedAndRandom.getRandomOverall());
        }
        JTable overallsTable = TablesGenerator.generateOverallsTable(overalls);
        JPanel tmpOverall = new JPanel(new BorderLayout());
        tmpOverall.add(overallsTable.getTableHeader(), BorderLayout.NORTH);
        tmpOverall.add(overallsTable, BorderLayout.CENTER);
        gui_2.add(tmpOverall);


        // ===== ALL the other things that need more than 1 study
        if (fixedAndRandom.getDf() >= 1) {

            // HETEROGENEITY STATISTIC
            gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "HeterogeneitySatistic.name")));
            ArrayList<HeterogeneityStatistic> hs = new ArrayList<HeterogeneityStatistic>();
            // A one-row heterogeneity table built from the same fixedAndRandom results.
            hs.add(new HeterogeneityStatistic(NbBundle.getMessage(SummaryReport.class, "HeterogeneityRecord.name"), fixedAndRandom));
            JTable heterogeneity = TablesGenerator.getDefaultHeterogeneityStatisticsTable(hs);
            JPanel tmpHeterogeneity = new JPanel(new BorderLayout());
            tmpHeterogeneity.add(heterogeneity.getTableHeader(), BorderLayout.NORTH);
            tmpHeterogeneity.add(heterogeneity, BorderLayout.CENTER);
            gui_2.add(tmpHeterogeneity);

            // Constructed from the project and application manager, apart from fixedAndRandom. Its
            // fixed and random rows feed the leave-one-out plots and tables below.
            OneStudyRemoveAnalysis osra = new OneStudyRemoveAnalysis(project, applicationEventWorker);
            if (filter.isFixedMode()) {
                try {
                    ForestPlotInputWrapper fpiw = new ForestPlotInputWrapper(osra, true, filter.getEffectSizeType(),myNumberFormatter);
                    gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "OneStudyRemoveFixedAnalysis.name")));
                    gui_2.add(new CipWidget(fpiw, true,myNumberFormatter));
                } catch (ScaleDataInputErrorException ex) {
                    // Here a rejected plot input also raises an alert with the exception message;
                    // the title and table are still added after it.
                    GuiAlerts.whatAnError(ex.getMessage());
                    gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "OneStudyRemoveFixedAnalysis.name")));
                }
                JTable osr = TablesGenerator.generateOverallsTable(osra.getFixedRows());
                JPanel tmpOSRFixed = new JPanel(new BorderLayout());
                tmpOSRFixed.add(osr.getTableHeader(), BorderLayout.NORTH);
                tmpOSRFixed.add(osr, BorderLayout.CENTER);
                gui_2.add(tmpOSRFixed);
            }
            if (filter.isRandomMode()) {
                try {
                    ForestPlotInputWrapper fpiw = new ForestPlotInputWrapper(osra, false, filter.getEffectSizeType(),myNumberFormatter);
                    gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "OneStudyRemoveRandomAnalysis.name")));
                    gui_2.add(new CipWidget(fpiw, true,myNumberFormatter));
                } catch (ScaleDataInputErrorException ex) {
                    GuiAlerts.whatAnError(ex.getMessage());
                    gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "OneStudyRemoveRandomAnalysis.name")));
                }
                JTable osrR = TablesGenerator.generateOverallsTable(osra.getRandomRows());
                JPanel tmpOSRRandom = new JPanel(new BorderLayout());
                tmpOSRRandom.add(osrR.getTableHeader(), BorderLayout.NORTH);
                tmpOSRRandom.add(osrR, BorderLayout.CENTER);

                gui_2.add(tmpOSRRandom);
            }
            //CUMULATIVE ANALYSIS
            gui_2.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "CumulativeAnalysis.name")));
            // Cumulative orderings by fixed weight, with the reverse comparator first. The panel
            // is given the project and the enabled modes.
            ArrayList<Comparator<AnalysisDataBean>> tmp = new ArrayList<Comparator<AnalysisDataBean>>();
            tmp.add(new AnalysisDataBeanFixedWeightComparatorReverse());
            tmp.add(new AnalysisDataBeanFixedWeightComparator());
            gui_2.add(new CumulativeAnalysisPanel(project, applicationEventWorker, filter.isFixedMode(), filter.isRandomMode(), tmp));
        }

    }

    @Override
    public JPanel getGuiReport(boolean panelTitle) {
        return gui_2;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(SummaryReport.class, "SummaryReport.name");
    }
}
