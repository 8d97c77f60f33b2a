/*
 * Deletes a subgroup branch, its comparison branches and the moderator values on its node. The
 * constructor adds a silenced RemoveComparisonbranchAA pre-action for each comparison branch found
 * at that point, and registers the deletion and resurrection events. Run looks up the moderator
 * values by the branch id, records and removes each one, then removes the branch. Redo replays the
 * recorded values and the branch removal, and undo saves the branch before its values. Study and
 * subgroup removal both use this class as a pre-action.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupbranchDeletedEvent;
import qualevan.core.functionsapi.events.SubgroupbranchResurrectionEvent;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;

public class RemoveSubgroupbranchAA extends AbstractApplicationAction {

	private final Subgroupbranch subgroupbranch;
	private List<Timepointbranch> timepointbranches = new ArrayList<Timepointbranch>();
	/**
	 * Empty until run, so redo and undo only see values recorded by an earlier run.
	 */
	private List<Moderatorvalue> moderatorvalues = new ArrayList<Moderatorvalue>();

	public RemoveSubgroupbranchAA(Subgroupbranch subgroupbranch, IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveSubgroupbranchAA.class, "AA.RemoveSubgroupbranchAA.name"), applicationEventWorker);
		this.subgroupbranch = subgroupbranch;

		/**
		 * Get and add all Comparisonbranchs
		 */
		for (Comparisonbranch tmp : getLowLevelFunctions().getAllComparisonbranchesOfSubgroupbranch(subgroupbranch)) {
			RemoveComparisonbranchAA action = new RemoveComparisonbranchAA(tmp, getApplicationEventWorker());
			// Each comparison branch sub-action is marked silent, while this action keeps its own
			// run, undo and redo events.
			action.setSilent(true);
			addPreApplicationAction(action);
		}
		
		
		this.setRunApplicationEvent(new SubgroupbranchDeletedEvent(this.subgroupbranch));
		this.setUndoApplicationEvent(new SubgroupbranchResurrectionEvent(this.subgroupbranch));
		this.setRedoApplicationEvent(new SubgroupbranchDeletedEvent(this.subgroupbranch));
	}

	@Override
	public void runImplementation() {
		//Remove ModeratorValues
		for (Moderatorvalue tmp : getLowLevelFunctions().getAllModeratorValuesOfNode(subgroupbranch.getId())) {
			moderatorvalues.add(tmp);
			getLowLevelFunctions().removeModeratorValue(tmp);
		}
		//remove itself
		getLowLevelFunctions().removeSubgroupbranch(subgroupbranch);
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		for (Moderatorvalue tmp : moderatorvalues) {
			getLowLevelFunctions().removeModeratorValue(tmp);
		}

		//remove itself
		getLowLevelFunctions().removeSubgroupbranch(subgroupbranch);
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().saveSubgroupBranch(subgroupbranch);
		for (Moderatorvalue tmp : moderatorvalues) {
			getLowLevelFunctions().saveModeratorvalue(tmp);
		}
	}
}
