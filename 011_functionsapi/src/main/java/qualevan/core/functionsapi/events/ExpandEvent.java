/*
 * Abstract base for the expand events; its only member obliges each subclass to return its payload
 * from getObject.
 */
package qualevan.core.functionsapi.events;

import qualevan.events.models.IApplicationEvent;

public abstract class ExpandEvent implements IApplicationEvent {

    public abstract Object getObject();
}
