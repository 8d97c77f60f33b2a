/*
 * Supplies the child nodes of a topic's comparisons container. createKeys fetches the topic's
 * comparisons through the manager's data functions and sorts them with ComparisonNameComparator,
 * and createNodeForKey wraps each one in a leaf ComparisonNode. The factory also listens to that
 * same manager, so a comparison being created or deleted rebuilds the key list.
 */
package qualevan.guiandnodes.variables.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.ComparisonNameComparator;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonCreatedEvent;
import qualevan.core.functionsapi.events.ComparisonDeletedEvent;
import qualevan.core.functionsapi.events.ComparisonEvents;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Topic;
import qualevan.guiandnodes.variables.ComparisonNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class ComparisonsContainerChildFactory extends ChildFactory.Detachable<Comparison> implements PropertyChangeListener {

    private final Topic topic;
    private final IApplicationManager applicationEventWorker;

    public ComparisonsContainerChildFactory(IApplicationManager applicationEventRegister, Topic topic) {
        this.topic = topic;
        this.applicationEventWorker = applicationEventRegister;
        // The listener goes through WeakListeners, so the manager holds only a weak reference and
        // does not keep this factory alive after its nodes are gone.
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<Comparison> list) {
        list.addAll(applicationEventWorker.getIDataFunction().getAllComparisonsOfTopic(topic));
        Collections.sort(list, new ComparisonNameComparator());
        return true;
    }

    @Override
    protected Node createNodeForKey(Comparison comparison) {
        return new ComparisonNode(comparison, applicationEventWorker, Children.LEAF);
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof ComparisonEvents) {
            // Only creation and deletion rebuild the keys; any other ComparisonEvents subtype
            // leaves the list and its order unchanged.
            if (pce.getNewValue() instanceof ComparisonCreatedEvent || pce.getNewValue() instanceof ComparisonDeletedEvent) {
                // refresh(true) makes createKeys run again, so a new comparison appears at its
                // sorted position.
                refresh(true);
            }
        }
    }
}
