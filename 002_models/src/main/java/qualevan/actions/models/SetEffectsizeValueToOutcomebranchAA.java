/*
 * Records an undoable change of an outcomebranch's effect size value, stored on the branch as a
 * string. The constructor does the preparation. It computes all effect sizes on the given value
 * and serializes it with ESVTools. It captures the branch's current string. It picks which
 * application events go with run, undo and redo. Run and redo write the new string, persist the
 * branch and launch an outcomebranch-updated event. Undo does the same with the captured old
 * string.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.EffectSizeCreatedEvent;
import qualevan.core.functionsapi.events.EffectSizeDeletedEvent;
import qualevan.core.functionsapi.events.EffectSizeOverridedEvent;
import qualevan.core.functionsapi.events.EffectSizeResurrectionEvent;
import qualevan.core.functionsapi.events.OutcomebranchUpdatedEvent;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsizes.models.ESVTools;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * This action sets the effect size value of an outcomebranch, creating it
 * when none was set before or overriding the existing one.
 */
public class SetEffectsizeValueToOutcomebranchAA extends AbstractApplicationAction {

    /**
     * Serialized value that run and redo write; it is null when the action was built with a null
     * value, so running it clears the branch's value.
     */
    private String esNew;
    /**
     * Branch value as it was when the action was constructed, not when it runs; undo writes it
     * back even if the branch changed in between.
     */
    private String esOld;
    private Outcomebranch outcomebranch;
    private IApplicationEvent event;

    /**
     * Constructs a SetEffectsizeValueToOutcomebranchAA
     *
     * @param es Effect Size Value
     * @param outcomebranch Outcome branch
     * @param applicationEventWorker Application event manager
     */
    public SetEffectsizeValueToOutcomebranchAA(IEffectSizeValue es,
            Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {

        super(NbBundle.getMessage(
                SetEffectsizeValueToOutcomebranchAA.class,
                "AA.SetEffectsizeValueToOutcomebranchAA.name"),
                applicationEventWorker);
        this.outcomebranch = outcomebranch;

        // A null value skips the calculation and the serialization entirely.
        if (es == null) {
            esNew = null;
        } else {
            // The effect sizes are calculated before toString, so the stored string reflects the
            // computed results and not just the raw inputs.
            es.calculateAllffectSizes();
            esNew = ESVTools.toString( es);
        }
        // Both branches copy getEffectsizevalue unchanged, so null stays null and any string is
        // kept as is.
        if ( this.outcomebranch.getEffectsizevalue() == null) {
            esOld = null;
        } else {
            esOld = this.outcomebranch.getEffectsizevalue();
        }

        // A branch with no prior value gets created on run, deleted on undo and resurrected on
        // redo. A branch that had a value gets one override event for all three.
        if ( esOld == null ) {
            setRunApplicationEvent(
                    new EffectSizeCreatedEvent( outcomebranch));
            setUndoApplicationEvent(
                    new EffectSizeDeletedEvent( outcomebranch));
            setRedoApplicationEvent(
                    new EffectSizeResurrectionEvent( outcomebranch));
        } else {
            setApplicationEventsAllInOne(
                    new EffectSizeOverridedEvent( outcomebranch));
        }

    }
    
    @Override
    public void runImplementation() {
        outcomebranch.setEffectsizevalue(esNew);
        getLowLevelFunctions().updateOutcomebranch(outcomebranch);
        launch(new  OutcomebranchUpdatedEvent(outcomebranch));
    }

    @Override
    public void redoImplementation() throws CannotRedoException {
        // Redo goes through runImplementation, so it repeats the same write, persist and launch
        // sequence.
        runImplementation();

    }

    @Override
    public void undoImplementation() throws CannotUndoException {
        // When esOld is null, undo leaves the branch with no effect size value again, matching the
        // deleted event set for that case.
        outcomebranch.setEffectsizevalue(esOld);
        getLowLevelFunctions().updateOutcomebranch(outcomebranch);
        launch(new  OutcomebranchUpdatedEvent(outcomebranch));
    }

}
