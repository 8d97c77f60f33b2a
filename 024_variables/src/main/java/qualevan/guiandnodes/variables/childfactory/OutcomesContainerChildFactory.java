/*
 * Lists a topic's outcomes as leaf OutcomeNode children, fetched through the manager's data
 * functions and sorted by OutcomeNameComparator before any nodes are built. The factory is also a
 * property-change listener on that manager, so an outcome being created or deleted triggers a
 * fresh fetch and sort.
 */
package qualevan.guiandnodes.variables.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.OutcomeNameComparator;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomeCreatedEvent;
import qualevan.core.functionsapi.events.OutcomeDeletedEvent;
import qualevan.core.functionsapi.events.OutcomeEvents;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Topic;
import qualevan.guiandnodes.variables.OutcomeNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class OutcomesContainerChildFactory extends ChildFactory.Detachable<Outcome> implements PropertyChangeListener {

    private final Topic topic;
    private final IApplicationManager applicationEventWorker;

    public OutcomesContainerChildFactory(IApplicationManager applicationEventRegister, Topic topic) {
        this.topic = topic;
        this.applicationEventWorker = applicationEventRegister;
        // Wrapping in WeakListeners.propertyChange keeps the manager from holding the factory
        // strongly; once the factory is collected, the wrapper detaches from the manager.
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<Outcome> list) {
        list.addAll(applicationEventWorker.getIDataFunction().getAllOutcomesOfTopic(topic));
        Collections.sort(list, new OutcomeNameComparator());
        // Returning true tells ChildFactory the key list is complete after this single pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(Outcome outcome) {
        return new OutcomeNode(outcome, applicationEventWorker, Children.LEAF);
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof OutcomeEvents) {
            // OutcomeEvents that are neither OutcomeCreatedEvent nor OutcomeDeletedEvent do not
            // rebuild the keys, so the set and order of nodes stay as they were.
            if (pce.getNewValue() instanceof OutcomeCreatedEvent || pce.getNewValue() instanceof OutcomeDeletedEvent) {
                refresh(true);
            }
        }
    }
}
