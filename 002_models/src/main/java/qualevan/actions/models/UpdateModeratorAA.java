/*
 * Undoable update of a moderator that also queues follow-up actions. The constructor captures the
 * stored moderator as the old state and a duplicate of the passed one as the new state, and looks
 * up the old state's topic. For a categorical moderator it does two more things. It filters each
 * of its recodes' categorical roles against the newline-separated defined values and queues an
 * UpdateModeratorrecodeAA per recode. It queues a ResetModeratorValueAA for each stored moderator
 * value whose categorical value is no longer valid. Run and redo persist the new state, undo the
 * old, and each launches ModeratorUpdatedEvent.
 */
package qualevan.actions.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorUpdatedEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Topic;
import qualevan.moderatorrecode.apis.AbstractCategoricalRole;
import qualevan.moderatorrecode.apis.IRecodeRole;
import qualevan.moderatorrecode.apis.ModeratorRecodeMachine;

import org.openide.util.NbBundle;

public class UpdateModeratorAA extends AbstractApplicationAction {

	private final Moderator oldV;
	private final Moderator newV;
	private final Topic topic;
	List<ResetModeratorValueAA> azioni_di_reset = new ArrayList<>();

	/**
	 * Constructor
	 *
	 * @param moderator Moderator
	 * @param applicationEventWorker Application event worker
	 */
	public UpdateModeratorAA(Moderator moderator, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateModeratorAA.class, "AA.UpdateModeratorAA.name"), applicationEventWorker);

		// Read new / old values
		oldV = getLowLevelFunctions().getModerator(moderator.getId());
		// Run, redo and the reset check all work on this duplicate, while the recode filtering
		// below reads the passed moderator directly.
		newV = moderator.duplicate();
		// If no stored moderator has the passed id, oldV is null and this call throws before any
		// follow-up action is queued.
		topic = getLowLevelFunctions().getTopic(oldV.getTopicId());

		// Update moderator recoding
		if ( moderator.getModeratortype().intValue() == Moderator.categoricalType) {
			// Every recode of the moderator is rewritten and queued, whether or not filtering
			// changed any of its roles.
			List<Moderatorrecode> allModeratorrecodeOfModerator =
					getLowLevelFunctions().getAllModeratorrecodeOfModerator(moderator);
			for (Moderatorrecode mr : allModeratorrecodeOfModerator) {
				ModeratorRecodeMachine mrm = ModeratorRecodeMachine.toModeratorRecodingMachine(
						mr.getModeratorrecodingmachine());
				ArrayList<IRecodeRole> roles = mrm.getRoles();
				for (IRecodeRole role : roles) {
					// Only categorical roles are filtered. A null defvalues passes an empty array,
					// and defvalues "a\nb" passes {"a","b"}.
					if (role instanceof AbstractCategoricalRole) {
						((AbstractCategoricalRole) role).filterMatchedValues(moderator.getDefvalues() == null
								? new String[0] : moderator.getDefvalues().split("\n"));
					}
				}
				// The filtering changes the deserialized machine only, so it must be serialized
				// back into the recode before the update action captures it.
				mr.setModeratorrecodingmachine(ModeratorRecodeMachine.toSerializedObject(mrm));
				addPostApplicationAction(new UpdateModeratorrecodeAA(mr, applicationEventWorker));
			}
		}

		// Examine each original value to see if it needs to be reset
		if (newV.getModeratortype().intValue() == Moderator.categoricalType) {
			// The values are read for newV and tested against newV's defined values, so the reset
			// decision follows the edited moderator.
			List<Moderatorvalue> valori = getLowLevelFunctions().getAllModeratorValuesOfModerator(newV);

			for (Moderatorvalue mv : valori) {
				// With defined values "low\nhigh", a stored "medium" is queued for reset, while
				// "high" and a null value are left alone.
				if (!isValidCategoricalValue(mv.getCategoricalvalue(), newV )) {
					addPostApplicationAction(new ResetModeratorValueAA(mv, getApplicationEventWorker()));
				}
			}
		}
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().updateModerator(newV);
		launch(new ModeratorUpdatedEvent(newV));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().updateModerator(newV);
		launch(new ModeratorUpdatedEvent(newV));
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().updateModerator(oldV);
		launch(new ModeratorUpdatedEvent(oldV));
	}

	/**
	 * Query if value is a valid value for the categorical moderator
	 *
	 * @param value value passed in
	 * @param moderator categorical moderator
	 * @return boolean
	 */
	public final boolean isValidCategoricalValue(String value, Moderator moderator) {
		// If the moderator has no defined values, value is invalid!
		if ((moderator.getDefvalues() == null) || (moderator.getDefvalues().equals(""))) {
			// With no defined values every value, null included, counts as invalid, so every
			// stored value of the moderator is queued for reset.
			return false;
		}
		// If value is null, it is valid, else depends on other values
		if (value == null) {
			// A null value is only reached when defined values exist, and there it is accepted, so
			// unset values survive the update.
			return true;
		}
		// The comparison is exact and case-sensitive. For "low\nhigh", "High" or " high" fail, and
		// split drops trailing empty entries, so "low\n" yields only "low".
		String[] tmp = moderator.getDefvalues().split("\n");
		for (String x : tmp) {
			if (value.equals(x)) {
				return true;
			}
		}
		return false;
	}

}
