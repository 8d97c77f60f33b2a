package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Comparisonbranch;
import qualevan.events.models.IApplicationEvent;
import qualevan.events.models.IUpdateEvent;

/**
 * The TimepointbranchesUpdatedEvent.
 */
public class TimepointbranchesUpdatedEvent implements IApplicationEvent, IUpdateEvent {

  /** The comparison branch. */
  private Comparisonbranch comparisonbranch;

  /**
   * Instantiates a new TimepointbranchesUpdatedEvent.
   *
   * @param comparisonbranch the comparisonbranch associated to the event
   */
  public TimepointbranchesUpdatedEvent(Comparisonbranch comparisonbranch) {
    // Unlike the single-branch events, this one does not extend DataBaseEvents or VariablesEvents,
    // and its field is not final.
    this.comparisonbranch = comparisonbranch;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * qualevan.events.models.IApplicationEvent#getObject()
   */
  @Override
  public Object getObject() {
    return comparisonbranch;
  }

  /**
   * Gets the comparisonbranch's id
   * @return the comparison branch id
   */
  public long getComparisonBranchId() {
    // Throws NullPointerException if the event was built with a null comparisonbranch, while
    // getObject simply returns null.
    return comparisonbranch.getId();
  }

}
