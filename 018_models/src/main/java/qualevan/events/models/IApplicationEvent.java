/*
 * Common event contract: getObject returns the event's payload, which may be null.
 */
package qualevan.events.models;

public interface IApplicationEvent {
    Object getObject();
}
