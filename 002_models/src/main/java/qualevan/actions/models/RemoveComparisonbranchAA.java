/*
 * Deletes one comparison branch together with the moderator values attached to it. The constructor
 * registers a silent RemoveTimepointbranchAA pre-action for each of the branch's timepoint
 * branches and sets the run, undo and redo events. runImplementation finds the values by the
 * branch id, records them in moderatorvalues and deletes them before deleting the branch. Redo and
 * undo replay from that record.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonbranchDeletedEvent;
import qualevan.core.functionsapi.events.ComparisonbranchResurrectionEvent;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Timepointbranch;

import org.openide.util.NbBundle;

public class RemoveComparisonbranchAA extends AbstractApplicationAction {
    private final Comparisonbranch comparisonbranch;
    /**
     * Declared and initialised to an empty list, but never read or filled by the methods shown.
     */
    private List<Timepointbranch> timepointbranches = new ArrayList<Timepointbranch>();
    
    public RemoveComparisonbranchAA(Comparisonbranch comparisonbranch, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(RemoveComparisonbranchAA.class, "AA.RemoveComparisonbranchAA.name"), applicationEventWorker);

        this.comparisonbranch = comparisonbranch;
        
        List<Timepointbranch> allTimepointbranchesOfComparisonbranch = getLowLevelFunctions().getAllTimepointbranchesOfComparisonbranch(comparisonbranch);
        for (Timepointbranch tmp : allTimepointbranchesOfComparisonbranch) {
			// Marked silent, so each of these timepoint-branch removals is set up with
			// setSilent(true) rather than running with default settings.
			RemoveTimepointbranchAA action = new RemoveTimepointbranchAA(tmp, getApplicationEventWorker());			
			action.setSilent(true);
			addPreApplicationAction(action);
        }
        
        setRunApplicationEvent(new ComparisonbranchDeletedEvent(this.comparisonbranch));
        setUndoApplicationEvent(new ComparisonbranchResurrectionEvent(this.comparisonbranch));
        setRedoApplicationEvent(new ComparisonbranchDeletedEvent(this.comparisonbranch));
    }

    @Override
    public void runImplementation() {
        // Moderator values are looked up by the comparison branch's own id, which covers all
        // values attached to this node.
        List<Moderatorvalue> allModeratorValuesOfNode = getLowLevelFunctions().getAllModeratorValuesOfNode(comparisonbranch.getId());

        for (Moderatorvalue tmp : allModeratorValuesOfNode) {
            // Each value is recorded before it is deleted, so redo can delete the same set again
            // and undo can restore it.
            moderatorvalues.add(tmp);
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        
        getLowLevelFunctions().removeComparisonbranch(comparisonbranch);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        for (Moderatorvalue tmp : moderatorvalues) {
           getLowLevelFunctions().removeModeratorValue(tmp);
        }

        getLowLevelFunctions().removeComparisonbranch(comparisonbranch);
    }
    /**
     * Filled only by runImplementation. Redo and undo rely on this field being populated by an
     * earlier run.
     */
    private List<Moderatorvalue> moderatorvalues = new ArrayList<Moderatorvalue>();
    
    @Override
    public void undoImplementation() throws CannotUndoException {
        // Undo restores the branch first and then its values, which is the reverse of run, where
        // the values go first and the branch last.
        getLowLevelFunctions().saveComparisonBranch(comparisonbranch);

        for (Moderatorvalue tmp : moderatorvalues) {
           getLowLevelFunctions().saveModeratorvalue(tmp);
        }
      }
}
