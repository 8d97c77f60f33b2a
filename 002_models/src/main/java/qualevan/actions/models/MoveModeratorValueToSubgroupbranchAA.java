/*
 * Moves one moderator's values in a study down to subgroup-branch level: the given value is
 * duplicated once for each subgroup branch of the study, and all values the moderator previously
 * held there are deleted. The constructor snapshots those old values and the current level.
 * runImplementation records the copies it creates in moderatorValuesCreati. redoImplementation and
 * undoImplementation replay from these stored lists instead of querying again, so run has to come
 * before either of them.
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
import qualevan.core.persistence.Subgroupbranch;

import org.openide.util.NbBundle;

public class MoveModeratorValueToSubgroupbranchAA extends AbstractApplicationAction {
    /**
     * Duplicates saved by run. Redo saves these same objects again and undo deletes them.
     */
    private List<Moderatorvalue> moderatorValuesCreati = new ArrayList<Moderatorvalue>();
    /**
     * Every existing value of the moderator in the study, read when the action is built. Run and
     * redo delete these values and undo saves them back.
     */
    private List<Moderatorvalue> moderatorValueDaEliminare;
    private Moderatorvalue moderatorvalueIniziale;
    private Moderatorlevel moderatorLevel;
    /**
     * Unboxed level from before the move, which undo restores. A null stored level would throw
     * here.
     */
    private int livelloIniziale;

    public MoveModeratorValueToSubgroupbranchAA(Moderatorvalue moderatorvalue , IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(MoveModeratorValueToSubgroupbranchAA.class, "AA.UpdateModeratorValueAA.name"), applicationEventWorker);

        moderatorvalueIniziale=moderatorvalue;
        
        moderatorValueDaEliminare = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfStudy(moderatorvalueIniziale.getId().getStudyId(),moderatorvalueIniziale.getId().getModeratorId());

        moderatorLevel = applicationEventWorker.getIDataFunction().getModeratorlevel(new ModeratorlevelId(moderatorvalue.getId().getModeratorId(), moderatorvalue.getId().getStudyId()));
        livelloIniziale = moderatorLevel.getModeratorlevel();

        // When the level already equals subgroupbranchLevel, the action is only marked not ready;
        // the event and snapshots are still set up.
        if ( moderatorLevel.getModeratorlevel().intValue() == Moderatorlevel.subgroupbranchLevel ) {
			 setReady(false);
        }
        
        setApplicationEventsAllInOne(new ModeratorValueMovedEvent(moderatorvalueIniziale));
    }

    @Override
    public void runImplementation() {
      List<Subgroupbranch> allSubgroupbranchesOfStudy = getLowLevelFunctions().getAllSubgroupbranchesOfStudy(moderatorvalueIniziale.getId().getStudyId());
      
        // Each subgroup branch gets its own copy, linked through longidgenId set to the branch id.
        // For example, two branches give two saved copies. An empty branch list saves nothing, yet
        // the loop below still deletes the old values.
        for (Subgroupbranch ob : allSubgroupbranchesOfStudy) {
            Moderatorvalue mv=moderatorvalueIniziale.duplicate();
            mv.getId().setLongidgenId(ob.getId());

            getLowLevelFunctions().saveModeratorvalue(mv);
            
            moderatorValuesCreati.add(mv);
		}
        
        for (Moderatorvalue tmp : moderatorValueDaEliminare) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        
        // The new level is stored after all value rows are in place.
        moderatorLevel.setModeratorlevel(Moderatorlevel.subgroupbranchLevel);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        // Redo uses the copies recorded by the first run, so it matches that run even if branches
        // have since been added or removed.
        for (Moderatorvalue mv : moderatorValuesCreati) {
            getLowLevelFunctions().saveModeratorvalue(mv);
		}
        
        for (Moderatorvalue tmp : moderatorValueDaEliminare) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        moderatorLevel.setModeratorlevel(Moderatorlevel.subgroupbranchLevel);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Undo reverses run: it saves the snapshot back, deletes the copies, then restores the
        // level captured at construction.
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
