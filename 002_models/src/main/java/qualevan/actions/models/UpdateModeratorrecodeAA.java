/*
 * Undoable update of a moderator recode, used among others as a follow-up queued by the moderator
 * update. The constructor keeps the stored recode with the passed id as the old state and a clone
 * of the passed recode as the new state. Run and redo persist the clone, undo the stored original.
 * Each launches ModeratorrecodeUpdatedEvent with what it wrote.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorrecodeUpdatedEvent;
import qualevan.core.persistence.Moderatorrecode;

import org.openide.util.NbBundle;

public class UpdateModeratorrecodeAA extends AbstractApplicationAction {
	private final Moderatorrecode oldV;
	private final Moderatorrecode newV;

	public UpdateModeratorrecodeAA(Moderatorrecode moderatorrecode, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateModeratorrecodeAA.class, "AA.UpdateModeratorrecodeAA.name"), applicationEventWorker);
		// The id lookup returns what the store holds now, so a recode edited in memory but not yet
		// persisted still yields its previous stored form.
		oldV = getLowLevelFunctions().getModeratorrecode(moderatorrecode.getId());
		// Unlike the neighbouring actions this one uses clone, not duplicate, to build the new
		// state.
		newV = moderatorrecode.clone();
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().updateModeratorrecode(newV);
		launch(new ModeratorrecodeUpdatedEvent(newV));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().updateModeratorrecode(newV);
		launch(new ModeratorrecodeUpdatedEvent(newV));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().updateModeratorrecode(oldV);
		launch(new ModeratorrecodeUpdatedEvent(oldV));
	}

}
