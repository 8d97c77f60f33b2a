/*
 * Creates a moderator recode linked to one moderator as an undoable action, and the short
 * constructor supplies the name "New Recoded Moderator". Its recoding machine starts as a newly
 * built ModeratorRecodeMachine in serialized form. Run creates the recode, redo saves the same
 * object again and undo removes it. The matching created, resurrection and deleted events are
 * registered in the constructor.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorrecodeCreatedEvent;
import qualevan.core.functionsapi.events.ModeratorrecodeDeletedEvent;
import qualevan.core.functionsapi.events.ModeratorrecodeResurrectionEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.moderatorrecode.apis.ModeratorRecodeMachine;

import org.openide.util.NbBundle;

public class DefineModeratorrecodeAA extends AbstractApplicationAction {

    /**
     * One instance serves run, redo and undo, so redo saves the same object that undo removed.
     */
    private Moderatorrecode moderatorrecode = new Moderatorrecode();

    public DefineModeratorrecodeAA(Moderator moderator, IApplicationManager applicationEventWorker) {
        this("New Recoded Moderator", moderator, applicationEventWorker);
    }

    public DefineModeratorrecodeAA(String name, Moderator moderator, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineModeratorrecodeAA.class, "AA.DefineModeratorrecodeAA.name"), applicationEventWorker);
        moderatorrecode.setName(name);
        moderatorrecode.setModeratorId(moderator.getId());
        // The machine is stored through toSerializedObject, so the recode holds a newly
        // constructed machine from the start rather than nothing.
        moderatorrecode.setModeratorrecodingmachine(ModeratorRecodeMachine.toSerializedObject(new ModeratorRecodeMachine()));

        setRunApplicationEvent(new ModeratorrecodeCreatedEvent(moderatorrecode));
        setUndoApplicationEvent(new ModeratorrecodeDeletedEvent(moderatorrecode));
        setRedoApplicationEvent(new ModeratorrecodeResurrectionEvent(moderatorrecode));
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().createModeratorrecode(moderatorrecode);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveModeratorrecode(moderatorrecode);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().removeModeratorrecode(moderatorrecode);
    }
}
