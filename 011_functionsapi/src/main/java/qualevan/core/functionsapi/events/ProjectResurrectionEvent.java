/*
 * Counts as a create event, yet subclasses ProjectEvents directly, so it is no
 * ProjectCreatedEvent.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Project;
import qualevan.events.models.ICreateEvent;

public class ProjectResurrectionEvent extends ProjectEvents implements ICreateEvent {

  public ProjectResurrectionEvent(Project project) {
    super(project);
  }

}
