package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Study;
import qualevan.events.models.IApplicationEvent;

/**
 * The Class StudyEvents.
 */
public abstract class StudyEvents extends VariablesEvents implements IApplicationEvent {

  /** The study. */
  private final Study study;

  /**
   * Instantiates a new study events.
   * @param study the study associated to the event
   */
  public StudyEvents(Study study) {
    // Stored without a null check; study events derive from VariablesEvents, unlike project
    // events.
    this.study = study;
  }

  /**
   * Gets the study.
   * @return the study
   */
  public Study getStudy() {
    return study;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * qualevan.events.models.IApplicationEvent#getObject()
   */
  @Override
  public Object getObject() {
    // Returns the same reference as getStudy, typed as Object for generic handlers.
    return getStudy();
  }
}
