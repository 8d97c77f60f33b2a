/*
 * Undoable update of a project. The constructor reads the stored project by id as the old state
 * and clones the passed one as the new state. It registers a single ProjectUpdatedEvent for run,
 * undo and redo. Run and redo persist the clone and undo persists the original, with no events
 * launched in those methods.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ProjectUpdatedEvent;
import qualevan.core.persistence.Project;

import org.openide.util.NbBundle;

public class UpdateProjectAA extends AbstractApplicationAction {

    private final Project oldV;
    private final Project newV;

    public UpdateProjectAA(Project project, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(UpdateProjectAA.class, "AA.UpdateProjectAA.name"), applicationEventWorker);
        // Captured at construction time, so undo returns to the project as stored before this
        // action was created.
        oldV = getLowLevelFunctions().getProject(project.getId());
        newV = project.clone();
        // The event wraps newV, and setApplicationEventsAllInOne attaches that one event to all
        // three operations, including undo.
        setApplicationEventsAllInOne(new ProjectUpdatedEvent(newV));
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().updateProject(newV);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().updateProject(newV);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().updateProject(oldV);
    }

}
