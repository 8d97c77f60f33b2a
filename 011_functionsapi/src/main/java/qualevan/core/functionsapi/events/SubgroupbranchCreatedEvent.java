/*
 * Marks a Subgroupbranch as created; getObject returns the subgroupbranch given to the
 * constructor, via SubgroupbranchEvents.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroupbranch;
import qualevan.events.models.ICreateEvent;

public class SubgroupbranchCreatedEvent extends SubgroupbranchEvents implements ICreateEvent {

  public SubgroupbranchCreatedEvent(Subgroupbranch subgroupbranch) {
    super(subgroupbranch);
  }

}
