/*
 * Builds the subgroup children of a topic. The manager's data functions return the topic's
 * subgroups, SubgroupNameComparator orders them, and each becomes a SubgroupNode without children.
 * Subgroup creation and deletion events from the same manager cause the list to be rebuilt.
 */
package qualevan.guiandnodes.variables.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import qualevan.core.entitycomparators.SubgroupNameComparator;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupCreatedEvent;
import qualevan.core.functionsapi.events.SubgroupDeletedEvent;
import qualevan.core.functionsapi.events.SubgroupEvents;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Topic;
import qualevan.guiandnodes.variables.SubgroupNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

public class SubgroupsContainerChildFactory extends ChildFactory.Detachable<Subgroup> implements PropertyChangeListener {

    /**
     * The topic is fixed at construction, and every fetch asks only for subgroups of it.
     */
    private final Topic topic;
    private final IApplicationManager applicationEventWorker;

    public SubgroupsContainerChildFactory(IApplicationManager applicationEventRegister, Topic topic) {
        this.topic = topic;
        this.applicationEventWorker = applicationEventRegister;
        // Registration happens here through a weak wrapper, so no matching removal call is needed
        // when the factory is dropped.
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<Subgroup> list) {
        list.addAll(applicationEventWorker.getIDataFunction().getAllSubgroupsOfTopic(topic));
        Collections.sort(list, new SubgroupNameComparator());
        return true;
    }

    @Override
    protected Node createNodeForKey(Subgroup subgroup) {
        return new SubgroupNode(subgroup, applicationEventWorker, Children.LEAF);
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // The property name "applicationEvent" and the SubgroupEvents type are checked first. The
        // inner test then narrows to creation and deletion, the only cases that call refresh(true)
        // and re-run createKeys.
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof SubgroupEvents) {
            if (pce.getNewValue() instanceof SubgroupCreatedEvent || pce.getNewValue() instanceof SubgroupDeletedEvent) {
                refresh(true);
            }
        }
    }
}
