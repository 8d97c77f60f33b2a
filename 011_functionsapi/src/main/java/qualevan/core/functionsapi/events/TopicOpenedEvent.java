/*
 * getObject returns the first topic; the second is kept only in package-private oldTopic.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Topic;

public class TopicOpenedEvent extends TopicEvents {

  Topic oldTopic =  null;

  public TopicOpenedEvent(Topic topic,Topic oldTopic) {
    super(topic);
    this.oldTopic = oldTopic;
  }
}
