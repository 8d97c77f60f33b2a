/*
 * Middle step of the chain: for one subgroup branch it ensures at least one comparison branch
 * exists, then queues a comparison-branch action for each, which in turn reaches the timepoint and
 * outcome branches.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Subgroupbranch;

import org.openide.util.NbBundle;

public class DefineOutcomebranchesForSubgroupbranchAA extends AbstractApplicationAction {

    private final Subgroupbranch subgroupbranch;
    private final Outcome outcome;

    public DefineOutcomebranchesForSubgroupbranchAA(Subgroupbranch subgroupbranch, Outcome outcome, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineOutcomebranchesForSubgroupbranchAA.class, "DefineOutcomes"), applicationEventWorker);
        this.subgroupbranch = subgroupbranch;
        this.outcome = outcome;
    }

    @Override
    public void runImplementation() {
        List<Comparisonbranch> comparisonbranches = getLowLevelFunctions().getAllComparisonbranchesOfSubgroupbranch(subgroupbranch);
        // Same ensure-then-requery pattern as the other steps: the comparison branch is created by
        // running its action now, then recorded as a pre-application action alongside this one.
        if (comparisonbranches.isEmpty()) {
            DefineComparisonbranchAA action = new DefineComparisonbranchAA(-1, subgroupbranch, getApplicationEventWorker());
            action.run();
            addPreApplicationAction(action);
            comparisonbranches = getLowLevelFunctions().getAllComparisonbranchesOfSubgroupbranch(subgroupbranch);
        }
        // Each comparison branch gets its own post-application action, so every one of them
        // receives the outcome.
        for (Comparisonbranch comparisonbranch : comparisonbranches) {
            addPostApplicationAction(new DefineOutcomebranchesForComparisonbranchAA(comparisonbranch, outcome, getApplicationEventWorker()));
        }
    }
}
