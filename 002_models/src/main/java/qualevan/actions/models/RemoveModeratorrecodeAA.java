/*
 * Deletes one moderator recode and saves it back on undo. The constructor registers the run, undo
 * and redo events through the base class setters, so the implementation methods only touch
 * persistence. Run and redo remove the recode, and undo saves it again.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorrecodeDeletedEvent;
import qualevan.core.functionsapi.events.ModeratorrecodeResurrectionEvent;
import qualevan.core.persistence.Moderatorrecode;

public class RemoveModeratorrecodeAA extends AbstractApplicationAction {

	private Moderatorrecode moderatorrecode;
	
	public RemoveModeratorrecodeAA(Moderatorrecode moderatorrecode,IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveModeratorrecodeAA.class, "AA.RemoveModeratorrecode.name"),applicationEventWorker);
		this.moderatorrecode = moderatorrecode;
		
		// Redo is given its own deletion event instance rather than the one set for run, and all
		// three events are created before anything is removed.
		this.setRunApplicationEvent(new ModeratorrecodeDeletedEvent(this.moderatorrecode));
		this.setUndoApplicationEvent(new ModeratorrecodeResurrectionEvent(this.moderatorrecode));
		this.setRedoApplicationEvent(new ModeratorrecodeDeletedEvent(this.moderatorrecode));
	}
	@Override
	public void runImplementation() {
		getLowLevelFunctions().removeModeratorrecode(this.moderatorrecode);
	}

	@Override
	public void redoImplementation() throws CannotRedoException {
		this.runImplementation();
	}

	@Override
	public void undoImplementation() throws CannotUndoException {
		getLowLevelFunctions().saveModeratorrecode(this.moderatorrecode);
	}
}
