/*
 * Runs when the NetBeans module is restored and registers English and Italian as the usable
 * languages with LocaleNumbersProvider.
 */
package qualevan.application.style;

import internovi.numbers.locale.provider.LocaleNumbersProvider;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {
        LocaleNumbersProvider.saveUsableLangages(new String[]{LocaleNumbersProvider.english, LocaleNumbersProvider.italiano});
    }
}
