/*
 * Marks a Study as deleted; getObject returns the study given to the constructor.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Study;
import qualevan.events.models.IDeleteEvent;

public class StudyDeletedEvent extends StudyEvents implements IDeleteEvent {

  public StudyDeletedEvent(Study study) {
    super(study);
  }
}
