/*
 * Builds the child list of one preanalysis node from application events instead of from a query.
 * The constructor registers a weak listener on the application manager. propertyChange replaces
 * the held report list when a PreAnalysisDoneEvent carries this preanalysis's id, or empties it on
 * any VariablesEvents, and then calls refresh. createKeys then copies the current list, and
 * createNodeForKey turns each supported key into a leaf.
 */
package qualevan.projects.guiandnodes.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import qualevan.analysis.models.IAnalysis;
import qualevan.analysis.models.events.PreAnalysisDoneEvent;
import qualevan.core.analysis.impl.PreAnalysisReport;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.VariablesEvents;
import qualevan.core.persistence.Preanalysis;
import qualevan.projects.guiandnodes.AnalysisNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

/**
 * Child nodes of one preanalysis node: one leaf per report in the list from the latest
 * PreAnalysisDoneEvent of this preanalysis. Empty until such an event arrives.
 */
public class PreanalysisChildFactory extends ChildFactory.Detachable<IAnalysis> implements PropertyChangeListener {

    private final IApplicationManager applicationEventWorker;
    private Preanalysis preanalysis;
    /**
     * Replaced as a whole by propertyChange and not edited in place; createKeys reads whichever
     * list is current when a refresh runs.
     */
    private List<IAnalysis> analisiDaFare = new ArrayList<IAnalysis>();

    public PreanalysisChildFactory(Preanalysis preanalysis, IApplicationManager applicationEventRegister) {
        this.preanalysis = preanalysis;
        applicationEventWorker = applicationEventRegister;
        // The weak wrapper keeps the long-lived manager from holding this factory alive once its
        // node is gone; the wrapper unregisters itself from the manager after the factory is
        // collected.
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<IAnalysis> list) {
        list.addAll(analisiDaFare);
        // Returning true tells the node framework that the key list is complete, so no further
        // batch is expected.
        return true;
    }

    @Override
    protected Node createNodeForKey(IAnalysis key) {
        if (key instanceof PreAnalysisReport) {
            return new AnalysisNode((PreAnalysisReport) key, applicationEventWorker, Children.LEAF);
        }
        // Keys of any other IAnalysis type yield null and so get no node in the tree.
        return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof VariablesEvents) {
                analisiDaFare = new ArrayList<IAnalysis>();
                refresh(true);
            } else if (pce.getNewValue() instanceof PreAnalysisDoneEvent && ((PreAnalysisDoneEvent) pce.getNewValue()).getPreanalysis().getId() == preanalysis.getId()) {
                analisiDaFare = ((PreAnalysisDoneEvent) pce.getNewValue()).getList();
                refresh(true);
            }
        }
    }
}
