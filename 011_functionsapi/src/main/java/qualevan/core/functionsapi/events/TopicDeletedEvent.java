/*
 * Marks a Topic as deleted; getObject returns the topic given to the constructor.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Topic;
import qualevan.events.models.IDeleteEvent;

public class TopicDeletedEvent extends TopicEvents implements IDeleteEvent {

  public TopicDeletedEvent(Topic topic) {
    super(topic);
  }
}
