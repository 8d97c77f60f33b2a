/*
 * Subclasses SubgroupbranchCreatedEvent, so an instanceof check for subgroupbranch creation also
 * matches this event, with the same object.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroupbranch;
import qualevan.events.models.ICreateEvent;

public class SubgroupbranchResurrectionEvent extends SubgroupbranchCreatedEvent
    implements ICreateEvent {

  public SubgroupbranchResurrectionEvent(Subgroupbranch subgroupbranch) {
    super(subgroupbranch);
  }

}
