/*
 * Creates one subgroup branch for a study as an undoable action, together with an empty moderator
 * value for each moderator of that study set at the subgroup-branch level. The constructor builds
 * the branch object and schedules removal of a lone placeholder branch (subgroup id -1) as a post
 * action. It also registers the created, deleted and resurrection events, and leaves the action
 * ready only when no branch for that subgroup and study exists yet. Run persists the branch and
 * then the moderator values keyed by its id. Redo saves the same objects again, and undo removes
 * the values before the branch.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupbranchCreatedEvent;
import qualevan.core.functionsapi.events.SubgroupbranchDeletedEvent;
import qualevan.core.functionsapi.events.SubgroupbranchResurrectionEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.ModeratorvalueId;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;

import org.openide.util.NbBundle;

public class DefineSubgroupbranchAA extends AbstractApplicationAction {

    private final Subgroupbranch subgroupbranch;
    private Study study;
    private IApplicationManager applicationEventWorker;
    /**
     * Moderator values created by run, kept so redo can save and undo can remove exactly the same
     * objects.
     */
    private List<Moderatorvalue> moderatorvalues = new ArrayList<>();

    public DefineSubgroupbranchAA(int subgroupId, Study study, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineSubgroupbranchAA.class, "AA.DefineSubgroupbranchAA.name"), applicationEventWorker);
        this.study = study;
        this.applicationEventWorker = applicationEventWorker;
        subgroupbranch = new Subgroupbranch();
        subgroupbranch.setSubgroupId(subgroupId);
        subgroupbranch.setStudyId(study.getId());
        List<Subgroupbranch> allSubgroupbranchesOfStudy = getLowLevelFunctions().getAllSubgroupbranchesOfStudy(study.getId());
        // A study whose only branch has subgroup id -1 holds a placeholder, which is removed after
        // this action once a real subgroup branch is defined. Example: branches [-1] trigger the
        // removal; [-1, 3] or an empty list do not.
        if (allSubgroupbranchesOfStudy.size() == 1 && allSubgroupbranchesOfStudy.get(0).getSubgroupId() == -1) {
            addPostApplicationAction(new RemoveSubgroupbranchAA(allSubgroupbranchesOfStudy.get(0), applicationEventWorker));
        }
        setRunApplicationEvent(new SubgroupbranchCreatedEvent(subgroupbranch));
        setUndoApplicationEvent(new SubgroupbranchDeletedEvent(subgroupbranch));
        setRedoApplicationEvent(new SubgroupbranchResurrectionEvent(subgroupbranch));
        // Not ready when the pair (subgroupId, study id) already has a branch, so defining the
        // same subgroup twice for a study yields an action that is not ready.
        setReady(!getLowLevelFunctions().subgroupbranchExist(subgroupId, study.getId()));
    }

    @Override
    public void runImplementation() {
        // The branch is created before the moderator values because each value's id uses
        // subgroupbranch.getId(), which is read after this call.
        getLowLevelFunctions().createSubgroupbranch(subgroupbranch);
        List<Moderatorlevel> allModeratorLevelsOfStudy = getLowLevelFunctions().getAllModeratorLevelsOfStudy(study.getId());
        for (Moderatorlevel tmp : allModeratorLevelsOfStudy) {
            if (tmp.getModeratorlevel() == Moderatorlevel.subgroupbranchLevel) {
                Moderator m = getLowLevelFunctions().getModerator(tmp.getId().getModeratorId());
                // Built from the moderator's type, with the remaining arguments null or an empty
                // string.
                Moderatorvalue mv = new Moderatorvalue(
                        new ModeratorvalueId(tmp.getId().getModeratorId(), tmp.getId().getStudyId(), subgroupbranch.getId()),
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
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveSubgroupbranch(subgroupbranch);
        for (Moderatorvalue tmp : moderatorvalues) {
            getLowLevelFunctions().saveModeratorvalue(tmp);
        }
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Values are removed before the branch, reversing run's order, because their ids reference
        // the branch id.
        for (Moderatorvalue tmp : moderatorvalues) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        getLowLevelFunctions().removeSubgroupbranch(subgroupbranch);
    }

}
