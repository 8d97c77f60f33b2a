/*
 * Marks a Project as created; the project passed in is what getObject returns.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Project;
import qualevan.events.models.ICreateEvent;

public class ProjectCreatedEvent extends ProjectEvents implements ICreateEvent {

  public ProjectCreatedEvent(Project project) {
    super(project);
  }

}
