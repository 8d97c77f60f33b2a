/*
 * Builds a Swing report that compares the levels of one tier of a pre-analysis: subgroups,
 * comparisons, timepoints or outcomes, chosen by analysisType. The constructor reads the analysis
 * filter, gets the data rows grouped per level from DataRowsHandler, keys each group by a display
 * name and hands the map to generatePanel. That method runs a fixed and random analysis per level
 * in sorted name order. It then adds per-level data tables, forest plots and overall tables for
 * the modes the filter enables, followed by heterogeneity statistics and the between-level Q
 * tests. getGuiReport returns the finished panel.
 */
package qualevan.core.analysis.impl;

import cip.integrator.CipWidget;
import cip.integrator.ForestPlotInputWrapper;

import forestplot.api.ScaleDataInputErrorException;

import formattazione.numeri.MyNumberFormatter;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.HeterogeneityStatistic;
import qualevan.core.analysis.SubgroupHeterogeneityStatistic;
import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.core.analysis.panels.TitleSapce;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Preanalysis;
import qualevan.core.persistence.Subgroup;

import org.openide.util.NbBundle;

public class PreAnalysisReport implements IAnalysis{

    /**
     * Filled once by the constructor; getGuiReport hands out this same panel whatever panelTitle
     * is.
     */
    JPanel gui=new JPanel();

    @Override
    public JPanel getGuiReport(boolean panelTitle) {
        return gui;
    }

    @Override
    public String getName() {
        // The resource key is built from the label at index analysisType; for example, type 2
        // gives PreAnalysisReport.timepointsPreAnalysis.name.
        return NbBundle.getMessage(PreAnalysisReport.class, "PreAnalysisReport."+labels[this.analysisType]+".name");
    }

    protected boolean fixedModel=true;
    protected boolean randomModel=true;
    protected final Preanalysis preanalysis;
    protected AnalysisFilter filter;

    /**
     * These four values double as indexes into labels, so their order must match it.
     */
    public static int subgroupsPreAnalysis=0;
    public static int comparisonsPreAnalysis=1;
    public static int timepointsPreAnalysis=2;
    public static int outcomesPreAnalysis=3;
    //labels used to build the resource keys of the pre analysis names
    public static String[]labels={"subgroupsPreAnalysis", "comparisonsPreAnalysis", "timepointsPreAnalysis", "outcomesPreAnalysis"};
    private final int analysisType;
    private MyNumberFormatter myNumberFormatter;

    public PreAnalysisReport(Preanalysis preanalysis, int analysisType, IApplicationManager applicationEventWorker)  throws AnalysisException{
        this.myNumberFormatter=applicationEventWorker.getMyNumberFormatter();
        this.preanalysis=preanalysis;
        this.analysisType=analysisType;
        this.filter=AnalysisFilter.readAnalysisFilter(preanalysis.getFilter());
        gui.setLayout(new BoxLayout(gui, BoxLayout.Y_AXIS));
        gui.setBackground(StyleProvider.panelBackground);
        // Levels are keyed by display name, so two levels that share a name keep only the rows of
        // the one put last.
        Map<String, ArrayList<AnalysisDataBean>> mappaValida=new HashMap();
        if(analysisType==subgroupsPreAnalysis){
            //usa reperturi mappa sottogruppi
            //estrai datarows
            Map<Subgroup, ArrayList<AnalysisDataBean>>mappa=DataRowsHandler.extractDataRowsForSubgroupPreAnalysis(preanalysis, applicationEventWorker);
            for(Subgroup s:mappa.keySet()){
                mappaValida.put(s.getName(), mappa.get(s));
            }
        }
        else if(analysisType==comparisonsPreAnalysis){
            //estrai datarows
            Map<Comparison, ArrayList<AnalysisDataBean>>mappa=DataRowsHandler.extractDataRowsForComparisonPreAnalysis(preanalysis, applicationEventWorker);
            for(Comparison s:mappa.keySet()){
                mappaValida.put(s.getName(), mappa.get(s));
            }
        }
        else if(analysisType==timepointsPreAnalysis){
            //estrai datarows
            Map<Integer, ArrayList<AnalysisDataBean>>mappa=DataRowsHandler.extractDataRowsForTimepointPreAnalysis(preanalysis, applicationEventWorker);
            for(Integer s:mappa.keySet()){
                // Timepoints are keyed by index and shown one-based: index 0 becomes W1 and index
                // 2 becomes W3.
                mappaValida.put("W"+(s+1), mappa.get(s));
            }
        }
        else if(analysisType==outcomesPreAnalysis){
            //estrai datarows
            Map<Outcome, ArrayList<AnalysisDataBean>>mappa=DataRowsHandler.extractDataRowsForOutcomePreAnalysis(preanalysis, applicationEventWorker);
            for(Outcome s:mappa.keySet()){
                mappaValida.put(s.getName(), mappa.get(s));
            }
        }
        //rows sono stati caricati
        generatePanel(mappaValida);
    }

