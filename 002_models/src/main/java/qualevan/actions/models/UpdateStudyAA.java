/*
 * Undoable update of a study. The constructor keeps the stored study with the passed id as the old
 * state and a duplicate of the passed study as the new state. Run and redo persist the duplicate
 * and undo restores the stored original. Each launches StudyUpdatedEvent with the instance just
 * written.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.StudyUpdatedEvent;
import qualevan.core.persistence.Study;

import org.openide.util.NbBundle;

public class UpdateStudyAA extends AbstractApplicationAction {
	private final Study oldV;
	private final Study newV;

	public UpdateStudyAA(Study study, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateStudyAA.class, "AA.UpdateStudyAA.name"), applicationEventWorker);
		// Read before anything is persisted, so it reflects the study as it was before this
		// action.
		oldV = getLowLevelFunctions().getStudy(study.getId());
		newV = study.duplicate();
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().updateStudy(newV);
		launch(new StudyUpdatedEvent(newV));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().updateStudy(newV);
		launch(new StudyUpdatedEvent(newV));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		// The event carries oldV, so listeners see the restored study rather than the undone edit.
		getLowLevelFunctions().updateStudy(oldV);
		launch(new StudyUpdatedEvent(oldV));
	}

}
