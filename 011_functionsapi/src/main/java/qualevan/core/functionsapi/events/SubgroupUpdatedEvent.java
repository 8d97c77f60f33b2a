/*
 * Marks a Subgroup as updated; getObject returns the subgroup given to the constructor.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroup;
import qualevan.events.models.IUpdateEvent;

public class SubgroupUpdatedEvent extends SubgroupEvents implements IUpdateEvent {

  public SubgroupUpdatedEvent(Subgroup subgroup) {
    super(subgroup);
  }

}
