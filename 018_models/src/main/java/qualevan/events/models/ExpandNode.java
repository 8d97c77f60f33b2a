/*
 * Event carrying one Node, which getObject and getNode both return as the same stored reference.
 */
package qualevan.events.models;

import org.openide.nodes.Node;

public class ExpandNode implements IApplicationEvent {
    private final Node node;

    public ExpandNode(Node node) {
        this.node = node;
    }


    @Override
    public Object getObject() {
        return this.node;
    }

    public Node getNode() {
        return this.node;
    }
}
