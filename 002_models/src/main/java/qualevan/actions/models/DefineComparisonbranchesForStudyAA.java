/*
 * Adds branches of one comparison to every subgroup branch of one study, and the set is decided
 * only when the action runs. If the study has no subgroup branch, a DefineSubgroupbranchAA with -1
 * is run at once and recorded as a pre-action, and the list is read again. One
 * DefineComparisonbranchAA per subgroup branch is then queued as a post action.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;

import org.openide.util.NbBundle;

public class DefineComparisonbranchesForStudyAA extends AbstractApplicationAction {

    private final Study study;
    private final Comparison comparison;

    public DefineComparisonbranchesForStudyAA(Study study, Comparison comparison, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineComparisonbranchesForStudyAA.class, "DefineComparisonbranches"), applicationEventWorker);
        this.study = study;
        this.comparison = comparison;
    }

    @Override
    public void runImplementation() {
        List<Subgroupbranch> tmp = getLowLevelFunctions().getAllSubgroupbranchesOfStudy(study);
        if (tmp.isEmpty()) {
            // The action is run directly before it is recorded, because the re-read below must
            // already find the branch it creates.
            DefineSubgroupbranchAA action = new DefineSubgroupbranchAA(-1, study, getApplicationEventWorker());
            action.run();
            addPreApplicationAction(action);
            tmp = getLowLevelFunctions().getAllSubgroupbranchesOfStudy(study);
        }

        for (Subgroupbranch subgroupbranch : tmp) {
            addPostApplicationAction(new DefineComparisonbranchAA(comparison.getId(), subgroupbranch, getApplicationEventWorker()));
        }
    }

}
