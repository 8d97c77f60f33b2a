/*
 * Marks a Topic as updated; getObject returns the topic given to the constructor.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Topic;
import qualevan.events.models.IUpdateEvent;

public class TopicUpdatedEvent extends TopicEvents implements IUpdateEvent {

  public TopicUpdatedEvent(Topic topic) {
    super(topic);
  }

}
