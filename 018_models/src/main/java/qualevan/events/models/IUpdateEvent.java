/*
 * Method-free marker type, separate from IApplicationEvent and requiring no getObject.
 */
package qualevan.events.models;

public interface IUpdateEvent {
}
