/*
 * Container node that holds the topic nodes supplied through its Children and offers no popup
 * actions.
 */
package qualevan.application.nodes;

import java.util.ArrayList;

import javax.swing.Action;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.dataeditor.models.AbstractContainerNode;

import org.openide.nodes.Children;

/**
 * A node container which contains other topic nodes
 */
public class TopicsContainerNode extends AbstractContainerNode {

    public TopicsContainerNode(IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children);
        this.applicationEventWorker = applicationEventWorker;
    }

    @Override
    public Action[] getActions(boolean popup) {
        // The list stays empty, so the popup menu for this container has no entries.
        final ArrayList<Action> actions = new ArrayList<Action>();
        return actions.toArray(new Action[actions.size()]);
    }

}
