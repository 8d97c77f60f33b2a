/*
 * Deletes an outcome branch and the moderator values attached to its node, and restores both on
 * undo. Run queries the values by the branch id, records each one in moderatorvalues before
 * removing it, then removes the branch and launches a deletion event itself. Redo and undo never
 * query again; they replay the recorded list, so they rely on run having happened first. Undo
 * saves the branch before its values.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomebranchDeletedEvent;
import qualevan.core.functionsapi.events.OutcomebranchResurrectionEvent;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcomebranch;

public class RemoveOutcomebranchAA extends AbstractApplicationAction {

	private final Outcomebranch outcomebranch;
	/**
	 * Filled only by run and empty until then, in which case undo restores just the branch. A
	 * second run appends again: two runs over 3 values leave 6 entries.
	 */
	private List<Moderatorvalue> moderatorvalues =  new ArrayList<Moderatorvalue>();

	public RemoveOutcomebranchAA(Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveOutcomebranchAA.class, "AA.RemoveOutcomebranchAA.name"), applicationEventWorker);
		this.outcomebranch = outcomebranch;
	}

	@Override
	public void runImplementation() {
		//Remove Moderatorvalues
		for (Moderatorvalue tmp : getLowLevelFunctions().getAllModeratorValuesOfNode(outcomebranch.getId())) {
			moderatorvalues.add(tmp);
			getLowLevelFunctions().removeModeratorValue(tmp);
		}
		//remove itself
		getLowLevelFunctions().removeOutcomebranch(outcomebranch);

		launch(new OutcomebranchDeletedEvent(outcomebranch));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		for (Moderatorvalue tmp : moderatorvalues) {
			getLowLevelFunctions().removeModeratorValue(tmp);
		}
		//remove itself
		getLowLevelFunctions().removeOutcomebranch(outcomebranch);

		launch(new OutcomebranchDeletedEvent(outcomebranch));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().saveOutcomebranch(outcomebranch);
		for (Moderatorvalue tmp : moderatorvalues) {
			getLowLevelFunctions().saveModeratorvalue(tmp);
		}
		launch(new OutcomebranchResurrectionEvent(outcomebranch));
	}
}
