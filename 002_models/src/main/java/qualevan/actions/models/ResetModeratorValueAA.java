/*
 * Clears a moderator value's integer, categorical and continuous fields and hands the persisting
 * to an UpdateModeratorValueAA pre-action. This action's own run, redo and undo bodies are empty.
 */
package qualevan.actions.models;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderatorvalue;

public class ResetModeratorValueAA extends AbstractApplicationAction {

	private UpdateModeratorValueAA subAction;

	Moderatorvalue moderatorvalue;

	public ResetModeratorValueAA(Moderatorvalue moderatorvalue,IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(ResetModeratorValueAA.class, "AA.ResetModeratorValueAA.name"),applicationEventWorker);
		this.moderatorvalue = moderatorvalue;

		// The fields are cleared on the passed object while the action is built, before any run,
		// so the caller's instance already has all three set to null once construction returns.
		this.moderatorvalue.setIntegervalue(null);
		this.moderatorvalue.setCategoricalvalue(null);
		this.moderatorvalue.setContinuousvalue(null);

		this.addPreApplicationAction(new UpdateModeratorValueAA(this.moderatorvalue,applicationEventWorker));
	}

	@Override
	public void runImplementation() {
	}

	@Override
	public void redoImplementation() {
	}

	@Override
	public void undoImplementation() {
	}
}
