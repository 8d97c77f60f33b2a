package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroupbranch;
import qualevan.events.models.IApplicationEvent;

/**
 * The Class SubgroupbranchEvents.
 */
public abstract class SubgroupbranchEvents extends VariablesEvents implements IApplicationEvent {

  /** The subgroup branch. */
  private final Subgroupbranch subgroupbranch;

  /**
   * Instantiates a new subgroupbranch events.
   * @param subgroupbranch the subgroupbranch associated to the event
   */
  public SubgroupbranchEvents(Subgroupbranch subgroupbranch) {
    // Stored without a null check, so getSubgroupbranch and getObject may return null; these
    // events derive from VariablesEvents and so from DataBaseEvents.
    this.subgroupbranch = subgroupbranch;
  }

  /**
   * Gets the subgroup branch.
   * @return the subgroup branch
   */
  public Subgroupbranch getSubgroupbranch() {
    return subgroupbranch;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * qualevan.events.models.IApplicationEvent#getObject()
   */
  @Override
  public Object getObject() {
    // Returns the same reference as getSubgroupbranch, typed as Object so generic
    // IApplicationEvent handlers can reach it.
    return getSubgroupbranch();
  }
}
