/*
 * First step of the per-study chain from study to subgroup branch, comparison branch, timepoint
 * branch and outcome branch. It ensures the study has at least one subgroup branch, then queues
 * one subgroup-branch action per subgroup branch as post-application actions.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;

import org.openide.util.NbBundle;

public class DefineOutcomebranchesForStudyAA extends AbstractApplicationAction {

    private final Outcome outcome;
    private final Study study;

    public DefineOutcomebranchesForStudyAA(Study study, Outcome outcome, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineOutcomebranchesForStudyAA.class, "DefineOutcomes"), applicationEventWorker);
        this.outcome = outcome;
        this.study = study;
    }

    @Override
    public void runImplementation() {
        List<Subgroupbranch> subgroupbranches = getLowLevelFunctions().getAllSubgroupbranchesOfStudy(study);
        // An empty study gets a subgroup branch created and run immediately, so the second query
        // returns it before the loop; the creating action is kept as a pre-application action.
        if (subgroupbranches.isEmpty()) {
            DefineSubgroupbranchAA action = new DefineSubgroupbranchAA(-1, study, getApplicationEventWorker());
            action.run();
            addPreApplicationAction(action);
            subgroupbranches = getLowLevelFunctions().getAllSubgroupbranchesOfStudy(study);
        }
        for (Subgroupbranch subgroupbranch : subgroupbranches) {
            addPostApplicationAction(new DefineOutcomebranchesForSubgroupbranchAA(subgroupbranch, outcome, getApplicationEventWorker()));
        }
    }
}
