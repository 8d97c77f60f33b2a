/*
 * Undoable update of an outcomebranch. The constructor reads the stored branch with the passed id
 * as the old state and keeps the caller's instance as the new state. Run persists that instance,
 * launches OutcomebranchUpdatedEvent and then reloads the branch by id into newO. Redo persists
 * the reloaded copy and undo persists the old state, each launching the same event type.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomebranchUpdatedEvent;
import qualevan.core.persistence.Outcomebranch;

import org.openide.util.NbBundle;

public class UpdateOutcomebranchAA extends AbstractApplicationAction {
	private Outcomebranch oldO;
	private Outcomebranch newO;
	private Outcomebranch nextValue;

	public UpdateOutcomebranchAA(Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateOutcomebranchAA.class, "AA.UpdateOutcomebranchAA.name"), applicationEventWorker);
		oldO = getLowLevelFunctions().getOutcomebranch(outcomebranch.getId());
		// Keeps the caller's instance; run persists it and then reads back a stored copy,
		// which redo persists.
		newO = outcomebranch;
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().updateOutcomebranch(newO);
		// The event is launched before the reload, so run's listeners receive the caller's
		// instance, while redo's listeners receive the reloaded copy.
		launch(new OutcomebranchUpdatedEvent(newO));
		newO = getLowLevelFunctions().getOutcomebranch(newO.getId());
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().updateOutcomebranch(newO);
		launch(new OutcomebranchUpdatedEvent(newO));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		// Undo is unaffected by the reload in run; it writes the branch as it was stored when the
		// action was constructed.
		getLowLevelFunctions().updateOutcomebranch(oldO);
		launch(new OutcomebranchUpdatedEvent(oldO));
	}

}
