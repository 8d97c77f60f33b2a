/*
 * Runs every analysis report for one or more projects, driving a progress bar and a text report as
 * it goes. run walks the projects in order and gives each one a slice of the bar. For each
 * project, runSingle builds a summary report, one report per moderator and per recoded moderator
 * that the project's filter keeps, and a publication-bias report, then posts the built reports in
 * a ProjectAnalysisDoneEvent. A report that throws is written into the report text and sets the
 * panel's someErrors flag, and the run carries on. At the end that flag decides whether the frame
 * is disposed.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.analysis.models.events.ProjectAnalysisDoneEvent;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Project;

/**
 * progressBarPanel, frame and iApplicationManager are not declared here; they come from
 * AAnalysisRunner and are shared by run, runSingle and updateBar.
 */
public class ProjectAnalysisRunner extends AAnalysisRunner implements Runnable {

    /**
     * Projects in the order they are analysed. The list constructor stores the given list as is,
     * and getProjects hands out this same list.
     */
    private List<Project> projects;

    public ProjectAnalysisRunner(IApplicationManager iApplicationManager, List<Project> projects) {
        super(iApplicationManager);
        this.projects = projects;
    }

    public ProjectAnalysisRunner(IApplicationManager iApplicationManager, Project project) {
        // Delegates with a new, empty ArrayList so that the add on the next line has a list it can
        // grow.
        this(iApplicationManager, new ArrayList<Project>());
        projects.add(project);
    }

    public ProjectAnalysisRunner(IApplicationManager iApplicationManager, long topicId) {
        // Fetches the topic's projects once, at construction, so run works on that list only.
        this(iApplicationManager, iApplicationManager.getIDataFunction().getAllProjectsOfTopic(topicId));
    }

    @Override
    public void run() {
        updateBar(0);
        // Each project gets an equal integer share of the bar, and the final jump to 100 covers
        // the remainder. Example: 3 projects get 33 each and reach 99 before that jump. A topic
        // without projects goes straight to 100.
        final int space = projects.isEmpty() ? 100 : 100 / projects.size();
        int last = 0;
        for (Project project : projects) {
            runSingle(project, last, last + space);
            last += space;
        }
        updateBar(100);
        progressBarPanel.finito();
        // The frame is disposed only when no report failed; if any failed, it is left open.
        if (!progressBarPanel.someErrors) {
            frame.dispose();
        }
    }

