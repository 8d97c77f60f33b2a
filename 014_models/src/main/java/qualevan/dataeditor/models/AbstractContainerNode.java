/*
 * Adds an index cookie to every container node. Each constructor adds it right after the
 * superclass sets up the children, so other code can list and count the children through that
 * cookie. Container nodes also refuse deletion.
 */
package qualevan.dataeditor.models;

import qualevan.core.functionsapi.IApplicationManager;

import org.openide.nodes.Children;
import org.openide.nodes.Index;
import org.openide.nodes.Node;
import org.openide.util.Lookup;

/**
 * Rappresenta un semplice contenitore per un insieme di nodi.
 * 
 * 
 * 
 */
public abstract class AbstractContainerNode extends AbstractApplicationNode {
	public AbstractContainerNode(IApplicationManager applicationEventWorker,
			Children c, Lookup lkp) {
		super(applicationEventWorker, c, lkp);
		initNode();
	}

	public AbstractContainerNode(IApplicationManager applicationEventWorker,
			Children c) {
		super(applicationEventWorker, c);
		initNode();
	}

	/**
	 * Preleva i figli del nodo e costruisce il cookie set.
	 */
	private void initNode() {
		getCookieSet().add(new Index.Support() {

			@Override
			public Node[] getNodes() {
				// Passing true asks for the complete child list, not a partial one, so the count
				// below covers every child.
				return getChildren().getNodes(true);
			}

			@Override
			public int getNodesCount() {
				return getNodes().length;
			}

			@Override
			public void reorder(int[] arg0) {
			}

		});
	}

	@Override
	public boolean canDestroy() {
		return false;
	};
	
}
