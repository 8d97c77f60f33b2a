/*
 * Groups the definition of a branch for one subgroup in every study of a topic under a single
 * action.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineSubgroupbranchesForAllStudiesAA extends AbstractApplicationAction {

    public DefineSubgroupbranchesForAllStudiesAA(Topic topic, Subgroup subgroup, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineSubgroupbranchesForAllStudiesAA.class, "DefineSubgroupbranches"), applicationEventWorker);
        List<Study> tmp = getLowLevelFunctions().getAllStudiesOfTopic(topic);
        for (Study study : tmp) {
            // Each per-study child is added as a pre action and decides its own readiness, so a
            // study that already has this subgroup branch gets a child that is not ready. A topic
            // without studies gets no children.
            addPreApplicationAction(new DefineSubgroupbranchAA(subgroup.getId(), study, getApplicationEventWorker()));
        }
    }

}
