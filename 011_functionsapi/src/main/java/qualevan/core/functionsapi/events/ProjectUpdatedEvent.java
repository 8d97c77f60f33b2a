/*
 * Marks a Project as updated; the project passed in is what getObject returns.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Project;
import qualevan.events.models.IUpdateEvent;

public class ProjectUpdatedEvent extends ProjectEvents implements IUpdateEvent {

  public ProjectUpdatedEvent(Project project) {
    super(project);
  }

}
