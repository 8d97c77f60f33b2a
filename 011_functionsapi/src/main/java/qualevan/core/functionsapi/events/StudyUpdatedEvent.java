/*
 * Marks a Study as updated; getObject returns the study given to the constructor.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Study;
import qualevan.events.models.IUpdateEvent;

public class StudyUpdatedEvent extends StudyEvents implements IUpdateEvent {

  public StudyUpdatedEvent(Study study) {
    super(study);
  }

}
