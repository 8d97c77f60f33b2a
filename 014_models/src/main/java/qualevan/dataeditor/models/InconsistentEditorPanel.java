package qualevan.dataeditor.models;

/**
 * 
 *         Errore che viene riportato se il nodo riferito non rappresenta nessun
 *         dato corretto.
 */
public class InconsistentEditorPanel extends Exception {
	/**
	 * Inizializza l'errore.
	 */
	public InconsistentEditorPanel() {
		// This is a checked exception, so callers of readApplicationEvent must catch or declare
		// it.
		super();
	}

	/**
	 * Crea il messaggio di errore.
	 * 
	 * @param msg
	 *            messaggio di errore.
	 */
	public InconsistentEditorPanel(String msg) {
		// The message is returned by getMessage.
		super(msg);
	}

}
