/*
 * Subclasses StudyCreatedEvent, so an instanceof check for study creation also matches this event.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Study;
import qualevan.events.models.ICreateEvent;

public class StudyResurrectionEvent extends StudyCreatedEvent implements ICreateEvent {

  public StudyResurrectionEvent(Study study) {
    super(study);
  }

}