    /**
     * Moves the bar from progressBarStart to progressBarEnd. The summary takes a fifth of the
     * span, the moderators share six tenths, and the rest is covered when the publication-bias
     * step ends. Reports that build are added to list, and failures only add text. The event is
     * posted even when some or all reports failed, and it carries just the ones that were built.
     */
    public void runSingle(Project project, final int progressBarStart, final int progressBarEnd) {
        final List<IAnalysis> list = new ArrayList<IAnalysis>();
        updateBar(progressBarStart);
        int last = progressBarStart;
        int space = progressBarEnd - progressBarStart;
        progressBarPanel.report.append(" -- " + "Project" + ": " + project.getName() + " --\n\n");
        try {
            progressBarPanel.report.append("Summary Statistic" + "... ");
            list.add(new SummaryReport(project, iApplicationManager));
            progressBarPanel.report.append("OK\n");
        } catch (Exception ex) {
            progressBarPanel.report.append(" Failed " + "\n" + ex.getMessage() + "\n\n");
            progressBarPanel.someErrors = true;
        }
        // Example: a slice from 0 to 100 puts the bar at 20 after the summary, whether the summary
        // succeeded or failed.
        last = progressBarStart + space / 5;
        updateBar(last);
        AnalysisFilter readAnalysisFilter = AnalysisFilter.readAnalysisFilter(project.getFilter());
        List<Moderator> allModeratorsOfTopic = iApplicationManager.getIDataFunction().getAllModeratorsOfTopic(project.getTopicId());
        int size = allModeratorsOfTopic.size();
        // With no moderators the loop below never runs. size is raised to 1 only so that the
        // division for step cannot divide by zero.
        if (size == 0) {
            size = 1;
        }
        // Dividing by 10 before multiplying rounds down early. Example: a span of 100 with 4
        // moderators gives 60 / 4 = 15 each, so the bar goes 20, 35, 50, 65, 80. A span of 33
        // gives 3 * 6 = 18, which with 3 moderators is 6 each.
        int step = (space / 10 * 6) / size;
        for (Moderator m : allModeratorsOfTopic) {
            progressBarPanel.report.append("\nModerator" + " - " + m.getName() + "... ");
            if (readAnalysisFilter.getExcludedModerators().contains(m.getId())) {
                progressBarPanel.report.append("Exluded\n");
            } else {
                try {
                    // Categorical moderators get a ModeratorReport, and continuous or integer ones
                    // a ModeratorNumericalReport. A moderator of any other type adds no report but
                    // is still marked OK.
                    if (m.getModeratortype().intValue() == Moderator.categoricalType && !readAnalysisFilter.getExcludedModerators().contains(m.getId())) {
                        list.add(new ModeratorReport(project, iApplicationManager, m, iApplicationManager.getMyNumberFormatter()));
                    } else if (m.getModeratortype().intValue() == Moderator.continuousType || m.getModeratortype().intValue() == Moderator.integerType) {
                        list.add(new ModeratorNumericalReport(project, iApplicationManager, m));
                    }
                    progressBarPanel.report.append("OK\n");
                } catch (Exception ex) {
                    progressBarPanel.report.append(" Failed (" + ex.getMessage() + ")\n");
                    progressBarPanel.someErrors = true;
                }
            }
            // Recodes are fetched for every moderator, including an excluded one. A recode is
            // skipped only when its own id is in the filter's excluded recoded list.
            for (Moderatorrecode mr : iApplicationManager.getIDataFunction().getAllModeratorrecodeOfModerator(m.getId())) {
                progressBarPanel.report.append(":: "+"Recoded moderator" + " - " + mr.getName() + "... ");
                if (!readAnalysisFilter.getExcludedRecodedModerators().contains(mr.getId())) {
                    try {
                        list.add(new ModeratorrecodeReport(project, iApplicationManager, mr,iApplicationManager.getMyNumberFormatter()));
                        progressBarPanel.report.append("OK\n");
                    } catch (Exception ex) {
                        progressBarPanel.report.append(" Failed (" + ex.getMessage() + ")\n");
                        ex.printStackTrace();
                        progressBarPanel.someErrors = true;
                    }
                } else {
                    progressBarPanel.report.append("Exluded\n");
                }
            }
            // The bar moves by step for each moderator whether it was excluded, failed or
            // succeeded, so progress follows the moderator count.
            last += step;
            updateBar(last);
        }
        try {
            progressBarPanel.report.append("\n" + "Publication Bias" + "... ");
            list.add(new PublicationBiasReport(project, iApplicationManager));
            progressBarPanel.report.append("OK\n");
        } catch (Exception ex) {
            progressBarPanel.report.append(" Failed (" + ex.getMessage() + ")\n");
            progressBarPanel.someErrors = true;
        }
        progressBarPanel.report.append("\n\n\n");
        // Jumps to the slice end, which also takes up the rounding lost in space / 5 and step.
        updateBar(progressBarEnd);
        // Called directly on the thread running this method, unlike the bar updates. The list may
        // be empty if every report failed.
        iApplicationManager.setApplicationEvent(new ProjectAnalysisDoneEvent(project, list));
    }

    private void updateBar(final int value) {
        // Each bar change is queued with SwingUtilities.invokeLater, so the bar is only changed on
        // the Swing event thread whichever thread calls this. The call returns at once, and queued
        // values are applied in the order they were posted.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                progressBarPanel.progressBar.setValue(value);
            }
        };
        SwingUtilities.invokeLater(r);
    }

    /**
     * @return the projects
     */
    public List<Project> getProjects() {
        return projects;
    }

}
