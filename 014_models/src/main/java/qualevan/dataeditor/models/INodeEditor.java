package qualevan.dataeditor.models;

/**
 * Classe che rappresenta un generico oggetto Node modificabile nellâ€™area
 * centrale. In particolare deve fornire un editControl cioÃ¨ una finestra con
 * l'occorrente per modificare il nodo.
 * 
 * 
 * 
 */
public interface INodeEditor {

	/**
	 * Tells whether getNodeEditor should be asked for a panel for this node.
	 */
	boolean hasNodeEditor();

	/**
	 * Fornisce un pannello che contiene l'editControl del nodo.
	 * 
         * @return il pannello che permette di editare il figlio.
	 */
	public AbstractEditorPanel getNodeEditor();

}
