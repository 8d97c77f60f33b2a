package qualevan.core.analysis.impl;

import cip.integrator.CipWidget;
import cip.integrator.ForestPlotInputWrapper;

import forestplot.api.ScaleDataInputErrorException;

import formattazione.numeri.MyNumberFormatter;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.application.style.BigTitleFullSize;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.HeterogeneityStatistic;
import qualevan.core.analysis.SubgroupHeterogeneityStatistic;
import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.core.analysis.panels.TitleSapce;

import org.openide.util.NbBundle;

/**
 * This class is used to generate the report for categorical moderator analysis
 * and recoded categorical moderator analysis
 */
public abstract class ModeratorORModeratorRecodeReport implements IAnalysis {

    /**
     * The {@link JPanel} to store the components to be returned
     */
    protected JPanel gui;
    /**
     * If show fixed analysis
     */
    protected boolean fixedModel = true;
    /**
     * If show random analysis
     */
    protected boolean randomModel = true;
    private MyNumberFormatter myNumberFormatter;
    private AnalysisFilter filter;

    /**
     * The generic algorithm for moderator analysis: runs the fixed and random
     * analysis for each level and generates the report panel.
     * <p>
     * @param mappa          map of the data rows for each level, the key is the
     *                       level
     * @param encodedFilter  the analysis filter
     * @param isSeparateTSquare if separate calculations for T2
     * @param myNumberFormatter the number formatter.
     * @throws AnalysisException when there isn't at least two levels
     */
    public ModeratorORModeratorRecodeReport(
            Map<String, ArrayList<AnalysisDataBean>> mappa,
            AnalysisFilter encodedFilter,
            boolean isSeparateTSquare,
            MyNumberFormatter myNumberFormatter)
            throws AnalysisException {

        // Takes the effect size type and the confidence interval from the filter itself.
        this(mappa, encodedFilter.getPressEffectSizeType(),
                encodedFilter.getConfidenceInterval(), isSeparateTSquare, encodedFilter, myNumberFormatter);

    }

