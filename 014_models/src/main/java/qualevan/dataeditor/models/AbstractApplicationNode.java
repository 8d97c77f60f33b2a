package qualevan.dataeditor.models;

import qualevan.core.functionsapi.IApplicationManager;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;

/**
 * 
 *         Classe che rappresenta un nodo.
 */
public class AbstractApplicationNode extends AbstractNode implements
		INodeEditor {
	/**
	 * Set once by the constructor; subclasses read it directly.
	 */
	protected IApplicationManager applicationEventWorker;

	/**
	 * Crea un nuovo nodo
	 * 
	 * @param c
	 *            children del nodo.
	 * @param lkp
	 *            lookup del nodo.
	 */
	public AbstractApplicationNode(IApplicationManager applicationEventWorker,
			Children c, Lookup lkp) {
		// The lookup is fixed at construction; AbstractNode gives no way to swap it later.
		super(c, lkp);
		this.applicationEventWorker = applicationEventWorker;
	}

	public AbstractApplicationNode(IApplicationManager applicationEventWorker,
			Children c) {
		super(c);
		this.applicationEventWorker = applicationEventWorker;
	}

	/**
	 * Restituisce il pannello che permette di modificare il nodo nellâ€™area
	 * centrale.
	 * 
	 * @return pannello che permette di modificare il nodo.
	 */
	@Override
	public AbstractEditorPanel getNodeEditor() {
		// Builds a new panel on every call, so callers should not expect the same instance twice.
		return new ReadyPanel();
	}

	/**
	 * Always true here, so every node of this type offers an editor unless a subclass overrides
	 * this.
	 */
	@Override
	public boolean hasNodeEditor() {
		return true;
	}
}
