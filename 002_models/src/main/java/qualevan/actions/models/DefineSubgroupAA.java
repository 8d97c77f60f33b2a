/*
 * Creates one named subgroup under a topic as an undoable action. Its created, deleted and
 * resurrection events are all built with the same subgroup instance in the constructor. Run
 * creates the row, redo saves the same object again and undo removes it.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupCreatedEvent;
import qualevan.core.functionsapi.events.SubgroupDeletedEvent;
import qualevan.core.functionsapi.events.SubgroupResurrectionEvent;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineSubgroupAA extends AbstractApplicationAction {

    /**
     * Built together with the action, so every phase and event refers to this one object.
     */
    Subgroup subgroup = new Subgroup();

    public DefineSubgroupAA(String subgroupName, Topic topic, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineSubgroupAA.class, "AA.DefineSubgroupAA.name"), applicationEventWorker);
        subgroup.setName(subgroupName);
        subgroup.setTopicId(topic.getId());

        setRunApplicationEvent(new SubgroupCreatedEvent(subgroup));
        setUndoApplicationEvent(new SubgroupDeletedEvent(subgroup));
        setRedoApplicationEvent(new SubgroupResurrectionEvent(subgroup));
    }

    /**
     * Delegates with a fixed default name; the topic id and the event setup are identical to the
     * named form.
     */
    public DefineSubgroupAA(Topic topic, IApplicationManager applicationEventWorker) {
        this("New subgroup", topic, applicationEventWorker);
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().createSubgroup(subgroup);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveSubgroup(subgroup);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().removeSubgroup(subgroup);
    }
}
