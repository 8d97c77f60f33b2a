/*
 * Undoable update of a comparison that keeps a before and an after state. The constructor reads
 * the stored comparison with the passed id as the before state and keeps a duplicate of the passed
 * object as the after state. Run and redo persist the after state and undo persists the before
 * state. Each step then launches a ComparisonUpdatedEvent carrying the object it just wrote.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonUpdatedEvent;
import qualevan.core.persistence.Comparison;

import org.openide.util.NbBundle;

public class UpdateComparisonAA extends AbstractApplicationAction {
	private final Comparison oldV;
	private final Comparison newV;

	public UpdateComparisonAA(Comparison comparison, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateComparisonAA.class, "AA.UpdateComparisonAA.name"), applicationEventWorker);
		// This read must happen in the constructor, before run persists newV; afterwards the store
		// would return the edited comparison.
		oldV = getLowLevelFunctions().getComparison(comparison.getId());
		newV = comparison.duplicate();
	}

	@Override
	public void runImplementation() {
		// Redo repeats exactly this write and event, so the two bodies must be kept in step.
		getLowLevelFunctions().updateComparison(newV);
		launch(new ComparisonUpdatedEvent(newV));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().updateComparison(newV);
		launch(new ComparisonUpdatedEvent(newV));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().updateComparison(oldV);
		launch(new ComparisonUpdatedEvent(oldV));
	}

}
