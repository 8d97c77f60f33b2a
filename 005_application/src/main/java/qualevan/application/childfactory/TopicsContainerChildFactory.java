/*
 * Builds one TopicNode per opened topic under the topics container and rebuilds that list when the
 * application manager reports a topic opened or deleted. The factory registers itself as a
 * listener on the manager in its constructor. Each refresh makes createKeys read the current
 * opened-topic list again, and createNodeForKey gives each topic its own TopicChildFactory for the
 * variables, studies and projects children.
 */
package qualevan.application.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import qualevan.application.nodes.TopicNode;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicDeletedEvent;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.persistence.Topic;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * It creates the children inside the TopicsContainerNode, which are topic nodes
 */
public class TopicsContainerChildFactory extends ChildFactory<Topic> implements PropertyChangeListener {

    private final IApplicationManager applicationEventWorker;

    public TopicsContainerChildFactory(IApplicationManager applicationEventRegister) {
        super();
        this.applicationEventWorker = applicationEventRegister;
        this.applicationEventWorker.addPropertyChangeListener(this);
    }

    @Override
    protected boolean createKeys(final List<Topic> list) {
        list.addAll(applicationEventWorker.getIDataFunction().getAllOpenedTopics());
        return true;
    }

    @Override
    protected Node createNodeForKey(Topic key) {
        return new TopicNode(key, applicationEventWorker, Children.create(new TopicChildFactory(key, applicationEventWorker), true));
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Only opened and deleted events change which topics exist in the list, so only they
        // trigger a refresh; a topic update is handled by the TopicNode itself, which renames in
        // place.
        if (pce.getNewValue() instanceof TopicDeletedEvent || pce.getNewValue() instanceof TopicOpenedEvent) {
            refresh(true);
        }

    }
}
