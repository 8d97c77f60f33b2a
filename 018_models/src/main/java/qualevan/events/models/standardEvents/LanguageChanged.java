package qualevan.events.models.standardEvents;

import qualevan.events.models.IApplicationEvent;

/**
 * Application event signalling that the language changed
 */
public class LanguageChanged extends ApplicationOptionChange implements IApplicationEvent {
}
