/*
 * Produces the fixed set of sections shown under a topic: createKeys adds five string keys, and
 * createNodeForKey maps each key to its section node. The Subgroups, Comparisons, Outcomes and
 * Moderators sections each get their own child factory, built for the same topic and manager and
 * created asynchronously. Timepoint is a single node with no child factory. This factory registers
 * no listener, since its key set never changes.
 */
package qualevan.guiandnodes.variables.childfactory;

import java.util.List;

import metaanalyisis.guiandnodes.moderators.ModeratorsContainerNode;
import metaanalyisis.guiandnodes.moderators.childfactory.ModeratorsContainerChildFactory;

import qualevan.core.flavors.Timepoint;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;
import qualevan.guiandnodes.variables.ComparisonsContainerNode;
import qualevan.guiandnodes.variables.OutcomesContainerNode;
import qualevan.guiandnodes.variables.SubgroupsContainerNode;
import qualevan.guiandnodes.variables.TimepointNode;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class VariablesChildFactory extends ChildFactory<String> {

    private final Topic topic;
    private final IApplicationManager applicationEventWorker;

    public VariablesChildFactory(Topic topic, IApplicationManager applicationEventWorker) {
        this.applicationEventWorker = applicationEventWorker;
        this.topic = topic;
    }

    @Override
    protected boolean createKeys(List<String> list) {
        // The order of these adds is the order in which the sections appear, with Timepoint
        // between Comparisons and Outcomes.
        list.add("Subgroups");
        list.add("Comparisons");
        list.add("Timepoint");
        list.add("Outcomes");
        list.add("Moderators");
        return true;
    }

    @Override
    protected Node createNodeForKey(String key) {
        if (key.equals("Subgroups")) {
            // Passing true to Children.create computes the subgroup keys on a background thread,
            // so the data fetch does not block the caller that expands the node.
            return new SubgroupsContainerNode(topic, applicationEventWorker, Children.create(new SubgroupsContainerChildFactory(applicationEventWorker, topic), true));
        } else if (key.equals("Comparisons")) {
            return new ComparisonsContainerNode(topic, applicationEventWorker, Children.create(new ComparisonsContainerChildFactory(applicationEventWorker, topic), true));
        } else if (key.equals("Outcomes")) {
            return new OutcomesContainerNode(topic, applicationEventWorker, Children.create(new OutcomesContainerChildFactory(applicationEventWorker, topic), true));
        } else if (key.equals("Moderators")) {
            return new ModeratorsContainerNode(topic, applicationEventWorker, Children.create(new ModeratorsContainerChildFactory(applicationEventWorker, topic), true));
        } else if (key.equals("Timepoint")) {
            // A new Timepoint is constructed each time this key gets a node.
            return new TimepointNode(topic, new Timepoint(), applicationEventWorker);
        } else {
            // This is reached only for a key other than the five added in createKeys, and it
            // yields no node for that key.
            return null;
        }
    }
}
