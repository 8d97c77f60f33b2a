/*
 * Creates one outcome under a topic as an undoable action. The constructor builds the outcome with
 * the given name, the topic's id and four localized default labels. It also registers created,
 * deleted and resurrection events, all built with that same instance. runImplementation stores the
 * outcome and copies the generated id back onto it, so the later undo and redo pass an object that
 * carries the id of the stored row.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomeCreatedEvent;
import qualevan.core.functionsapi.events.OutcomeDeletedEvent;
import qualevan.core.functionsapi.events.OutcomeResurrectionEvent;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineOutcomeAA extends AbstractApplicationAction {

    private final Topic topic;

    /**
     * Delegates with a fixed default name; the labels, topic id and events are set up exactly as
     * in the named form.
     */
    public DefineOutcomeAA(Topic topic, IApplicationManager applicationEventWorker) {
        this("New outcome", topic, applicationEventWorker);
    }

    public DefineOutcomeAA(String outcomeName, Topic topic, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineOutcomeAA.class, "AA.DefineOutcomeAA.name"), applicationEventWorker);

        this.topic = topic;
        newOutcome = new Outcome();
        newOutcome.setName(outcomeName);

        newOutcome.setTopicId(this.topic.getId());
        newOutcome.setGroupa(NbBundle.getMessage(DefineOutcomeAA.class, "AA.DefaultGroupA.label"));
        newOutcome.setGroupb(NbBundle.getMessage(DefineOutcomeAA.class, "AA.DefaultGroupB.label"));
        newOutcome.setEvent(NbBundle.getMessage(DefineOutcomeAA.class, "AA.DefaultEvent.label"));
        newOutcome.setNonevent(NbBundle.getMessage(DefineOutcomeAA.class, "AA.DefaultNonEvent.label"));

        setRunApplicationEvent(new OutcomeCreatedEvent(newOutcome));
        setUndoApplicationEvent(new OutcomeDeletedEvent(newOutcome));
        setRedoApplicationEvent(new OutcomeResurrectionEvent(newOutcome));
    }
    /**
     * This null initializer runs before the constructor body, so the instance built in the
     * constructor is the one every phase and event uses.
     */
    private Outcome newOutcome = null;

    @Override
    public void runImplementation() {
        // The id is written back here so that redo and undo, which pass this same object, carry
        // the id the store assigned.
        int id = getLowLevelFunctions().createOutcome(newOutcome);
        newOutcome.setId(id);
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveOutcome(newOutcome);
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().removeOutcome(newOutcome);
    }
}
