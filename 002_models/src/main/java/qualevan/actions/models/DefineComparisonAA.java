/*
 * Creates a comparison within a topic as an undoable action, and the short constructor supplies
 * the name "New comparison". Each step persists the comparison and then launches its event
 * directly. The events are created on run, resurrection on redo and deleted on undo.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonCreatedEvent;
import qualevan.core.functionsapi.events.ComparisonDeletedEvent;
import qualevan.core.functionsapi.events.ComparisonResurrectionEvent;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class DefineComparisonAA extends AbstractApplicationAction {

    /**
     * One instance is shared by all three steps, so redo saves and undo removes the very object
     * that run created.
     */
    Comparison comparison = new Comparison();

    public DefineComparisonAA(Topic topic, IApplicationManager applicationEventWorker) {
        this("New comparison", topic, applicationEventWorker);
    }

    public DefineComparisonAA(String comparisonName, Topic topic, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineComparisonAA.class, "AA.DefineComparisonAA.name"), applicationEventWorker);
        comparison.setName(comparisonName);
        comparison.setTopicId(topic.getId());
    }

    @Override
    public void runImplementation() {
        getLowLevelFunctions().createComparison(comparison);
        launch(new ComparisonCreatedEvent(comparison));
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        getLowLevelFunctions().saveComparison(comparison);
        launch(new ComparisonResurrectionEvent(comparison));
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        getLowLevelFunctions().removeComparison(comparison);
        launch(new ComparisonDeletedEvent(comparison));
    }
}
