/*
 * Marks a Subgroup as created; getObject returns the subgroup given to the constructor.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroup;
import qualevan.events.models.ICreateEvent;

public class SubgroupCreatedEvent extends SubgroupEvents implements ICreateEvent {

  public SubgroupCreatedEvent(Subgroup subgroup) {
    super(subgroup);
  }

}
