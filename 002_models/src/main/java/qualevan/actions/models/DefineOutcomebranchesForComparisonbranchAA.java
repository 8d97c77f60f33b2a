/*
 * Last fan-out step before the individual outcome branches: for one comparison branch it makes
 * sure a timepoint branch exists, then queues one outcome-branch action per timepoint branch as
 * post-application actions.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Timepointbranch;

import org.openide.util.NbBundle;

public class DefineOutcomebranchesForComparisonbranchAA extends AbstractApplicationAction {

    private final Outcome outcome;
    private final Comparisonbranch comparisonbranch;

    public DefineOutcomebranchesForComparisonbranchAA(Comparisonbranch comparisonbranch, Outcome outcome, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineOutcomebranchesForComparisonbranchAA.class, "DefineOutcomes"), applicationEventWorker);
        this.outcome = outcome;
        this.comparisonbranch = comparisonbranch;
    }

    @Override
    public void runImplementation() {
        List<Timepointbranch> timepointbranches = getLowLevelFunctions().getAllTimepointbranchesOfComparisonbranch(comparisonbranch);
        // With no timepoint branch there is nothing to attach an outcome branch to, so one is
        // created first.
        if (timepointbranches.isEmpty()) {
            DefineTimepointbranchAA action = new DefineTimepointbranchAA(comparisonbranch, 0, getApplicationEventWorker());
            // Run at once rather than only queued, so the re-query below already sees the new
            // timepoint branch; it is still recorded as a pre-application action.
            action.run();
            addPreApplicationAction(action);
            timepointbranches = getLowLevelFunctions().getAllTimepointbranchesOfComparisonbranch(comparisonbranch);
        }
        // For example, two timepoint branches yield two outcome-branch actions, and each one
        // checks on its own whether its pair already has a branch.
        for (Timepointbranch timepointbranch : timepointbranches) {
            addPostApplicationAction(new DefineOutcomebranchAA(timepointbranch, outcome, getApplicationEventWorker()));
        }
    }
}
