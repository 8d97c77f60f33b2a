package qualevan.optionpanel.specialcommands;

import org.openide.util.NbBundle;

class Bundle {

    static String AdvancedOption_DisplayName_Specialcommands() {
        return NbBundle.getMessage(Bundle.class, "AdvancedOption_DisplayName_Specialcommands");
    }

    static String AdvancedOption_Keywords_Specialcommands() {
        return NbBundle.getMessage(Bundle.class, "AdvancedOption_Keywords_Specialcommands");
    }

    private void Bundle() {
    }
}
