package qualevan.dataeditor.models;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.application.style.MyPanel;
import qualevan.application.style.StyleProvider;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;

import org.openide.util.Lookup;

/**
 * Abstract base class for a sub panel.
 * 
 * 
 * 
 */
public abstract class AbstractDataEditorSubPanel extends MyPanel {
	// SERVIZIO DI GESTIONE DEGLI UNDO E DEI REDO
	protected GuiChecker guiChecker;
	
	protected IApplicationManager applicationEventWorker;

	/**
	 * Initialize basic layout stuff and undo and redo manager object.
	 */
	public AbstractDataEditorSubPanel() {
		// Lookup returns null when no IApplicationManager is registered. In that case the checker
		// build below throws a NullPointerException, so one must be registered before any sub
		// panel is made.
		applicationEventWorker = ((IApplicationManager) Lookup.getDefault()
				.lookup(IApplicationManager.class));
		setBackground(StyleProvider.panelBackground);
		// The auto-select setting is read once here. Later changes to it do not reach an existing
		// panel.
		guiChecker = new GuiChecker(
				((IApplicationManager) Lookup.getDefault().lookup(
						IApplicationManager.class))
						.getEditorPanelsUndoRedoManager(), TuliTuliTools
						.isAutoSelectContentFieldEnabled());
	}

	/**
	 * Retrieve my fields checker.
	 * 
	 * @return the fields checker.
	 */
	public GuiChecker getGuiChecker() {
		return guiChecker;
	}

	public IApplicationManager getIApplicationManager() {
		return applicationEventWorker;
	}

	/**
	 * validate after hiding so the parent lays out again without this panel.
	 */
	public void cleanScrean() {
		setVisible(false);
		validate();
	}

}
