/*
 * Deletes a project and saves it back on undo. The constructor registers the run, redo and undo
 * events, so the methods here only touch persistence. Run removes the project, redo calls run, and
 * undo calls saveProject.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ProjectDeletedEvent;
import qualevan.core.functionsapi.events.ProjectResurrectionEvent;
import qualevan.core.persistence.Project;

public class RemoveProjectAA extends AbstractApplicationAction {

	private Project project;

	public RemoveProjectAA(Project project,IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveProjectAA.class, "AA.RemoveProjectAA.name"),applicationEventWorker);
		this.project = project;
		
		// Run and redo each get a separate deletion event instance, and all three are created in
		// the constructor.
		this.setRunApplicationEvent(new ProjectDeletedEvent(this.project));
		this.setRedoApplicationEvent(new ProjectDeletedEvent(this.project));
		this.setUndoApplicationEvent(new ProjectResurrectionEvent(this.project));
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().removeProject(this.project);
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		this.runImplementation();
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().saveProject(this.project);
	}
}
