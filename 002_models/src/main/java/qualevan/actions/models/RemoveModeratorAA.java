/*
 * Deletes a moderator together with its moderator levels and moderator values as one undoable
 * action. The constructor looks up both child lists once, so run, redo and undo all work on the
 * same snapshot of rows. Run removes levels, then values, then the moderator itself, and launches
 * a deletion event. Undo works the other way round: it saves the moderator first, then its levels
 * and values, and launches a resurrection event. Redo simply repeats run.
 */
package qualevan.actions.models;

import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorDeletedEvent;
import qualevan.core.functionsapi.events.ModeratorResurrectionEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.Moderatorvalue;

public class RemoveModeratorAA extends AbstractApplicationAction {

	private final Moderator moderator;
	/**
	 * Fetched once in the constructor, so values attached to the moderator after the action is
	 * built are neither removed nor restored by it.
	 */
	private final List<Moderatorvalue> moderatorValuesToRemove;
	private final List<Moderatorlevel> moderatorlevelsToRemove;

	public RemoveModeratorAA(Moderator moderator, IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveModeratorAA.class, "AA.RemoveModeratorAA.name"), applicationEventWorker);
		this.moderator = moderator;
		moderatorValuesToRemove = getLowLevelFunctions().getAllModeratorValuesOfModerator(this.moderator);
		// Levels are looked up by the moderator id, while the values above are looked up by
		// passing the moderator object itself.
		moderatorlevelsToRemove = getLowLevelFunctions().getAllModeratorLevelsOfModerator(moderator.getId());
	}

	@Override
	public void runImplementation() {
		//Delete Moderatorlevels
		for (Moderatorlevel ml: moderatorlevelsToRemove) {
			getLowLevelFunctions().removeModeratorlevel(ml);
		}
		//Delete ModeratorValue
		for (Moderatorvalue tmp: moderatorValuesToRemove) {
			getLowLevelFunctions().removeModeratorValue(tmp);
		}
		//Delete itself
		getLowLevelFunctions().removeModerator(moderator);

		launch(new ModeratorDeletedEvent(moderator));
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		runImplementation();
	}

	@Override
	public void undoImplementation() throws CannotUndoException {

		// Resurrection 
		getLowLevelFunctions().saveModerator(moderator);
		
		//Restore Moderatorlevel
		for (Moderatorlevel ml: moderatorlevelsToRemove) {
			getLowLevelFunctions().saveModeratorlevel(ml);
		}
		//Restore ModeratorValue
		for (Moderatorvalue tmp: moderatorValuesToRemove) {
			getLowLevelFunctions().saveModeratorvalue(tmp);
		}
		
		launch(new ModeratorResurrectionEvent(moderator));
	}
}
