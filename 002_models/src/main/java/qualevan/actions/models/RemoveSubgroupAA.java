/*
 * Deletes a subgroup after arranging the removal of each of its subgroup branches through
 * RemoveSubgroupbranchAA pre-actions. These are created in the constructor from the branches
 * present at that time. Run and redo remove only the subgroup row, and undo saves it back. All
 * three events are registered in the constructor, and the branch sub-actions handle their own
 * moderator values.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupDeletedEvent;
import qualevan.core.functionsapi.events.SubgroupResurrectionEvent;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;

public class RemoveSubgroupAA extends AbstractApplicationAction {

	private final Subgroup subgroup;

	public RemoveSubgroupAA(Subgroup subgroup,IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveSubgroupAA.class, "AA.RemoveSubgroupAA.name"),applicationEventWorker);
		this.subgroup = subgroup;

		// Branches added to the subgroup after this action is built get no sub-action.
		for(Subgroupbranch tmp : getLowLevelFunctions().getAllSubgroupbranchesOfSubgroup(subgroup)) {
			addPreApplicationAction(new RemoveSubgroupbranchAA(tmp,getApplicationEventWorker()));
		}

		this.setRunApplicationEvent(new SubgroupDeletedEvent(this.subgroup));
		this.setUndoApplicationEvent(new SubgroupResurrectionEvent(this.subgroup));
		this.setRedoApplicationEvent(new SubgroupDeletedEvent(this.subgroup));
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().removeSubgroup(subgroup);
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().removeSubgroup(subgroup);
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().saveSubgroup(subgroup);
	}
}
