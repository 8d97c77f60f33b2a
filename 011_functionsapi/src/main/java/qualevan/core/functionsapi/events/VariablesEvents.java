package qualevan.core.functionsapi.events;

import qualevan.events.models.IApplicationEvent;

/**
 * The Class VariablesEvents.
 */
public abstract class VariablesEvents extends DataBaseEvents implements IApplicationEvent {



}
