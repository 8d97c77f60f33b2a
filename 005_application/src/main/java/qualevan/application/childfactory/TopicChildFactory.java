package qualevan.application.childfactory;

import java.util.List;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;
import qualevan.guiandnodes.studies.StudiesContainerNode;
import qualevan.guiandnodes.studies.childfactory.StudiesContainerChildFactory;
import qualevan.guiandnodes.variables.VariablesContainerNode;
import qualevan.guiandnodes.variables.childfactory.VariablesChildFactory;
import qualevan.projects.guiandnodes.ProjectsContainerNode;
import qualevan.projects.guiandnodes.childfactory.ProjectsChildFactory;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Creates the children inside a topic node (variables container, studies
 * container and projects container nodes)
 */
public class TopicChildFactory extends ChildFactory<String> {

    private final IApplicationManager applicationEventWorker;
    private final Topic topic;

    public TopicChildFactory(Topic topic, IApplicationManager applicationEventWorker) {
        this.applicationEventWorker = applicationEventWorker;
        this.topic = topic;
    }

    /**
     * There are 3 children, variables container, studies container and projects
     * container;
     */
    @Override
    protected boolean createKeys(final List<String> list) {
        // Keys are added in display order, so the containers appear under the topic as Variables,
        // Studies, then Projects.
        list.add("Variables"); //NOI18N
        list.add("Studies"); //NOI18N
        list.add("Projects"); //NOI18N
        // Returning true tells ChildFactory the key list is complete.
        return true;
    }

    /**
     * It creates the touplet node - child factory. Takes in account the
     * projects container node in case of children.
     */
    @Override
    protected Node createNodeForKey(String key) {
        // Keys must match the strings added in createKeys exactly; any other key returns null and
        // gets no node.
        if (key.equals("Studies")) { //NOI18N
            // Each container's children are built asynchronously (true), so its contents are
            // computed off the event thread when it is first expanded.
            return new StudiesContainerNode(topic, applicationEventWorker, Children.create(new StudiesContainerChildFactory(applicationEventWorker, topic), true));
        }
        if (key.equals("Variables")) { //NOI18N
            return new VariablesContainerNode(topic, applicationEventWorker, Children.create(new VariablesChildFactory(topic, applicationEventWorker), true));
        }
        if (key.equals("Projects")) { //NOI18N
            return new ProjectsContainerNode(topic, applicationEventWorker, Children.create(new ProjectsChildFactory(topic, applicationEventWorker), true));
        }
        return null;
    }

}
