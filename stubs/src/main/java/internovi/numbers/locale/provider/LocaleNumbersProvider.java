/*
 * Stand-in for the maker's outside number-locale options (internovi.numbers.locale.provider),
 * which no registry serves: the locale and group-separator choice, kept in NbPreferences.
 */
package internovi.numbers.locale.provider;

import java.util.Locale;
import java.util.prefs.Preferences;

import org.openide.util.NbPreferences;

public class LocaleNumbersProvider {

    public static final String english = "en";
    public static final String italiano = "it";

    private static Preferences prefs() {
        return NbPreferences.forModule(LocaleNumbersProvider.class);
    }

    /** Stores the languages the user may choose from, comma-separated. */
    public static void saveUsableLangages(String[] languages) {
        prefs().put("usableLanguages", String.join(",", languages));
    }

    public static Locale getLocale() {
        return new Locale(prefs().get("numbersLanguage", english));
    }

    public static boolean isGroupSeparatorDisplayed() {
        return prefs().getBoolean("groupSeparator", false);
    }
}
