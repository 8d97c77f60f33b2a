/*
 * Marks a Timepointbranch as updated; getObject returns the timepointbranch given to the
 * constructor, through TimepointbranchEvents.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Timepointbranch;
import qualevan.events.models.IUpdateEvent;

public class TimepointbranchUpdatedEvent extends TimepointbranchEvents implements IUpdateEvent {

  public TimepointbranchUpdatedEvent(Timepointbranch timepointbranch) {
    super(timepointbranch);
  }

}
