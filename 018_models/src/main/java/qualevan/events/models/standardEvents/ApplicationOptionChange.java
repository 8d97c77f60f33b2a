/*
 * Payload-free option event returning null from getObject; LanguageChanged extends it unchanged.
 */
package qualevan.events.models.standardEvents;

import qualevan.events.models.IApplicationEvent;

public class ApplicationOptionChange implements IApplicationEvent {
    @Override
    public Object getObject() {
        return null;
    }
}
