package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Topic;
import qualevan.events.models.IApplicationEvent;

/**
 * The Class TopicEvents.
 */
public abstract class TopicEvents implements IApplicationEvent {

  /** The topic. */
  private final Topic topic;

  /**
   * Instantiates a new topic events.
   * @param topic the topic associated to the event
   */
  public TopicEvents(Topic topic) {
    // Stored without a null check; topic events implement IApplicationEvent directly and are not
    // DataBaseEvents.
    this.topic = topic;
  }

  /**
   * Gets the topic.
   * @return the topic
   */
  public Topic getTopic() {
    return topic;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * qualevan.events.models.IApplicationEvent#getObject()
   */
  @Override
  public Object getObject() {
    // Returns the same reference as getTopic, typed as Object for generic handlers.
    return getTopic();
  }
}
