/*
 * Creates a new project with a caller-chosen name that takes its topic id and filter from an
 * existing project, as an undoable action. Events are not launched by hand here: the constructor
 * registers a created event for run, a resurrection event for redo and a deleted event for undo.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ProjectCreatedEvent;
import qualevan.core.functionsapi.events.ProjectDeletedEvent;
import qualevan.core.functionsapi.events.ProjectResurrectionEvent;
import qualevan.core.persistence.Project;

import org.openide.util.NbBundle;

/*
 * Clone the project
 */
public class CloneProjectAA extends AbstractApplicationAction {

    /**
     * A fresh object filled in the constructor; from the source project only the topic id and
     * filter are copied.
     */
    Project project = new Project();

    public CloneProjectAA(Project prj, String name, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(CloneProjectAA.class, "AA.CloneProjectAA.name"), applicationEventWorker);

        project.setName(name);
        project.setTopicId(prj.getTopicId());
        project.setFilter(prj.getFilter());

        setRunApplicationEvent(new ProjectCreatedEvent(project));
        setRedoApplicationEvent(new ProjectResurrectionEvent(project));
        setUndoApplicationEvent(new ProjectDeletedEvent(project));
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().createProject(project);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        // Redo saves the same object that run created instead of creating it again, and undo
        // removes that object.
        getLowLevelFunctions().saveProject(project);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().removeProject(project);
    }
}
