/*
 * Groups one DefineComparisonbranchesForStudyAA per study of the topic, all queued as pre-actions
 * at construction. The class adds no run, redo or undo logic of its own.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineComparisonbranchesForAllStudiesAA extends AbstractApplicationAction {

    public DefineComparisonbranchesForAllStudiesAA(Topic topic, Comparison comparison, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineComparisonbranchesForAllStudiesAA.class, "DefineComparisonbranches"), applicationEventWorker);
        // The study list is read once here, so studies added to the topic after construction are
        // not included.
        List<Study> tmp = getLowLevelFunctions().getAllStudiesOfTopic(topic);
        for (Study study : tmp) {
            addPreApplicationAction(new DefineComparisonbranchesForStudyAA(study, comparison, getApplicationEventWorker()));
        }
    }

}
