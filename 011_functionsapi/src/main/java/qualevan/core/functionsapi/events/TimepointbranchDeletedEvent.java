/*
 * Marks a Timepointbranch as deleted; getObject returns the timepointbranch given to the
 * constructor, via TimepointbranchEvents.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Timepointbranch;
import qualevan.events.models.IDeleteEvent;

public class TimepointbranchDeletedEvent extends TimepointbranchEvents implements IDeleteEvent {

  public TimepointbranchDeletedEvent(Timepointbranch timepointbranch) {
    super(timepointbranch);
  }
}
