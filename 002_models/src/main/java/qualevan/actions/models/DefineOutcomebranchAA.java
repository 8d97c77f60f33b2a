/*
 * Links an outcome to one timepoint branch by creating an outcome branch. It also gives that
 * branch an empty moderator value for each moderator the owning study has at outcome-branch level.
 * Unlike actions that register their events up front, each phase here launches its own event after
 * doing its store work. Run builds the branch and the values and remembers the values. Redo saves
 * the same branch and values again, and undo removes them in reverse order, values before branch.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomebranchCreatedEvent;
import qualevan.core.functionsapi.events.OutcomebranchDeletedEvent;
import qualevan.core.functionsapi.events.OutcomebranchResurrectionEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.ModeratorvalueId;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Timepointbranch;

import org.openide.util.NbBundle;

public class DefineOutcomebranchAA extends AbstractApplicationAction {

    private final Outcome outcome;
    private final Timepointbranch timepointbranch;
    /**
     * Filled only by runImplementation; redo and undo replay exactly these values.
     */
    private List<Moderatorvalue> moderatorvalues = new ArrayList<>();

    public DefineOutcomebranchAA(Timepointbranch timepointbranch, Outcome outcome, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineOutcomebranchAA.class, "AA.DefineOutcomebranchAA.name"), applicationEventWorker);
        this.outcome = outcome;
        this.timepointbranch = timepointbranch;
        // The action is ready only when this outcome and timepoint branch pair has no outcome
        // branch yet.
        setReady(!getLowLevelFunctions().outcomebranchExist(outcome, timepointbranch));
    }

    private Outcomebranch newOutcomebranch = null;

    @Override
    public void runImplementation() {
        newOutcomebranch = new Outcomebranch();
        newOutcomebranch.setOutcomeId(outcome.getId());
        newOutcomebranch.setTimepointbranchId(timepointbranch.getId());
        // The returned id, not the object, is what the study lookup and the moderator value keys
        // below use.
        long createOutcomebranch = getLowLevelFunctions().createOutcomebranch(newOutcomebranch);

        /**
         * Create empty moderator values for the study's outcomebranch-level moderators
         */
        Study studyOfOutcomebranch = getLowLevelFunctions().getStudyOfOutcomebranch(createOutcomebranch);
        List<Moderatorlevel> allModeratorLevelsOfStudy = getLowLevelFunctions().getAllModeratorLevelsOfStudy(studyOfOutcomebranch.getId());
        for (Moderatorlevel moderatorlevel : allModeratorLevelsOfStudy) {
            // Only levels set to the outcome-branch level get a value; for example, a study with
            // three moderator levels, two of them at that level, yields two saved values.
            if (moderatorlevel.getModeratorlevel().intValue() == Moderatorlevel.outcomebranchLevel) {
                Moderator m = getLowLevelFunctions().getModerator(moderatorlevel.getId().getModeratorId());
                // The key is moderator id, study id and the new branch id; the value takes the
                // moderator's own type, three null fields and an empty trailing string.
                Moderatorvalue mv = new Moderatorvalue(new ModeratorvalueId(moderatorlevel.getId().getModeratorId(), moderatorlevel.getId().getStudyId(), createOutcomebranch), m.getModeratortype(), null, null, null, "");
                getLowLevelFunctions().saveModeratorvalue(mv);
                moderatorvalues.add(mv);
            }
        }

        launch(new OutcomebranchCreatedEvent(newOutcomebranch));
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveOutcomebranch(newOutcomebranch);
        for (Moderatorvalue moderatorvalue : moderatorvalues) {
            getLowLevelFunctions().saveModeratorvalue(moderatorvalue);
        }
        launch(new OutcomebranchResurrectionEvent(newOutcomebranch));
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Values are keyed by the branch id, so they are removed before the branch itself, the
        // reverse of the order redo saves them.
        for (Moderatorvalue moderatorvalue : moderatorvalues) {
            getLowLevelFunctions().removeModeratorValue(moderatorvalue);
        }
        getLowLevelFunctions().removeOutcomebranch(newOutcomebranch);
        launch(new OutcomebranchDeletedEvent(newOutcomebranch));
    }
}
