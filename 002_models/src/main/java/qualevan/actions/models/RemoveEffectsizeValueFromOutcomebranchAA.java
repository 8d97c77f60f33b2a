/*
 * Clears the effect size value of one outcome branch as an undoable action. The constructor
 * records the current value in esOld and sets up the events for deletion and for restoration. Run
 * and redo set the value to null and store the branch, while undo writes esOld back. After each
 * change an OutcomebranchUpdatedEvent is also fired, in addition to the registered events.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.EffectSizeDeletedEvent;
import qualevan.core.functionsapi.events.EffectSizeResurrectionEvent;
import qualevan.core.functionsapi.events.OutcomebranchUpdatedEvent;
import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

public class RemoveEffectsizeValueFromOutcomebranchAA extends AbstractApplicationAction {
    private String esOld;
    private Outcomebranch outcomebranch;
    private IApplicationEvent event;
    
    public RemoveEffectsizeValueFromOutcomebranchAA(Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(RemoveEffectsizeValueFromOutcomebranchAA.class, "AA.RemoveEffectsizeValueFromOutcomebranchAA.name"), applicationEventWorker);
        this.outcomebranch = outcomebranch;

        // Captured when the action is built, not when it runs. Undo therefore restores the value
        // the branch had at construction, even if the value changed before run.
        esOld=outcomebranch.getEffectsizevalue();

        setRunApplicationEvent(new EffectSizeDeletedEvent(outcomebranch));
        setUndoApplicationEvent(new EffectSizeResurrectionEvent(outcomebranch));
        setRedoApplicationEvent(new EffectSizeDeletedEvent(outcomebranch));
    } 

    @Override
    public void runImplementation() {
		outcomebranch.setEffectsizevalue(null);
        getLowLevelFunctions().updateOutcomebranch(outcomebranch);

        // A second event is fired directly, on top of the registered EffectSizeDeletedEvent, so
        // that listeners for outcome branch updates are notified as well.
        launch(new OutcomebranchUpdatedEvent(outcomebranch));
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        // Redo only has to null the value again, so it reuses run as it is.
        runImplementation();
    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // Writes back the saved string, which may itself be null if the branch had no effect size
        // when the action was built.
        outcomebranch.setEffectsizevalue(esOld);
        getLowLevelFunctions().updateOutcomebranch(outcomebranch);

        launch(new OutcomebranchUpdatedEvent(outcomebranch));        
    }

}
