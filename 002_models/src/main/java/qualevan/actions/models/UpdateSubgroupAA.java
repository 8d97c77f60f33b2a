/*
 * Undoable update of a subgroup. The constructor reads the stored subgroup by the passed id as the
 * old state and duplicates the passed subgroup as the new state. Run and redo write the duplicate
 * and undo writes the original back. Each launches SubgroupUpdatedEvent carrying the instance it
 * wrote.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupUpdatedEvent;
import qualevan.core.persistence.Subgroup;

import org.openide.util.NbBundle;

public class UpdateSubgroupAA extends AbstractApplicationAction {
	private final Subgroup oldV;
	private final Subgroup newV;

	public UpdateSubgroupAA(Subgroup subgroup, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateSubgroupAA.class, "AA.UpdateSubgroupAA.name"), applicationEventWorker);
		// If the stored lookup happened after run, old and new would match and undo could not
		// restore anything.
		oldV = getLowLevelFunctions().getSubgroup(subgroup.getId());
		newV = subgroup.duplicate();
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().updateSubgroup(newV);
		launch(new SubgroupUpdatedEvent(newV));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().updateSubgroup(newV);
		launch(new SubgroupUpdatedEvent(newV));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().updateSubgroup(oldV);
		// Undo's event carries oldV so listeners reload the restored subgroup.
		launch(new SubgroupUpdatedEvent(oldV));
	}

}
