package qualevan.dataeditor.models;

import java.awt.BorderLayout;

import qualevan.application.style.BigTitle;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * Editor panel shown while no node with an editor is selected: a title that invites a selection.
 */
public class ReadyPanel extends AbstractEditorPanel {

	public ReadyPanel() {
		setLayout(new BorderLayout());
		add(new BigTitle(NbBundle.getMessage(ReadyPanel.class, "ReadyPanel.title")), BorderLayout.NORTH);
	}

	@Override
	public String getBarTitle() {
		return NbBundle.getMessage(ReadyPanel.class, "ReadyPanel.barTitle");
	}

	/**
	 * The panel shows no data, so there is nothing to reload.
	 */
	@Override
	public void reloadAll() {
	}

	@Override
	public boolean readApplicationEvent(IApplicationEvent applicationEvent) {
		return false;
	}
}
