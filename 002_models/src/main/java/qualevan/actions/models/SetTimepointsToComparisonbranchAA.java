/*
 * Undoable action built with a comparison branch and a count, whose run, redo and undo bodies are
 * empty, so executing, redoing or undoing it persists nothing and launches no event from this
 * class.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparisonbranch;

import org.openide.util.NbBundle;

public class SetTimepointsToComparisonbranchAA extends AbstractApplicationAction {
    
    /**
     * Set once in the constructor; none of the three implementation methods read it.
     */
    private final Comparisonbranch comparisonbranch;
    
    /**
     * Only the display name, the event worker and the branch reach the instance.
     */
    public SetTimepointsToComparisonbranchAA(int numberOfTimepoints, Comparisonbranch comparisonbranch, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(SetTimepointsToComparisonbranchAA.class, "AA.UpdateOutcomeAA.name"), applicationEventWorker);
        this.comparisonbranch = comparisonbranch;
    }
    
    @Override
    public void runImplementation() {
    }
    
    @Override
    public void redoImplementation() throws CannotRedoException {
        
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
		
    }
    
}
