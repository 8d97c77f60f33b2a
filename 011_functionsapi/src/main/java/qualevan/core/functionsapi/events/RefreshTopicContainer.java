/*
 * Event tied to no entity; getObject returns null, so any handler reading its object must cope
 * with null.
 */
package qualevan.core.functionsapi.events;

import qualevan.events.models.IApplicationEvent;

/**
 * The Class RefreshTopicContainer.
 */
public class RefreshTopicContainer extends DataBaseEvents implements IApplicationEvent {

  /*
   * (non-Javadoc)
   * 
   * @see
   * qualevan.events.models.IApplicationEvent#getObject()
   */
  @Override
  public Object getObject() {
    return null;
  }
}
