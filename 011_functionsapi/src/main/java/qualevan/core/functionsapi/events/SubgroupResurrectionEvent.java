/*
 * Subclasses SubgroupCreatedEvent, so an instanceof check for subgroup creation also matches this
 * event.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Subgroup;
import qualevan.events.models.ICreateEvent;

public class SubgroupResurrectionEvent extends SubgroupCreatedEvent implements ICreateEvent {

  public SubgroupResurrectionEvent(Subgroup subgroup) {
    super(subgroup);
  }

}
