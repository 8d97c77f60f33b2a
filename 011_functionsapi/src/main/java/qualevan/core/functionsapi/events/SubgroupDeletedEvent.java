/*
 * Marks a Subgroup as deleted; getObject returns the subgroup given to the constructor.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroup;
import qualevan.events.models.IDeleteEvent;

public class SubgroupDeletedEvent extends SubgroupEvents implements IDeleteEvent {

  public SubgroupDeletedEvent(Subgroup subgroup) {
    super(subgroup);
  }
}
