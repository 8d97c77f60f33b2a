package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Project;
import qualevan.events.models.IApplicationEvent;

/**
 * The Class ProjectEvents.
 */
public abstract class ProjectEvents extends DataBaseEvents implements IApplicationEvent {

  /** The project. */
  private final Project project;

  /**
   * Instantiates a new project events.
   * @param project the project associated to the event
   */
  public ProjectEvents(Project project) {
    // The project is stored without a null check, so getProject and getObject may return null.
    this.project = project;
  }

  /**
   * Gets the project.
   * @return the project
   */
  public Project getProject() {
    return project;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * qualevan.events.models.IApplicationEvent#getObject()
   */
  @Override
  public Object getObject() {
    // Returns the same reference as getProject, typed as Object, so generic IApplicationEvent
    // handlers reach the project.
    return getProject();
  }
}
