/*
 * Creates a project under a topic as an undoable action. The constructor gives the project its
 * name, the topic's id and a serialized default analysis filter. The created, resurrection and
 * deleted events are all built with that same instance. Run creates the project, redo saves the
 * same object again and undo removes it.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.analysis.models.AnalysisFilter;
import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ProjectCreatedEvent;
import qualevan.core.functionsapi.events.ProjectDeletedEvent;
import qualevan.core.functionsapi.events.ProjectResurrectionEvent;
import qualevan.core.persistence.Project;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineProjectAA extends AbstractApplicationAction {

    /**
     * Built together with the action and shared by all three phases and their events.
     */
    Project project = new Project();

    public DefineProjectAA(Topic topic, String name, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineProjectAA.class, "AA.DefineProjectAA.name"), applicationEventWorker);
        project.setName(name);
        project.setTopicId(topic.getId());
        // A default AnalysisFilter is serialized into the project, so a new project starts with a
        // stored filter value.
        project.setFilter(AnalysisFilter.writeAnalysisFilter(new AnalysisFilter()));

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
        getLowLevelFunctions().saveProject(project);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().removeProject(project);
    }
}
