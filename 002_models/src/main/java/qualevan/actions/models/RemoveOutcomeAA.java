/*
 * Deletes an outcome after first arranging the removal of each of its outcome branches. The
 * constructor builds one RemoveOutcomebranchAA per branch found at that moment and adds it as a
 * pre-action, so the branch list is fixed at construction. Run and redo remove only the outcome
 * itself, and undo saves it back. The matching events are registered in the constructor rather
 * than launched here.
 */
package qualevan.actions.models;

import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomeDeletedEvent;
import qualevan.core.functionsapi.events.OutcomeResurrectionEvent;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;

public class RemoveOutcomeAA extends AbstractApplicationAction {

	private final Outcome outcome;

	public RemoveOutcomeAA(Outcome outcome, IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveOutcomeAA.class, "AA.RemoveOutcomeAA.name"), applicationEventWorker);
		this.outcome = outcome;

		/**
		 * Get and add all Outcomebranchs
		 */
		List<Outcomebranch> outcomebrenchList = getLowLevelFunctions().getAllOutcomebranchsOfOutcome(outcome);
		for (Outcomebranch tmp : outcomebrenchList) {
			// Each branch sub-action shares this action's application manager; these sub-actions
			// are not marked silent.
			RemoveOutcomebranchAA removeOutcomebranchAA = new RemoveOutcomebranchAA(tmp, getApplicationEventWorker());
			addPreApplicationAction(removeOutcomebranchAA);
		}

		this.setRunApplicationEvent(new OutcomeDeletedEvent(this.outcome));
		this.setRedoApplicationEvent(new OutcomeDeletedEvent(this.outcome));
		this.setUndoApplicationEvent(new OutcomeResurrectionEvent(this.outcome));
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().removeOutcome(outcome);
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().removeOutcome(outcome);
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().saveOutcome(outcome);
	}
}
