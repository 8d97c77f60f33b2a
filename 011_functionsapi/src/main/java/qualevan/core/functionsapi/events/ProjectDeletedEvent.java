/*
 * Marks a Project as deleted; the project passed in is what getObject returns.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Project;
import qualevan.events.models.IDeleteEvent;

public class ProjectDeletedEvent extends ProjectEvents implements IDeleteEvent {

  public ProjectDeletedEvent(Project project) {
    super(project);
  }
}
