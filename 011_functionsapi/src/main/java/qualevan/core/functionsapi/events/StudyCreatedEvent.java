/*
 * Marks a Study as created; getObject returns the study given to the constructor.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Study;
import qualevan.events.models.ICreateEvent;

public class StudyCreatedEvent extends StudyEvents implements ICreateEvent {

  public StudyCreatedEvent(Study study) {
    super(study);
  }

}
