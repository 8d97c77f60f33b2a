/*
 * Undoable update of one moderator value. The constructor keeps the stored value with the same id
 * as the old state and a duplicate of the passed value as the new state. Run and redo persist the
 * new state and undo the old. Each launches ModeratorValueUpdatedEvent with the instance it wrote.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorValueUpdatedEvent;
import qualevan.core.persistence.Moderatorvalue;

import org.openide.util.NbBundle;

public class UpdateModeratorValueAA extends AbstractApplicationAction {
	private final Moderatorvalue oldV;
	private final Moderatorvalue newV;

	public UpdateModeratorValueAA(Moderatorvalue moderatorvalue, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateModeratorValueAA.class, "AA.UpdateModeratorValueAA.name"), applicationEventWorker);
		// Captured at construction, so undo restores the state from before this action even if it
		// runs much later.
		oldV = getLowLevelFunctions().getModeratorvalue(moderatorvalue.getId());
		newV = moderatorvalue.duplicate();
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().updateModeratorvalue(newV);
		launch(new ModeratorValueUpdatedEvent(newV));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().updateModeratorvalue(newV);
		launch(new ModeratorValueUpdatedEvent(newV));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		// Undo's event carries oldV, so listeners see the restored value, not the one that was
		// undone.
		getLowLevelFunctions().updateModeratorvalue(oldV);
		launch(new ModeratorValueUpdatedEvent(oldV));
	}

}
