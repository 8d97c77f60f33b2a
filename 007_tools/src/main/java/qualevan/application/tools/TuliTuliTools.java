/*
 * Static helpers that forward alerts to GuiAlerts, read an auto-select flag from the NetBeans
 * preference store, and build number formatters from the current locale, group-separator and
 * rounding settings. The formatting overloads build a fresh formatter through
 * generateMyNumberFormatter() on each call.
 */
package qualevan.application.tools;

import formattazione.numeri.MyNumberFormatter;

import gui.alerts.GuiAlerts;

import internovi.numbers.locale.provider.LocaleNumbersProvider;
import internovi.statisticaloptions.provider.StatisticalOptionProvider;

import java.util.regex.Pattern;

import org.openide.util.NbPreferences;

public class TuliTuliTools {

    /**
     * Public and mutable, so any caller can change this shared value, which starts at 200.
     */
    public static int waitngTime = 200;

    private static boolean check(String regex, String input) {
        if (Pattern.matches(regex, input)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the user's choice from GuiAlerts unchanged.
     */
    public static boolean doYouWantDoABigMistake(String info) {
        return GuiAlerts.doYouWantDoABigMistake(info);
    }

    public static void whatAnError(String info) {
        GuiAlerts.whatAnError(info);
    }

    public static void whatAMessage(String info) {
        GuiAlerts.whatAMessage(info);
    }

    public static boolean isAutoSelectContentFieldEnabled() {
        // A missing key defaults to "true"; any stored value other than exactly "true" turns the
        // feature off.
        if (NbPreferences.root().get("autoSelectContent", "true").equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    public static MyNumberFormatter generateMyNumberFormatter() {
        // A new formatter is built on every call, so later changes to the locale, group separator
        // or rounding mode take effect on the next call.
        return new MyNumberFormatter(LocaleNumbersProvider.getLocale(),
                LocaleNumbersProvider.isGroupSeparatorDisplayed(),
                StatisticalOptionProvider.getRoundingMode());
    }

    @Deprecated
    public static String formatInLang(double d) {
        // Both deprecated overloads create a throwaway formatter on each call; code that formats
        // many numbers can reuse one from generateMyNumberFormatter() instead.
        MyNumberFormatter generateMyNumberFormatter = generateMyNumberFormatter();
        return generateMyNumberFormatter.formatInLang(d);
    }

    @Deprecated
    public static String formatInLang(int d) {
        MyNumberFormatter generateMyNumberFormatter = generateMyNumberFormatter();
        return generateMyNumberFormatter.formatInLang(d);
    }

}
