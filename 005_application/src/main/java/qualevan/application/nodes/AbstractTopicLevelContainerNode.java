package qualevan.application.nodes;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractContainerNode;

import org.openide.nodes.Children;

/**
 * A simple container node for single topics, it contains the topic as
 * field;
 */
public class AbstractTopicLevelContainerNode extends AbstractContainerNode {

    /**
     * Protected so subclasses can build children and actions for this single topic.
     */
    protected final Topic topic;

    /**
     * The topic is fixed for the life of the node.
     */
    public AbstractTopicLevelContainerNode(Topic topic, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children);
        this.topic = topic;
    }

}
