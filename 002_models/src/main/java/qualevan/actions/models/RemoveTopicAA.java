/*
 * Deletes a topic with no way back: isReversible returns false and the class overrides only run.
 * Run removes the topic and then launches a deletion event.
 */
package qualevan.actions.models;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicDeletedEvent;
import qualevan.core.persistence.Topic;

public class RemoveTopicAA extends AbstractApplicationAction {

	private final Topic topic;

	@Override
	public boolean isReversible() {
		return false;
	}

	public RemoveTopicAA(Topic topic,IApplicationManager applicationEventWorker) {
		super(org.openide.util.NbBundle.getMessage(RemoveTopicAA.class, "AA.RemoveTopicAA.name"),applicationEventWorker);
		this.topic = topic;
	}

	@Override
	public void runImplementation() {
		getLowLevelFunctions().removeTopic(topic);
		launch(new TopicDeletedEvent(topic));
	}
}
