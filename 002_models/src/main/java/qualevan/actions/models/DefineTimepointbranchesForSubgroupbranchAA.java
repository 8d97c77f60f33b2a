/*
 * Applies the timepoint-branch count to each comparison branch of one subgroup branch. When none
 * exists, it first creates a placeholder comparison branch with id -1.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Subgroupbranch;

import org.openide.util.NbBundle;

public class DefineTimepointbranchesForSubgroupbranchAA extends AbstractApplicationAction {

    private final Subgroupbranch subgroupbranch;
    private final int amountOfTimepoint;

    public DefineTimepointbranchesForSubgroupbranchAA(Subgroupbranch subgroupbranch, int amountOfTimepoint, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineTimepointbranchesForSubgroupbranchAA.class, "DefineTimepointsbranches"), applicationEventWorker);
        this.subgroupbranch = subgroupbranch;
        this.amountOfTimepoint = amountOfTimepoint;
    }

    @Override
    public void runImplementation() {
        List<Comparisonbranch> tmp = getLowLevelFunctions().getAllComparisonbranchesOfSubgroupbranch(subgroupbranch);
        // The placeholder is run immediately rather than only queued, because the list below must
        // be re-read to include it. A subgroup branch that already has comparison branches skips
        // this step.
        if (tmp.isEmpty()) {
            DefineComparisonbranchAA action = new DefineComparisonbranchAA(-1, subgroupbranch, getApplicationEventWorker());
            action.run();
            addPreApplicationAction(action);
            tmp = getLowLevelFunctions().getAllComparisonbranchesOfSubgroupbranch(subgroupbranch);
        }
        // Each comparison branch gets a DefineTimepointBranchesAA post action, which adds or
        // removes timepoint branches to match amountOfTimepoint.
        for (Comparisonbranch comparisonbranch : tmp) {
            addPostApplicationAction(new DefineTimepointBranchesAA(comparisonbranch, amountOfTimepoint, getApplicationEventWorker()));
        }
    }

}
