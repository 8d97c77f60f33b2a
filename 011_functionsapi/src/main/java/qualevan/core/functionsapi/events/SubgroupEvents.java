package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroup;
import qualevan.events.models.IApplicationEvent;

/**
 * The Class SubgroupEvents.
 */
public abstract class SubgroupEvents extends VariablesEvents implements IApplicationEvent {

  /** The subgroup. */
  private final Subgroup subgroup;

  /**
   * Instantiates a new subgroup events.
   * @param subgroup the subgroup associated to the event
   */
  public SubgroupEvents(Subgroup subgroup) {
    // Stored without a null check, so getSubgroup and getObject may return null; subgroup events
    // derive from VariablesEvents.
    this.subgroup = subgroup;
  }

  /**
   * Gets the subgroup.
   * @return the subgroup
   */
  public Subgroup getSubgroup() {
    return subgroup;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * qualevan.events.models.IApplicationEvent#getObject()
   */
  @Override
  public Object getObject() {
    // Returns the same reference as getSubgroup, typed as Object for generic IApplicationEvent
    // handlers.
    return getSubgroup();
  }
}
