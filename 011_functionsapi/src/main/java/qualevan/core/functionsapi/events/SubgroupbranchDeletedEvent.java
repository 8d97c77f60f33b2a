/*
 * Marks a Subgroupbranch as deleted; getObject returns the subgroupbranch given to the
 * constructor, via SubgroupbranchEvents.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroupbranch;
import qualevan.events.models.IDeleteEvent;

public class SubgroupbranchDeletedEvent extends SubgroupbranchEvents implements IDeleteEvent {

  public SubgroupbranchDeletedEvent(Subgroupbranch subgroupbranch) {
    super(subgroupbranch);
  }
}
