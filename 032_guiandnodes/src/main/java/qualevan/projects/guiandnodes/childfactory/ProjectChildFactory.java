/*
 * Supplies the analysis results shown under one project node, fed only by application events. A
 * weak listener registered in the constructor receives them. A ProjectAnalysisDoneEvent whose
 * project id equals this project's id swaps in the event's report list, and any VariablesEvents
 * swaps in an empty list. Each change calls refresh, so createKeys copies the list and
 * createNodeForKey makes one leaf per supported report. Until the first such event arrives the
 * project has no children.
 */
package qualevan.projects.guiandnodes.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import qualevan.analysis.models.IAnalysis;
import qualevan.analysis.models.events.ProjectAnalysisDoneEvent;
import qualevan.core.analysis.impl.ModeratorNumericalReport;
import qualevan.core.analysis.impl.ModeratorReport;
import qualevan.core.analysis.impl.ModeratorrecodeReport;
import qualevan.core.analysis.impl.PublicationBiasReport;
import qualevan.core.analysis.impl.SummaryReport;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.VariablesEvents;
import qualevan.core.persistence.Project;
import qualevan.projects.guiandnodes.AnalysisNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class ProjectChildFactory extends ChildFactory.Detachable<IAnalysis> implements PropertyChangeListener {

    private final IApplicationManager applicationEventWorker;
    private Project project;
    /**
     * Current reports for this project, reassigned by propertyChange and only read by createKeys.
     * The createKeys parameter shadows this name, hence this.list there.
     */
    private List<IAnalysis> list = new ArrayList<IAnalysis>();

    public ProjectChildFactory(Project project, IApplicationManager applicationEventRegister) {
        this.project = project;
        applicationEventWorker = applicationEventRegister;
        // The weak registration lets the factory be collected along with its node instead of being
        // pinned by the manager.
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<IAnalysis> list) {
        list.addAll(this.list);
        return true;
    }

    @Override
    protected Node createNodeForKey(IAnalysis key) {

        // Five report types are accepted, and each is wrapped in the same kind of leaf
        // AnalysisNode. The order of checks matters only if one of these report classes extends
        // another.
        if (key instanceof SummaryReport) {
            return new AnalysisNode((SummaryReport) key, applicationEventWorker, Children.LEAF);
        }
        if (key instanceof ModeratorReport) {
            return new AnalysisNode((ModeratorReport) key, applicationEventWorker, Children.LEAF);
        }
        if (key instanceof ModeratorrecodeReport) {
            return new AnalysisNode((ModeratorrecodeReport) key, applicationEventWorker, Children.LEAF);
        }
        if (key instanceof ModeratorNumericalReport) {
            return new AnalysisNode((ModeratorNumericalReport) key, applicationEventWorker, Children.LEAF);
        }

        if (key instanceof PublicationBiasReport) {
            return new AnalysisNode((PublicationBiasReport) key, applicationEventWorker, Children.LEAF);
        }


        // Any other key type gets no node, so an unsupported report in the event's list never
        // appears in the tree.
        return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof VariablesEvents) {
                // Any variables event empties the list of every project, whichever project the
                // event concerns.
                list = new ArrayList<IAnalysis>();
                refresh(true);
            } else if (pce.getNewValue() instanceof ProjectAnalysisDoneEvent) {
                // Done events for other projects leave this list unchanged.
                if (((ProjectAnalysisDoneEvent) pce.getNewValue()).getProject().getId() == project.getId()) {
                    list = ((ProjectAnalysisDoneEvent) pce.getNewValue()).getList();
                    refresh(true);
                }
            }
        }
    }
}
