/*
 * Undoable update of an outcome. The constructor pairs the stored outcome with the passed id, as
 * the old state, with a duplicate of the passed outcome, as the new state. Run and redo persist
 * the duplicate and undo persists the stored original. Each then launches OutcomeUpdatedEvent with
 * the instance it just wrote.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomeUpdatedEvent;
import qualevan.core.persistence.Outcome;

import org.openide.util.NbBundle;

    public class UpdateOutcomeAA extends AbstractApplicationAction {

        private final Outcome oldV;
        private final Outcome newV;

    public UpdateOutcomeAA(Outcome outcome, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(UpdateOutcomeAA.class, "AA.UpdateOutcomeAA.name"), applicationEventWorker);
        // Must be read before run; once newV is persisted, a lookup by this id would return the
        // edited outcome.
        oldV = getLowLevelFunctions().getOutcome(outcome.getId());
        newV = outcome.duplicate();
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().updateOutcome(newV);
        launch(new OutcomeUpdatedEvent(newV));
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().updateOutcome(newV);
        launch(new OutcomeUpdatedEvent(newV));
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // The event carries oldV so listeners refresh to the restored outcome.
        getLowLevelFunctions().updateOutcome(oldV);
        launch(new OutcomeUpdatedEvent(oldV));
    }

}
