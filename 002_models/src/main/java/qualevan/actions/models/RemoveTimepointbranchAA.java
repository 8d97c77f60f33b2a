/*
 * Deletes a timepoint branch, the outcome branches under it and the moderator values on its node.
 * The constructor adds a silenced RemoveOutcomebranchAA pre-action for each outcome branch found
 * at that point. Instead of registering events up front, this action launches them directly: a
 * deletion event after run and redo, and a resurrection event after undo. Run records each
 * moderator value found for the branch id before removing it, then removes the branch. Redo
 * replays that record, and undo saves the branch first and the values after.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TimepointbranchDeletedEvent;
import qualevan.core.functionsapi.events.TimepointbranchResurrectionEvent;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Timepointbranch;

public class RemoveTimepointbranchAA extends AbstractApplicationAction {
	
	/**
	 * Protected, so subclasses and classes in this package can read the branch this action
	 * removes.
	 */
	protected final Timepointbranch timepointbranch;
	private List<Moderatorvalue> moderatorvalues = new ArrayList<Moderatorvalue>();

	public RemoveTimepointbranchAA(Timepointbranch timepointbranch, IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveTimepointbranchAA.class, "AA.RemoveTimepointbranchAA.name"), applicationEventWorker);
		this.timepointbranch = timepointbranch;

		/**
		 * Get and add all Outcomebranchs
		 */
		for (Outcomebranch tmp : getLowLevelFunctions().getAllOutcomebranchsOfTimepointbranch(timepointbranch)) {
			RemoveOutcomebranchAA action = new RemoveOutcomebranchAA(tmp, getApplicationEventWorker());
			// The outcome branch sub-actions are silenced, while this action still launches its
			// own deletion and resurrection events.
			action.setSilent(true);
			addPreApplicationAction(action);
		}

	}

	@Override
	public void runImplementation() {
		//Remove Moderatorvalues
		for (Moderatorvalue tmp : getLowLevelFunctions().getAllModeratorValuesOfNode(timepointbranch.getId())) {
			moderatorvalues.add(tmp);
			getLowLevelFunctions().removeModeratorValue(tmp);
		}
		//remove itself
		getLowLevelFunctions().removeTimepointbranch(timepointbranch);

		launch(new TimepointbranchDeletedEvent(timepointbranch));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		for (Moderatorvalue tmp : moderatorvalues) {
			getLowLevelFunctions().removeModeratorValue(tmp);
		}
		//remove itself
		getLowLevelFunctions().removeTimepointbranch(timepointbranch);

		launch(new TimepointbranchDeletedEvent(timepointbranch));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().saveTimepointbranch(timepointbranch);
		for (Moderatorvalue tmp : moderatorvalues) {
			getLowLevelFunctions().saveModeratorvalue(tmp);
		}
		launch(new TimepointbranchResurrectionEvent(timepointbranch));
	}
}
