package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Timepointbranch;
import qualevan.events.models.IApplicationEvent;

/**
 * The Class TimepointbranchEvents.
 */
public abstract class TimepointbranchEvents extends VariablesEvents implements IApplicationEvent {

  /** The timepoint branch. */
  private final Timepointbranch timepointbranch;

  /**
   * Instantiates a new timepointbranch events.
   * @param timepointbranch the timepointbranch associated to the event
   */
  public TimepointbranchEvents(Timepointbranch timepointbranch) {
    // Stored without a null check, so getTimepointbranch and getObject may return null; these
    // events derive from VariablesEvents and so from DataBaseEvents.
    this.timepointbranch = timepointbranch;
  }

  /**
   * Gets the timepoint branch.
   * @return the timepoint branch
   */
  public Timepointbranch getTimepointbranch() {
    return timepointbranch;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * qualevan.events.models.IApplicationEvent#getObject()
   */
  @Override
  public Object getObject() {
    // Returns the same reference as getTimepointbranch, typed as Object so generic
    // IApplicationEvent handlers can reach it.
    return getTimepointbranch();
  }
}
