/*
 * Carries a NetBeans Platform Node as a DataBaseEvents subtype, not an ExpandEvent; getNode and
 * getObject return the same Node fixed at construction.
 */
package qualevan.core.functionsapi.events;

import qualevan.events.models.IApplicationEvent;

import org.openide.nodes.Node;

public class ForceNodeExpansionEvent extends DataBaseEvents implements IApplicationEvent{

    private final Node node;

    public ForceNodeExpansionEvent(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    public Object getObject() {
        return getNode();
    }
}
