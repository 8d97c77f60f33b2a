package qualevan.application.events;

import qualevan.core.persistence.Topic;
import qualevan.events.models.ExpandNode;
import qualevan.events.models.IApplicationEvent;

import org.openide.nodes.Node;

/**
 * Event to be fired when it is wanted to expand the topic node explorer
 * upon some action.
 */
public class ExpandTopicNode extends ExpandNode implements IApplicationEvent {

    /**
     * The topic whose node should be expanded. The node itself is passed to the superclass.
     */
    private final Topic topic;

    public ExpandTopicNode(Node n, Topic topic) {
        super(n);
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }

}
