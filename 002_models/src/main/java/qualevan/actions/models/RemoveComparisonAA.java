/*
 * Deletes a comparison through an undoable action. While the action is built, one
 * RemoveComparisonbranchAA is registered as a pre-action for each branch of the comparison, and
 * run, undo and redo events are set up. The action's own steps only delete the comparison row or
 * save it back.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonDeletedEvent;
import qualevan.core.functionsapi.events.ComparisonResurrectionEvent;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;

import org.openide.util.NbBundle;

public class RemoveComparisonAA extends AbstractApplicationAction {
    private final Comparison comparison;

    public RemoveComparisonAA(Comparison comparison, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(RemoveComparisonAA.class, "AA.RemoveComparisonAA.name"), applicationEventWorker);

        this.comparison = comparison;

        // The branch list is read once, here. Branches added after construction get no removal
        // pre-action.
        for (Comparisonbranch tmp : getLowLevelFunctions().getAllComparisonbranchsOfComparison(comparison)) {
            addPreApplicationAction(new RemoveComparisonbranchAA(tmp, getApplicationEventWorker()));
		}
        
        setRunApplicationEvent(new ComparisonDeletedEvent(comparison));
        setUndoApplicationEvent(new ComparisonResurrectionEvent(comparison));
        // Redo fires the same kind of event as run, while undo announces the comparison coming
        // back.
        setRedoApplicationEvent(new ComparisonDeletedEvent(comparison));
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().removeComparison(comparison);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().removeComparison(comparison);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Undo saves only the comparison itself; bringing back its branches is left to the
        // registered pre-actions.
        getLowLevelFunctions().saveComparison(comparison);
    }
}
