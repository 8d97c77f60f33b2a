/*
 * Marks a Subgroupbranch as updated; getObject returns the subgroupbranch given to the
 * constructor, via SubgroupbranchEvents.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroupbranch;
import qualevan.events.models.IUpdateEvent;

public class SubgroupbranchUpdatedEvent extends SubgroupbranchEvents implements IUpdateEvent {

  public SubgroupbranchUpdatedEvent(Subgroupbranch subgroupbranch) {
    super(subgroupbranch);
  }

}
