/*
 * Moves a moderator's values in one study to comparison-branch level as an undoable action. The
 * constructor records the study's existing values for that moderator and its current level. It
 * marks the action not ready when the level already is comparison-branch. Run copies the given
 * value onto every comparison branch of the study, removes the recorded values and saves the new
 * level. Redo repeats this with the same copies, and undo restores the recorded values, removes
 * the copies and writes the original level back.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorValueMovedEvent;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.ModeratorlevelId;
import qualevan.core.persistence.Moderatorvalue;

import org.openide.util.NbBundle;

public class MoveModeratorValueToComparisonbranchAA extends AbstractApplicationAction {

    private List<Moderatorvalue> moderatorValuesCreati = new ArrayList<>();
    private List<Moderatorvalue> moderatorValueDaEliminare;
    private Moderatorvalue moderatorvalueIniziale;
    private Moderatorlevel moderatorLevel;
    /**
     * Original level number, kept apart from moderatorLevel because run overwrites that object's
     * level and undo needs the old one.
     */
    private int livelloIniziale;

    public MoveModeratorValueToComparisonbranchAA(Moderatorvalue moderatorvalue, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(MoveModeratorValueToComparisonbranchAA.class, "AA.UpdateModeratorValueAA.name"), applicationEventWorker);
        moderatorvalueIniziale = moderatorvalue;
        moderatorValueDaEliminare = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfStudy(moderatorvalueIniziale.getId().getStudyId(), moderatorvalueIniziale.getId().getModeratorId());
        moderatorLevel = applicationEventWorker.getIDataFunction().getModeratorlevel(
                new ModeratorlevelId(moderatorvalue.getId().getModeratorId(), moderatorvalue.getId().getStudyId())
        );
        livelloIniziale = moderatorLevel.getModeratorlevel();
        if (moderatorLevel.getModeratorlevel() == Moderatorlevel.comparisonbranchLevel) {
            setReady(false);
        }
        setApplicationEventsAllInOne(new ModeratorValueMovedEvent(moderatorvalueIniziale));
    }

    @Override
    public void runImplementation() {
        List<Comparisonbranch> allComparisonbranchesOfStudy = getLowLevelFunctions().getAllComparisonbranchesOfStudy(moderatorvalueIniziale.getId().getStudyId());
        for (Comparisonbranch ob : allComparisonbranchesOfStudy) {
            // Each copy takes the comparison branch id as the branch part of its id. For example,
            // a study with comparison branches 7 and 9 gets two copies keyed 7 and 9.
            Moderatorvalue mv = moderatorvalueIniziale.duplicate();
            mv.getId().setLongidgenId(ob.getId());
            getLowLevelFunctions().saveModeratorvalue(mv);
            moderatorValuesCreati.add(mv);
        }
        // The values removed here are the list read in the constructor, so they are the values as
        // they stood when the action was built.
        for (Moderatorvalue tmp : moderatorValueDaEliminare) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        moderatorLevel.setModeratorlevel(Moderatorlevel.comparisonbranchLevel);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        for (Moderatorvalue mv : moderatorValuesCreati) {
            getLowLevelFunctions().saveModeratorvalue(mv);
        }
        for (Moderatorvalue tmp : moderatorValueDaEliminare) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        moderatorLevel.setModeratorlevel(Moderatorlevel.comparisonbranchLevel);
        getLowLevelFunctions().saveModeratorlevel(moderatorLevel);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Undo restores the recorded values first, then removes the copies, reversing run.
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