    /**
     * generate the panel
     * @param mappa mappa di righe già raggruppate per livello e quindi fatte analizzare
     * @throws AnalysisException
     */
    private void generatePanel(Map<String, ArrayList<AnalysisDataBean>> mappa)  throws AnalysisException{
        // A pre-analysis compares levels, so fewer than two, such as a single subgroup, is an
        // error reported with the level count.
        if(mappa.keySet().size()<2){
            throw new AnalysisException(this.getName()+" - "+NbBundle.getMessage(PreAnalysisReport.class, "Error.pochiLivelli", mappa.keySet().size()));
        }

        List<AnalysisDataBean> overallsFixed=new ArrayList<AnalysisDataBean>();
        List<AnalysisDataBean> overallsRandom=new ArrayList<AnalysisDataBean>();
        ArrayList<HeterogeneityStatistic>hs=new ArrayList<HeterogeneityStatistic>();
        FixedAndRandomAnalysisList analysis=new FixedAndRandomAnalysisList();

        mappa.keySet();

        //conversione in lista per rispettare l'ordinamento naturale
        ArrayList<String> riordina=new ArrayList<>();
        for(String s:mappa.keySet()){
            riordina.add(s);
        }
        // Sorting uses plain String order, which is case-sensitive, so W10 sorts before W2.
        Collections.sort(riordina);
        for(String livello: riordina){
            List<AnalysisDataBean> righe=mappa.get(livello);
            // Both models and their residuals are computed for every level whatever modes the
            // filter enables; the blocks below only choose which results to show.
            FixedAndRandomAnalysis fixedAndRandomAnalysis=new FixedAndRandomAnalysis(livello, righe, filter.getPressEffectSizeType(), filter.getConfidenceInterval());
            fixedAndRandomAnalysis.runFixed();
            fixedAndRandomAnalysis.calculateFixedResiduals();
            fixedAndRandomAnalysis.runRandom();
            fixedAndRandomAnalysis.calculateRandomResiduals();
            analysis.add(fixedAndRandomAnalysis);
            if(filter.isFixedMode()){
                gui.add(new TitleSapce(NbBundle.getMessage(PreAnalysisReport.class, "FixedAnalysis.name")+" <"+livello+">"));
                JTable defaultDataEntryFixedTable=TablesGenerator.generateDataTable(fixedAndRandomAnalysis.getDatarows(), false);
                JPanel tmp = new JPanel(new BorderLayout());
                tmp.add(defaultDataEntryFixedTable.getTableHeader(), BorderLayout.NORTH);
                tmp.add(defaultDataEntryFixedTable, BorderLayout.CENTER);
                gui.add(tmp);
            }
            if(filter.isRandomMode()){
                gui.add(new TitleSapce(NbBundle.getMessage(PreAnalysisReport.class, "RandomAnalysis.name")+" <"+livello+">"));
                JTable defaultDataEntryRandomTable=TablesGenerator.generateDataTable(fixedAndRandomAnalysis.getDatarows(), true);
                JPanel tmp = new JPanel(new BorderLayout());
                tmp.add(defaultDataEntryRandomTable.getTableHeader(), BorderLayout.NORTH);
                tmp.add(defaultDataEntryRandomTable, BorderLayout.CENTER);
                gui.add(tmp);
            }

            //se c'è heterogeneità aggiungo test di Q
            if(fixedAndRandomAnalysis.getDf()>=1){
                hs.add(new HeterogeneityStatistic(livello, fixedAndRandomAnalysis));
            }
        }
        List<SubgroupHeterogeneityStatistic>modi=new ArrayList<SubgroupHeterogeneityStatistic>();
        // The between-level tests need more than one level; otherwise modi stays empty.
        if(analysis.size()>1){
            // Copies of the rows from all levels form one pool, so the global fixed analysis works
            // on its own row objects. It is then passed, with the per-level analyses, to the
            // fixed-effect ANOVA Q test.
            List<AnalysisDataBean>tmp=new ArrayList<AnalysisDataBean>();
            for(FixedAndRandomAnalysis fra:analysis){
                for(AnalysisDataBean row:fra.getDatarows()){
                    tmp.add(row.duplicate());
                }
            }
            FixedAndRandomAnalysis global=new FixedAndRandomAnalysis("Global", tmp, filter.getPressEffectSizeType(), filter.getConfidenceInterval());
            global.runFixed();

            ArrayList<qTest2AnovaRandomSeparate>separateRandomPlayed=new ArrayList<qTest2AnovaRandomSeparate>();

            if(filter.isFixedMode()){
                modi.add(new qTest2AnovaFixedEffect("ANOVA Q-Test fixed-effect", analysis, global));
            }
            if(filter.isRandomMode()){
                // The random-effects test gets no global analysis, only the per-level analyses and
                // the filter's effect size type and confidence interval.
                modi.add(new qTest2AnovaRandomSeparate("ANOVA Q-Test Random-effects with separate estimates of T2", analysis, filter.getPressEffectSizeType(), filter.getConfidenceInterval()));
            }
        }
        //PART 10 - Generating overall FIG and TABLE for the whole pre report (for each level compiled)
        //Fixed and Random
        for(FixedAndRandomAnalysis fra:analysis){
            // Names are set on each analysis's own overall rows, not on copies, so each overall
            // row in the tables below carries its level name.
            fra.getFixedOverall().setName(fra.getName());
            fra.getRandomOverall().setName(fra.getName());
            overallsFixed.add(fra.getFixedOverall());
            overallsRandom.add(fra.getRandomOverall());
        }
        //creo una tabella structure come entrata di un widget
        //avrò due tabelle a seconda se fixed o random
        if(filter.isFixedMode()){
            try{
                ForestPlotInputWrapper fpiw=new ForestPlotInputWrapper(analysis, true, filter.getEffectSizeType(), myNumberFormatter);
                gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "PreAnalysisOverallsFixedAnalysis.name")));
                gui.add(new CipWidget(fpiw,true, myNumberFormatter));
            }
            catch (ScaleDataInputErrorException ex) {
                gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "PreAnalysisOverallsFixedAnalysis.name")));
            }
            JTable overallsTable=TablesGenerator.generateOverallsTable(overallsFixed);
            JPanel tmp = new JPanel(new BorderLayout());
            tmp.add(overallsTable.getTableHeader(), BorderLayout.NORTH);
            tmp.add(overallsTable, BorderLayout.CENTER);
            gui.add(tmp);
        }
        if(filter.isRandomMode()){
            try{
                ForestPlotInputWrapper fpiw=new ForestPlotInputWrapper(analysis, false, filter.getEffectSizeType(), myNumberFormatter);
                gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "PreAnalysisOverallsRandomAnalysis.name")));
                gui.add(new CipWidget(fpiw,true, myNumberFormatter));
            }
            catch (ScaleDataInputErrorException ex) {
                gui.add(new TitleSapce(NbBundle.getMessage(SummaryReport.class, "PreAnalysisOverallsRandomAnalysis.name")));
            }

            JTable overallsTable2=TablesGenerator.generateOverallsTable(overallsRandom);
            JPanel tmp = new JPanel(new BorderLayout());
            tmp.add(overallsTable2.getTableHeader(), BorderLayout.NORTH);
            tmp.add(overallsTable2, BorderLayout.CENTER);
            gui.add(tmp);
        }

        //PART 11 - Adding Heterogeneity
        gui.add(new TitleSapce(NbBundle.getMessage(PreAnalysisReport.class, "HeterogeneitySatistic.name")));
        // Added even when no level qualified, so the table is then built from an empty list.
        JTable heterogeneity=TablesGenerator.getDefaultHeterogeneityStatisticsTable(hs);
        JPanel tmp = new JPanel(new BorderLayout());
        tmp.add(heterogeneity.getTableHeader(), BorderLayout.NORTH);
        tmp.add(heterogeneity, BorderLayout.CENTER);
        gui.add(tmp);

        if(mappa.keySet().size()>1){
            // Lists the fixed and random between-level Q tests that the filter mode selected.
            gui.add(new TitleSapce("Test of difference"));
                JTable defaultDataEntryFixedTable=TablesGenerator.getDefaultSubgroupHeterogeneityStatisticsTable(modi);
                JPanel tmp2 = new JPanel(new BorderLayout());
                tmp2.add(defaultDataEntryFixedTable.getTableHeader(), BorderLayout.NORTH);
                tmp2.add(defaultDataEntryFixedTable, BorderLayout.CENTER);
                gui.add(tmp2);
        }
    }

}
