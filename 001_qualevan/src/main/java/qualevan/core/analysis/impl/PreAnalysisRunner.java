/*
 * Runs the pre-analysis reports of one Preanalysis as a Runnable, covering the subgroup,
 * comparison, timepoint and outcome tiers in that order and skipping any tier the filter combines.
 * Progress and the OK or failure text for each tier go to the inherited progress panel. When all
 * tiers are done, a PreAnalysisDoneEvent carries the reports that were built to the application
 * manager.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.analysis.models.events.PreAnalysisDoneEvent;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Preanalysis;

import org.openide.util.NbBundle;

public class PreAnalysisRunner extends AAnalysisRunner implements Runnable{

    private Preanalysis preanalysis;

    public PreAnalysisRunner(IApplicationManager iApplicationManager, Preanalysis preanalysis){
        super(iApplicationManager);
        this.preanalysis=preanalysis;
    }

    /**
     * Uses the first preanalysis of the topic; an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public PreAnalysisRunner(IApplicationManager iApplicationManager, long topicId){
        this(iApplicationManager, (Preanalysis) iApplicationManager.getIDataFunction().getAllPreanalysisOfTopic(topicId).get(0));
    }

    @Override
    public void run() {
        // Collects only the reports built without error; this is the list the done event carries.
        List<IAnalysis> analisiDaFare=new ArrayList<>();

        updateBar(0);
        AnalysisFilter filter=AnalysisFilter.readAnalysisFilter(preanalysis.getFilter());
        progressBarPanel.report.append(" -- Pre-analysis "+" --\n");
        //subgroup level
        if(!filter.isCombineSubgroups()){
            try{
                progressBarPanel.report.append("\n "+NbBundle.getMessage(PreAnalysisReport.class, "PreAnalysisReport."+PreAnalysisReport.labels[PreAnalysisReport.subgroupsPreAnalysis]+".name")+": ");
                analisiDaFare.add(new PreAnalysisReport(preanalysis, PreAnalysisReport.subgroupsPreAnalysis, getIApplicationManager()));
                progressBarPanel.report.append("OK");
            } catch (AnalysisException ex) {
                progressBarPanel.report.append(" Failed ("+ex.getMessage()+")");
                progressBarPanel.someErrors=true;
            }
        }
        updateBar(25);
        //comparison level
        if(!filter.isCombineComparisons()){
            try{
                progressBarPanel.report.append("\n "+NbBundle.getMessage(PreAnalysisReport.class, "PreAnalysisReport."+PreAnalysisReport.labels[PreAnalysisReport.comparisonsPreAnalysis]+".name")+": ");
                analisiDaFare.add(new PreAnalysisReport(preanalysis, PreAnalysisReport.comparisonsPreAnalysis, getIApplicationManager()));
                progressBarPanel.report.append("OK");
            } catch (AnalysisException ex) {
                progressBarPanel.report.append(" Failed ("+ex.getMessage()+")");
                progressBarPanel.someErrors=true;
            }
        }
        updateBar(50);
        //timepoint level
        if(!filter.isCombineTimepoints()){
            try{
                progressBarPanel.report.append("\n "+NbBundle.getMessage(PreAnalysisReport.class, "PreAnalysisReport."+PreAnalysisReport.labels[PreAnalysisReport.timepointsPreAnalysis]+".name")+": ");
                analisiDaFare.add(new PreAnalysisReport(preanalysis, PreAnalysisReport.timepointsPreAnalysis, getIApplicationManager()));
                progressBarPanel.report.append("OK");
            } catch (AnalysisException ex) {
                progressBarPanel.report.append(" Failed ("+ex.getMessage()+")");
                progressBarPanel.someErrors=true;
            }
        }
        updateBar(75);
        //outcome level
        if(!filter.isCombineOutcomes()){
            try{
                progressBarPanel.report.append("\n "+NbBundle.getMessage(PreAnalysisReport.class, "PreAnalysisReport."+PreAnalysisReport.labels[PreAnalysisReport.outcomesPreAnalysis]+".name")+": ");
                analisiDaFare.add(new PreAnalysisReport(preanalysis, PreAnalysisReport.outcomesPreAnalysis, getIApplicationManager()));
                progressBarPanel.report.append("OK");
            } catch (AnalysisException ex) {
                progressBarPanel.report.append(" Failed ("+ex.getMessage()+")");
                progressBarPanel.someErrors=true;
            }
        }
        updateBar(100);

        // After the last tier the panel is marked finished. The frame closes only when no tier
        // failed; otherwise it stays open with the report text.
        progressBarPanel.finito();
        if(!progressBarPanel.someErrors){
            this.frame.dispose();
        }
        // The event fires in both cases, even with an empty list when every tier was skipped or
        // failed.
        iApplicationManager.setApplicationEvent(new PreAnalysisDoneEvent(this.preanalysis, analisiDaFare));

    }

    /**
     * Posts the value to the Swing event thread through invokeLater, since run may execute off
     * that thread. The bar reaches 0, 25, 50, 75 and 100 whether or not a tier ran.
     */
    private void updateBar(int value) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                progressBarPanel.progressBar.setValue(value);
            }
        });
    }

    /**
     * @return the preanalysis
     */
    public Preanalysis getPreanalysis() {
        return preanalysis;
    }

}
