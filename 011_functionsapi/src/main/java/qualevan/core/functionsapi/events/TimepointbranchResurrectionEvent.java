/*
 * Subclasses TimepointbranchCreatedEvent, so an instanceof check for timepointbranch creation also
 * matches this event, same object.
 */
package qualevan.core.functionsapi.events;

import qualevan.core.persistence.Timepointbranch;
import qualevan.events.models.ICreateEvent;

public class TimepointbranchResurrectionEvent extends TimepointbranchCreatedEvent
    implements ICreateEvent {

  public TimepointbranchResurrectionEvent(Timepointbranch timepointbranch) {
    super(timepointbranch);
  }

}
