/*
 * Event with no payload, so getObject always returns null.
 */
package qualevan.events.models;

public class ExpandAll implements IApplicationEvent {
    @Override
    public Object getObject() {
        return null;
    }
}
