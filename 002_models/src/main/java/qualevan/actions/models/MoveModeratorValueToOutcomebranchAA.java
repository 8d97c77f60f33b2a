/*
 * Moves one moderator's values in a study down to outcome-branch level: one copy of the given
 * value is stored per outcome branch, and every value the moderator held before is deleted. The
 * constructor reads the old values and the current level ahead of time, and registers a
 * ModeratorValueMovedEvent. runImplementation fills moderatorValuesCreati. redoImplementation and
 * undoImplementation then reuse exactly those copies together with the constructor's snapshot, so
 * run must happen before either of them.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorValueMovedEvent;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.ModeratorlevelId;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcomebranch;

import org.openide.util.NbBundle;

public class MoveModeratorValueToOutcomebranchAA extends AbstractApplicationAction {
    /**
     * Copies made by runImplementation, one per outcome branch. Redo saves these same objects
     * again and undo removes them, so no fresh duplicates are made after the first run.
     */
    private List<Moderatorvalue> moderatorValuesCreati = new ArrayList<Moderatorvalue>();
    /**
     * Snapshot of every value of this moderator in the study, read when the action is built. Run
     * and redo delete these values, and undo saves them back.
     */
    private List<Moderatorvalue> moderatorValueDaEliminare;
    private Moderatorvalue moderatorvalueIniziale;
    private Moderatorlevel moderatorLevel;
    /**
     * Level before the move, kept so undo can restore it. It is unboxed from an Integer, so a null
     * level fails here with a NullPointerException.
     */
    private int livelloIniziale;

    public MoveModeratorValueToOutcomebranchAA(Moderatorvalue moderatorvalue , IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(MoveModeratorValueToOutcomebranchAA.class, "AA.UpdateModeratorValueAA.name"), applicationEventWorker);

        moderatorvalueIniziale=moderatorvalue;
        
        moderatorValueDaEliminare = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfStudy(moderatorvalueIniziale.getId().getStudyId(),moderatorvalueIniziale.getId().getModeratorId());

        moderatorLevel = applicationEventWorker.getIDataFunction().getModeratorlevel(new ModeratorlevelId(moderatorvalue.getId().getModeratorId(), moderatorvalue.getId().getStudyId()));
        livelloIniziale = moderatorLevel.getModeratorlevel();

        // A move to the level the moderator already has only clears the ready flag; the remaining
        // setup still runs.
        if ( moderatorLevel.getModeratorlevel().intValue() == Moderatorlevel.outcomebranchLevel ) {
			 setReady(false);
        }
        
        setApplicationEventsAllInOne(new ModeratorValueMovedEvent(moderatorvalueIniziale));
    }

    @Override
    public void runImplementation() {
      List<Outcomebranch> allOutcomebranchsOfStudy = getLowLevelFunctions().getAllOutcomebranchsOfStudy(moderatorvalueIniziale.getId().getStudyId());
      
        // For example, a study with three outcome branches gets three duplicates, each with
        // longidgenId set to one branch id while the study and moderator ids stay unchanged. With
        // no branches nothing is created, but the old values are still deleted below.
        for (Outcomebranch ob : allOutcomebranchsOfStudy) {
            Moderatorvalue mv=moderatorvalueIniziale.duplicate();
            mv.getId().setLongidgenId(ob.getId());

            getLowLevelFunctions().saveModeratorvalue(mv);
            
            moderatorValuesCreati.add(mv);
		}
        
        for (Moderatorvalue tmp : moderatorValueDaEliminare) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        
        // The level is written only after the value rows have changed.
        moderatorLevel.setModeratorlevel(Moderatorlevel.outcomebranchLevel);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        // Redo saves the copies from the first run rather than reading the branch list again.
        for (Moderatorvalue mv : moderatorValuesCreati) {
            getLowLevelFunctions().saveModeratorvalue(mv);
		}
        
        for (Moderatorvalue tmp : moderatorValueDaEliminare) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        moderatorLevel.setModeratorlevel(Moderatorlevel.outcomebranchLevel);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Undo runs the steps of run in reverse: it restores the snapshot, removes the copies,
        // then puts back the level recorded at construction.
        for (Moderatorvalue tmp : moderatorValueDaEliminare) {
            getLowLevelFunctions().saveModeratorvalue(tmp);
        }
        
        for (Moderatorvalue mv : moderatorValuesCreati) {
            getLowLevelFunctions().removeModeratorValue(mv);
		}
        
        moderatorLevel.setModeratorlevel(livelloIniziale);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

}
