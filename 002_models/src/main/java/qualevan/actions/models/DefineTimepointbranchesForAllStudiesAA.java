/*
 * Queues, for each study of a topic, an action that sets that study's timepoint branches to the
 * given count.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineTimepointbranchesForAllStudiesAA extends AbstractApplicationAction {

    public DefineTimepointbranchesForAllStudiesAA(Topic topic, int amountOfTimepoint, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineTimepointbranchesForAllStudiesAA.class, "DefineTimepointsbranches"), applicationEventWorker);
        List<Study> tmp = getLowLevelFunctions().getAllStudiesOfTopic(topic);
        // The topic's study list is read once, in the constructor, so only the studies present at
        // that moment get a pre action.
        for (Study study : tmp) {
            addPreApplicationAction(new DefineTimepointbranchesForStudyAA(study, amountOfTimepoint, getApplicationEventWorker()));
        }
    }

}
