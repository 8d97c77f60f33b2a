/*
 * Applies the timepoint-branch count to every subgroup branch of one study. If the study has no
 * subgroup branch, it first creates a placeholder with subgroup id -1.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;

import org.openide.util.NbBundle;

public class DefineTimepointbranchesForStudyAA extends AbstractApplicationAction {

    private final Study study;
    private final int amountOfTimepoint;

    public DefineTimepointbranchesForStudyAA(Study study, int amountOfTimepoint, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineTimepointbranchesForStudyAA.class, "DefineTimepointsbranches"), applicationEventWorker);
        this.study = study;
        this.amountOfTimepoint = amountOfTimepoint;
    }

    @Override
    public void runImplementation() {
        List<Subgroupbranch> tmp = getLowLevelFunctions().getAllSubgroupbranchesOfStudy(study);
        // The placeholder subgroup branch is run immediately so the list can be re-read with it
        // included. It is then added as a pre action.
        if (tmp.isEmpty()) {
            DefineSubgroupbranchAA action = new DefineSubgroupbranchAA(-1, study, getApplicationEventWorker());
            action.run();
            addPreApplicationAction(action);
            tmp = getLowLevelFunctions().getAllSubgroupbranchesOfStudy(study);
        }
        // Per-branch work is queued as post actions, built from the list read at run time rather
        // than in the constructor.
        for (Subgroupbranch subgroupbranch : tmp) {
            addPostApplicationAction(new DefineTimepointbranchesForSubgroupbranchAA(subgroupbranch, amountOfTimepoint, getApplicationEventWorker()));
        }
    }

}
