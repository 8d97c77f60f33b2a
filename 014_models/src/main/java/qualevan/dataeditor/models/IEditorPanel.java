/*
 * Editor panels supply a bar title, reload their data and process application events.
 */
package qualevan.dataeditor.models;

import qualevan.events.models.IApplicationEvent;

public interface IEditorPanel {
	String getBarTitle();

	/**
	 * Perform data reload.
	 */
	public void reloadAll();

	public boolean readApplicationEvent(IApplicationEvent applicationEvent)
			throws InconsistentEditorPanel;
}
