/*
 * Moves one moderator's values in a study up to study level by replacing all of them with a single
 * value keyed by the study itself. The constructor builds that replacement, records the current
 * level and snapshots the existing values. runImplementation saves the replacement, deletes the
 * snapshot and sets studyLevel. Redo repeats run, and undo restores the snapshot, deletes the
 * replacement and puts back the old level.
 */
package qualevan.actions.models;

import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorValueMovedEvent;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.ModeratorlevelId;
import qualevan.core.persistence.Moderatorvalue;

import org.openide.util.NbBundle;

public class MoveModeratorValueToStudyAA extends AbstractApplicationAction {
    private List<Moderatorvalue> moderatorValuesDaEliminare;
    private Moderatorvalue moderatorvalueIniziale;
    /**
     * Replacement value: a duplicate of the given value whose longidgenId is set to its own study
     * id, so it is attached to the study node rather than to a branch.
     */
    private Moderatorvalue moderatorvalueFinale;
    private Moderatorlevel moderatorLevel;
    /**
     * Level before the move, unboxed from the stored Integer, which undo writes back.
     */
    private int livelloIniziale;
    
    public MoveModeratorValueToStudyAA(Moderatorvalue moderatorvalue, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(MoveModeratorValueToStudyAA.class, "AA.UpdateModeratorValueAA.name"), applicationEventWorker);
        moderatorvalueIniziale=moderatorvalue;
                
        moderatorvalueFinale=moderatorvalueIniziale.duplicate();
        moderatorvalueFinale.getId().setLongidgenId(moderatorvalueFinale.getId().getStudyId());

        moderatorLevel = applicationEventWorker.getIDataFunction().getModeratorlevel(new ModeratorlevelId(moderatorvalue.getId().getModeratorId(), moderatorvalue.getId().getStudyId()));
        livelloIniziale = moderatorLevel.getModeratorlevel();
        
        // Clears the ready flag when the moderator is already at study level.
        if ( moderatorLevel.getModeratorlevel().intValue() == Moderatorlevel.studyLevel ) {
			 setReady(false);
		}
        
        // Read before run saves the replacement, so this snapshot holds only the values that exist
        // before the move.
        moderatorValuesDaEliminare = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfStudy(moderatorvalueIniziale.getId().getStudyId(),moderatorvalueIniziale.getId().getModeratorId());

        setApplicationEventsAllInOne(new ModeratorValueMovedEvent(moderatorvalueIniziale));
    }

    @Override
    public void runImplementation() {
        // The replacement is saved before the old values are deleted, so the moderator is never
        // left without any value while run is in progress.
        getLowLevelFunctions().saveModeratorvalue(moderatorvalueFinale);

        for (Moderatorvalue mv : moderatorValuesDaEliminare) {
            getLowLevelFunctions().removeModeratorValue(mv);
        }

        moderatorLevel.setModeratorlevel(Moderatorlevel.studyLevel);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        // Repeating run is enough here: the replacement object and the snapshot are fixed at
        // construction, so the same rows are saved and deleted again.
        runImplementation();
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        for (Moderatorvalue mv : moderatorValuesDaEliminare) {
            getLowLevelFunctions().saveModeratorvalue(mv);
        }

        // The replacement is deleted after the old values have been saved back, which mirrors the
        // order used in run.
        getLowLevelFunctions().removeModeratorValue(moderatorvalueFinale);

        moderatorLevel.setModeratorlevel(livelloIniziale);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

}
