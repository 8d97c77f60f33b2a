/*
 * Spreads the definition of outcome branches for one outcome over every study of a topic. It adds
 * one per-study action for each study as a pre-application action and overrides none of the run,
 * undo or redo steps itself.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineOutcomebranchesForAllStudiesAA extends AbstractApplicationAction {

    private final Outcome outcome;
    private final Topic topic;
    private List<Moderatorvalue> moderatorvalues = new ArrayList<>();

    public DefineOutcomebranchesForAllStudiesAA(Topic topic, Outcome outcome, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineOutcomebranchesForAllStudiesAA.class, "DefineOutcomes"), applicationEventWorker);
        this.outcome = outcome;
        this.topic = topic;
        // The study list is read once, here at construction, so a topic with no studies yields no
        // child actions and studies added later are not covered.
        List<Study> studies = getLowLevelFunctions().getAllStudiesOfTopic(topic);
        for (Study study : studies) {
            addPreApplicationAction(new DefineOutcomebranchesForStudyAA(study, outcome, getApplicationEventWorker()));
        }
    }
}
