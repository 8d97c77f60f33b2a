package qualevan.dataeditor.models;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.application.style.MyPanel;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.events.models.IApplicationEvent;

/**
 * Abstract base class for an editor panel.
 */
public abstract class AbstractEditorPanel extends MyPanel implements
		IEditorPanel {
	// SERVIZIO DI GESTIONE DEGLI UNDO E DEI REDO
	protected GuiChecker guiChecker;
	
	/**
	 * Stays null when the no-argument constructor is used.
	 */
	protected IApplicationManager applicationEventWorker;

	/**
	 * @param iApplicationManager
	 *            the application manager.
	 * @param guiChecker
	 *            the fields checker.
	 */
	public AbstractEditorPanel(IApplicationManager iApplicationManager,
			GuiChecker guiChecker) {
		setBackground(StyleProvider.panelBackground);
		applicationEventWorker = iApplicationManager;
		this.guiChecker = guiChecker;
	}

	/**
	 * Leaves the checker and the manager null and sets no background. getGuiChecker and
	 * getIApplicationManager then return null until a subclass assigns them.
	 */
	public AbstractEditorPanel() {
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
	 * Remove all tab microdata from screen.
	 */
	public void scompari() {
		// validate forces a layout pass so the change in visibility takes effect at once.
		setVisible(false);
		validate();
	}

	/**
	 * Add all tab microdata to screen.
	 */
	public void appari() {
		setVisible(true);
		validate();
	}

	@Override
	public abstract void reloadAll();

	@Override
	public abstract boolean readApplicationEvent(
			IApplicationEvent applicationEvent) throws InconsistentEditorPanel;

}