    /**
     * The generic algorithm for moderator analysis: runs the fixed and random
     * analysis for each level and generates the report panel.
     * <p>
     * @param mappa              map of the data rows for each level, the key is
     *                           the level
     * @param encodedPressString string with the effect size type abbreviation.
     * @param confInterval       double: confidence interval of this analysis
     * @param isSeparateTSquare     boolean: if T2 will be calculated for each level in this
     *                           analysis
     * @param encodedFilter      the analysis filter
     * @param myNumberFormatter  the number formatter.
     * @throws AnalysisException when there isn't at least two levels
     */
    public ModeratorORModeratorRecodeReport(
            Map<String, ArrayList<AnalysisDataBean>> mappa,
            String encodedPressString,
            double confInterval,
            boolean isSeparateTSquare,
            AnalysisFilter encodedFilter,
            MyNumberFormatter myNumberFormatter)
            throws AnalysisException {

        //store local values
        filter = encodedFilter;
        this.myNumberFormatter = myNumberFormatter;

        // Checks the minimum number of levels
        if (mappa.keySet().size() < 2) {
            // A moderator with a single level leaves nothing to compare between subgroups.
            throw new AnalysisException(
                    NbBundle.getMessage(ModeratorORModeratorRecodeReport.class, "Error.pochiLivelliModeratore"));
        }

        // Initialize the GUI to generate
        gui = new JPanel();
        // The vertical BoxLayout stacks components in the order of the add calls below, so that
        // order is the report layout.
        gui.setLayout(new BoxLayout(gui, BoxLayout.Y_AXIS));
        gui.setBackground(StyleProvider.panelBackground);

        gui.add(new BigTitleFullSize(NbBundle.getMessage(ModeratorORModeratorRecodeReport.class, "ModeratorORModeratorRecodeReport.pagetitle"), ""));

        //Declare the arrays for the overalls
        List<AnalysisDataBean> overallsFixed = new ArrayList<>();
        List<AnalysisDataBean> overallsRandom = new ArrayList<>();

        //Declare the analysis obtained
        ArrayList<HeterogeneityStatistic> hs = new ArrayList<>();

        FixedAndRandomAnalysisList analysis = new FixedAndRandomAnalysisList();
        ArrayList<String> livelli_TMP = new ArrayList<>();
        livelli_TMP.addAll(mappa.keySet());
        // Sorted so that levels always appear in natural String order, whatever the map's
        // iteration order.
        Collections.sort(livelli_TMP);

        //For each level:
        // 1) separate the rows relating to the level
        // 2) do the fixed and random algorithm
        for (String livello : livelli_TMP) {

            List<AnalysisDataBean> righe = mappa.get(livello);
            // Create the analysis for this level
            FixedAndRandomAnalysis fixedAndRandomAnalysis = new FixedAndRandomAnalysis(livello, righe,
                    encodedPressString,
                    confInterval);
            //do the fixed analysis for this level
            fixedAndRandomAnalysis.runFixed();
            //calculates the residuals
            fixedAndRandomAnalysis.calculateFixedResiduals();
            //do the random analysis for this level
            fixedAndRandomAnalysis.runRandom();
            //calculate the residuals
            fixedAndRandomAnalysis.calculateRandomResiduals();
            //add for end comparison
            analysis.add(fixedAndRandomAnalysis);

            //add the defaultDataEntryFixedTable for this model if has fixed mode
            if (filter.isFixedMode()) {

                gui.add(
                        new TitleSapce(NbBundle.getMessage((ModeratorORModeratorRecodeReport.class),
                                        "FixedAnalysis.name") + " <" + livello + ">"));
                // false selects the fixed-effect columns of the data table; the random block
                // passes true.
                JTable defaultDataEntryFixedTable = TablesGenerator.generateDataTable(fixedAndRandomAnalysis.getDatarows(),false);            
                     JPanel tmp = new JPanel(new BorderLayout());
                     tmp.add(defaultDataEntryFixedTable.getTableHeader(), BorderLayout.NORTH);
                     tmp.add(defaultDataEntryFixedTable,BorderLayout.CENTER);
                     gui.add(tmp);     
            }

            if (filter.isRandomMode()) {

                gui.add(
                        new TitleSapce(NbBundle.getMessage((ModeratorORModeratorRecodeReport.class),
                                        "RandomAnalysis.name") + " <" + livello + ">"));
                JTable defaultDataEntryRandomTable = TablesGenerator.generateDataTable(fixedAndRandomAnalysis.getDatarows(),true);
                     JPanel tmp2 = new JPanel(new BorderLayout());
                     tmp2.add(defaultDataEntryRandomTable.getTableHeader(),BorderLayout.NORTH);
                     tmp2.add(defaultDataEntryRandomTable,BorderLayout.CENTER);
                     gui.add(tmp2);
            }

            //checks the number of rows to add the non trivial situation where q=df
            if (fixedAndRandomAnalysis.getDf() >= 1) {
                // Levels with df below 1 get no row in the heterogeneity table.
                hs.add(new HeterogeneityStatistic(livello, fixedAndRandomAnalysis));
            }
        } //End loop for each level 

        List<SubgroupHeterogeneityStatistic> modi = new ArrayList<>();

        // The tests of difference compare levels, so they need more than one level analysis.
        if (analysis.size() > 1) {

            //** ANOVA
            //combine rows from each level and redo the analysis
            List<AnalysisDataBean> tmpRows = new ArrayList<>();

            //puts copies of the rows of each level together
            for (FixedAndRandomAnalysis fra : analysis) {
                for (AnalysisDataBean row : fra.getDatarows()) {
                    // The global run works on copies, not on the beans held by each level's
                    // analysis.
                    tmpRows.add(row.duplicate());
                }
            }

            //general analysis
            //analysis using all rows for ANOVA's Total
            FixedAndRandomAnalysis global = new FixedAndRandomAnalysis("Global", tmpRows, encodedPressString, confInterval);
            // The pooled analysis over all rows is the total that the fixed ANOVA compares the
            // levels against.
            global.runFixed();
            global.runRandom();

            //TEST OF DIFFERENCES
            //run the ANOVA fixed
            if (filter.isFixedMode()) {
                modi.add(new qTest2AnovaFixedEffect("ANOVA Q-Test fixed-effect", analysis, global));
            }

            if (filter.isRandomMode()) {
                // true gives one T2 estimate per level; false pools T2 across levels.
                if (isSeparateTSquare) {
                    modi.add(new qTest2AnovaRandomSeparate(
                            "ANOVA Q-Test Random-effects with separate estimates of T2",
                            analysis,
                            encodedPressString,
                            confInterval));
                } else {
                    modi.add(new qTest2AnovaRandomPooled(
                            "ANOVA Q-Test Random-effects with pooled estimates of T2",
                            analysis,
                            encodedPressString,
                            confInterval));
                }

            }
            //end of anova woith T2

        } // END IF is multiple levels

        // Generates the overalls and the forest plots

        //creates the array of overalls from all analysis done to make comparison
        for (FixedAndRandomAnalysis fra : analysis) {
            // Each overall is renamed to its level, so the forest plots and overall tables label
            // the rows by level.
            fra.getFixedOverall().setName(fra.getName());
            fra.getRandomOverall().setName(fra.getName());
            overallsFixed.add(fra.getFixedOverall());
            overallsRandom.add(fra.getRandomOverall());
        }

        if (filter.isFixedMode()) {
            try {

                 // true builds the fixed-effect forest plot; the random block passes false.
                 ForestPlotInputWrapper fpiw = new ForestPlotInputWrapper(analysis, true, 
                    filter.getEffectSizeType(), this.myNumberFormatter);
                 gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "ModeratorOverallsFixedAnalysis.name")));
                 gui.add(new CipWidget(fpiw, true,this.myNumberFormatter));
            } catch (ScaleDataInputErrorException ex) {
                // On a scale error only the title is shown, with no plot; the overalls table is
                // still added below.
                gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "ModeratorOverallsFixedAnalysis.name")));
            }
            
            //add the table with overalls
            JTable overallsTable = TablesGenerator.generateOverallsTable(overallsFixed);
            JPanel tmp3 = new JPanel(new BorderLayout());
            tmp3.add(overallsTable.getTableHeader(), BorderLayout.NORTH);
            tmp3.add(overallsTable, BorderLayout.CENTER);
          
            gui.add(tmp3);
        }

        //add the params with overalls
        if (filter.isRandomMode()) {

            try {
                
                ForestPlotInputWrapper fpiw = new ForestPlotInputWrapper(analysis, false, 
                        filter.getEffectSizeType(), this.myNumberFormatter);
                gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "ModeratorOverallsRandomAnalysis.name")));
                gui.add(new CipWidget(fpiw, true,this.myNumberFormatter));
            } catch (ScaleDataInputErrorException ex) {
                gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "ModeratorOverallsRandomAnalysis.name")));
            }
            
            
            //add the table            
            JTable overallsTable2 = TablesGenerator.generateOverallsTable(overallsRandom);
            JPanel tmp1 = new JPanel(new BorderLayout());
            tmp1.add(overallsTable2.getTableHeader(), BorderLayout.NORTH);
            tmp1.add(overallsTable2, BorderLayout.CENTER);
            gui.add(tmp1);
        }

        //Add the Q , I2 and T2 statistics to the GUI;
        gui.add(new TitleSapce(NbBundle.getMessage(ModeratorORModeratorRecodeReport.class, "HeterogeneitySatistic.name")));
        // Always added, and empty when every level has df below 1.
        JTable heterogeneity = TablesGenerator.getDefaultHeterogeneityStatisticsTable(hs);
        JPanel tmp4 = new JPanel(new BorderLayout());
        tmp4.add(heterogeneity.getTableHeader(), BorderLayout.NORTH);
        tmp4.add(heterogeneity, BorderLayout.CENTER);
        gui.add(tmp4);

        //add the anova q-tests in one table
        if (mappa.keySet().size() > 1) {
            gui.add(new TitleSapce("Test of difference"));
            JTable defaultDataEntryFixedTable = TablesGenerator.getDefaultSubgroupHeterogeneityStatisticsTable(modi);
            JPanel tmp = new JPanel(new BorderLayout());
            tmp.add(defaultDataEntryFixedTable.getTableHeader(), BorderLayout.NORTH);
            tmp.add(defaultDataEntryFixedTable, BorderLayout.CENTER);
            gui.add(tmp);
           
        }
    }

    @Override
    public JPanel getGuiReport(boolean panelTitle) {
        // Always returns the panel built in the constructor; panelTitle has no effect.
        return gui;
    }
}
