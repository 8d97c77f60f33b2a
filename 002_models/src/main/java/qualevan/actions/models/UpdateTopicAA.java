/*
 * Undoable action that swaps a stored topic for an edited version, keeps the earlier stored
 * version for undo, and publishes a TopicUpdatedEvent after every write.
 */
package qualevan.actions.models;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicUpdatedEvent;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class UpdateTopicAA extends AbstractApplicationAction{
	private final Topic oldV;
	private final Topic newV;
	public UpdateTopicAA(Topic topic, IApplicationManager applicationEventWorker) {
		super(NbBundle.getMessage(UpdateTopicAA.class, "AA.UpdateTopicAA.name"),applicationEventWorker);
		// The undo state is read from storage by id, not taken from the argument, so it holds what
		// was saved before this action runs.
		this.oldV = getLowLevelFunctions().getTopic(topic.getId());
		this.newV = topic.clone();
		// The timestamp is refreshed only here, so run and redo both write the same last-modified
		// value.
		this.newV.updateLastmodify();
	}
	@Override
	public void runImplementation() {
		getLowLevelFunctions().updateTopic(newV);
		launch(new TopicUpdatedEvent(newV));
	}
	@Override
	public void redoImplementation() throws CannotRedoException {
		getLowLevelFunctions().updateTopic(newV);
		launch(new TopicUpdatedEvent(newV));
	}
	@Override
	public void undoImplementation() throws CannotUndoException {
		// Undo writes the earlier snapshot back and announces it, so listeners see the restored
		// topic.
		getLowLevelFunctions().updateTopic(oldV);
		launch(new TopicUpdatedEvent(oldV));
	}

}
