/*
 * Creates one timepoint branch under a comparison branch as an undoable action. It also adds an
 * empty moderator value for each moderator of the owning study that is set at the timepoint-branch
 * level. Run, redo and undo each launch their own event after the persistence work, rather than
 * registering events in the constructor. The moderator values created by run are kept in a list,
 * so redo can save them again and undo can remove them before the branch itself.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TimepointbranchCreatedEvent;
import qualevan.core.functionsapi.events.TimepointbranchDeletedEvent;
import qualevan.core.functionsapi.events.TimepointbranchResurrectionEvent;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.ModeratorvalueId;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Timepointbranch;

import org.openide.util.NbBundle;

public class DefineTimepointbranchAA extends AbstractApplicationAction {

    private final Timepointbranch timepointbranch;
    private List<Moderatorvalue> moderatorvalues = new ArrayList<>();

    public DefineTimepointbranchAA(Comparisonbranch comparisonbranch, int timepointId, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineTimepointbranchAA.class, "AA.DefineTimepointbranchAA.name"), applicationEventWorker);
        // Only the comparison branch id and the timepoint id are set here; the branch id is read
        // only after createTimepointbranch in run.
        this.timepointbranch = new Timepointbranch();
        timepointbranch.setComparisonbranchId(comparisonbranch.getId());
        timepointbranch.setTimepointId(timepointId);
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().createTimepointbranch(timepointbranch);

        // The study is looked up from the new branch's id, so this step must follow the create
        // call.
        Study studyOfTimepointbranch = getLowLevelFunctions().getStudyOfTimepointbranch(timepointbranch.getId());
        List<Moderatorlevel> allModeratorLevelsOfStudy = getLowLevelFunctions().getAllModeratorLevelsOfStudy(studyOfTimepointbranch.getId());
        for (Moderatorlevel tmp : allModeratorLevelsOfStudy) {
            if (tmp.getModeratorlevel() == Moderatorlevel.timepointbranchLevel) {
                Moderator m = getLowLevelFunctions().getModerator(tmp.getId().getModeratorId());
                // Built from the moderator's type, with the remaining arguments null or an empty
                // string, and keyed by the new branch id.
                Moderatorvalue mv = new Moderatorvalue(
                        new ModeratorvalueId(tmp.getId().getModeratorId(), tmp.getId().getStudyId(), timepointbranch.getId()),
                        m.getModeratortype(),
                        null,
                        null,
                        null,
                        ""
                );
                getLowLevelFunctions().saveModeratorvalue(mv);
                this.moderatorvalues.add(mv);
            }
        }

        // The created event is launched last, after the branch and all its moderator values are
        // stored.
        launch(new TimepointbranchCreatedEvent(timepointbranch));
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveTimepointbranch(timepointbranch);
        for (Moderatorvalue tmp : moderatorvalues) {
            getLowLevelFunctions().saveModeratorvalue(tmp);
        }
        launch(new TimepointbranchResurrectionEvent(timepointbranch));
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Moderator values are removed before the branch because their ids reference it.
        for (Moderatorvalue tmp : moderatorvalues) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        getLowLevelFunctions().removeTimepointbranch(timepointbranch);
        launch(new TimepointbranchDeletedEvent(timepointbranch));
    }

}
