/*
 * Links a comparison to a subgroup branch by creating a comparison branch. The branch gets an
 * empty moderator value for every moderator that its study places at comparison-branch level. The
 * constructor fixes the branch and its three events and schedules removal of a lone branch with
 * comparison id -1. It marks the action ready only when the same comparison and subgroup branch
 * pair is not stored yet. Run creates the branch and its values and records the values. Redo saves
 * the branch and then the recorded values, and undo removes the values and then the branch.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonbranchCreatedEvent;
import qualevan.core.functionsapi.events.ComparisonbranchDeletedEvent;
import qualevan.core.functionsapi.events.ComparisonbranchResurrectionEvent;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.ModeratorvalueId;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;

import org.openide.util.NbBundle;

public class DefineComparisonbranchAA extends AbstractApplicationAction {

    private final Comparisonbranch comparisonbranch;
    private Subgroupbranch subgroupbranch;
    private IApplicationManager applicationEventWorker;
    /**
     * Filled only by runImplementation; redo and undo replay this list, so they rely on run having
     * happened first.
     */
    private List<Moderatorvalue> moderatorvalues = new ArrayList<Moderatorvalue>();

    public DefineComparisonbranchAA(int comparisonId, Subgroupbranch subgroupbranch, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineComparisonbranchAA.class, "AA.DefineComparisonbranchAA.name"), applicationEventWorker);
        this.subgroupbranch = subgroupbranch;
        this.applicationEventWorker = applicationEventWorker;

        comparisonbranch = new Comparisonbranch();
        comparisonbranch.setComparisonId(comparisonId);
        comparisonbranch.setSubgroupbranchId(subgroupbranch.getId());

        List<Comparisonbranch> allComparisonbranchesOfSubgroupbranch = getLowLevelFunctions().getAllComparisonbranchesOfSubgroupbranch(subgroupbranch);
        // When the subgroup branch has exactly one comparison branch and its comparison id is -1,
        // that branch is removed by a post action queued after this one.
        if (allComparisonbranchesOfSubgroupbranch.size() == 1 && allComparisonbranchesOfSubgroupbranch.get(0).getComparisonId() == -1) {
            addPostApplicationAction(new RemoveComparisonbranchAA(allComparisonbranchesOfSubgroupbranch.get(0), applicationEventWorker));
        }

        setRunApplicationEvent(new ComparisonbranchCreatedEvent(comparisonbranch));
        setUndoApplicationEvent(new ComparisonbranchDeletedEvent(comparisonbranch));
        setRedoApplicationEvent(new ComparisonbranchResurrectionEvent(comparisonbranch));

        // Readiness is false when comparisonbranchExist reports that this comparison id and
        // subgroup branch id pair is already stored.
        setReady(!getLowLevelFunctions().comparisonbranchExist(comparisonId, subgroupbranch.getId()));

    }

    @Override
    public void runImplementation() {

        // The branch is created before the lookups below, which read its id to find the study and
        // to key each new value.
        getLowLevelFunctions().createComparisonbranch(comparisonbranch);

        Study studyOfTimepointbranch = getLowLevelFunctions().getStudyOfComparisonbranch(comparisonbranch.getId());
        List<Moderatorlevel> allModeratorLevelsOfStudy = getLowLevelFunctions().getAllModeratorLevelsOfStudy(studyOfTimepointbranch.getId());
        // Only levels equal to Moderatorlevel.comparisonbranchLevel get a value. Each value is
        // keyed by moderator id, study id and the new branch id, takes the moderator's type, and
        // holds null, null, null and an empty string.
        for (Moderatorlevel tmp : allModeratorLevelsOfStudy) {
            if (tmp.getModeratorlevel().intValue() == Moderatorlevel.comparisonbranchLevel) {
                Moderator m = getLowLevelFunctions().getModerator(tmp.getId().getModeratorId());
                Moderatorvalue mv = new Moderatorvalue(new ModeratorvalueId(tmp.getId().getModeratorId(), tmp.getId().getStudyId(), comparisonbranch.getId()), m.getModeratortype(), null, null, null, "");
                getLowLevelFunctions().saveModeratorvalue(mv);
                moderatorvalues.add(mv);
            }
        }

    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveComparisonbranch(comparisonbranch);
        for (Moderatorvalue tmp : moderatorvalues) {
            getLowLevelFunctions().saveModeratorvalue(tmp);
        }
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Values are removed before the branch, the reverse of the order in which redo saves them.
        for (Moderatorvalue tmp : moderatorvalues) {
            getLowLevelFunctions().removeModeratorValue(tmp);
        }
        getLowLevelFunctions().removeComparisonbranch(comparisonbranch);
    }
}
