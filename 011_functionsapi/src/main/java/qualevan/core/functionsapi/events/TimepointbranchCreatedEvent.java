/*
 * Marks a Timepointbranch as created; getObject returns the timepointbranch given to the
 * constructor, through TimepointbranchEvents.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Timepointbranch;
import qualevan.events.models.ICreateEvent;

public class TimepointbranchCreatedEvent extends TimepointbranchEvents implements ICreateEvent {

  public TimepointbranchCreatedEvent(Timepointbranch timepointbranch) {
    super(timepointbranch);
  }

}
