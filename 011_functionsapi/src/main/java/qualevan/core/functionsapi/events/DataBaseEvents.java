/*
 * Empty abstract root implementing IApplicationEvent, extended by the preanalysis, effect-size and
 * node-expansion events.
 */
package qualevan.core.functionsapi.events;

import qualevan.events.models.IApplicationEvent;

public abstract class DataBaseEvents implements IApplicationEvent{
    
}
