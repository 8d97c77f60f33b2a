/*
 * Undoable update of a preanalysis. The constructor stores the old state, read by id, and a
 * duplicate of the passed object as the new state. It registers one PreanalysisUpdatedEvent for
 * run, undo and redo through setApplicationEventsAllInOne. The three implementation methods
 * therefore only persist the matching state and launch nothing themselves.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.PreanalysisUpdatedEvent;
import qualevan.core.persistence.Preanalysis;

import org.openide.util.NbBundle;

public class UpdatePreanalysisAA extends AbstractApplicationAction {

    private final Preanalysis oldV;
    private final Preanalysis newV;

    public UpdatePreanalysisAA(Preanalysis preanalysis, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(UpdatePreanalysisAA.class, "AA.UpdatePreanalysisAA.name"), applicationEventWorker);
        // The read must come before run writes newV, or undo would restore the edited preanalysis.
        oldV = getLowLevelFunctions().getPreanalysis(preanalysis.getId());
        newV = preanalysis.duplicate();
        // The event is built on newV, so the same event object, carrying the new state, is
        // registered even for undo, which writes oldV.
        setApplicationEventsAllInOne(new PreanalysisUpdatedEvent(newV));
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().updatePreanalysis(newV);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().updatePreanalysis(newV);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().updatePreanalysis(oldV);
    }

}
