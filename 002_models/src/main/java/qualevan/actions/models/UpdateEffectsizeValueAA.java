package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.EffectSizeUpdatedEvent;
import qualevan.core.functionsapi.events.OutcomebranchUpdatedEvent;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsizes.models.ESVTools;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * This action updates the effect size value of an outcomebranch.
 */
public class UpdateEffectsizeValueAA extends AbstractApplicationAction {

	private String esNew;	// Effect size value of this action
	private String esOld;	// Effect size value just before this action

	private Outcomebranch outcomebranch;
	private IApplicationEvent event;

	/**
	 * Constructs a UpdateEffectsizeValueAA
	 *
	 * @param es Effect Size Value
	 * @param outcomebranch Outcome branch
	 * @param applicationEventWorker Application event manager
	 */
	public UpdateEffectsizeValueAA(IEffectSizeValue es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateEffectsizeValueAA.class, "AA.UpdateEffectsizeValueAA.name"), applicationEventWorker);
		this.outcomebranch = outcomebranch;

		// Set old value
		if (this.outcomebranch.getEffectsizevalue() == null) {
			esOld = null;
		} else {
			// Captured at construction, so undo restores the value held then, even if the branch
			// changed before the action ran.
			esOld = this.outcomebranch.getEffectsizevalue();
		}

		// Set new value based on whether EffectSizeValue is null
		if (es == null) {
			// A null esNew clears the branch's effect size when the action runs.
			esNew = null;
		} else {
			// Calculated before serialising, so the stored string reflects the computed state of
			// es.
			es.calculateAllffectSizes();
			esNew = ESVTools.toString(es);
		}
		// Always be updating
		setApplicationEventsAllInOne(new EffectSizeUpdatedEvent(outcomebranch));
	}

	@Override
	public void runImplementation() {
		// Writes onto the caller's branch instance itself, then persists it; undo does the same
		// with esOld.
		outcomebranch.setEffectsizevalue(esNew);
		getLowLevelFunctions().updateOutcomebranch(outcomebranch);
		launch(new OutcomebranchUpdatedEvent(outcomebranch));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		// Redo repeats the first run exactly.
		runImplementation();

	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		outcomebranch.setEffectsizevalue(esOld);
		getLowLevelFunctions().updateOutcomebranch(outcomebranch);
		launch(new OutcomebranchUpdatedEvent(outcomebranch));
	}

}
