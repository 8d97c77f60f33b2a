/*
 * Supplies the localized display names for the clone and remove topic actions, each read from this
 * package's resource bundle by its key.
 */
package qualevan.global.actions;

import org.openide.util.NbBundle;

class Bundle {
    static String CTL_CloneTopicGlobalAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_CloneTopicGlobalAction");
    }

    static String CTL_RemoveTopicFromDatabase() {
        return NbBundle.getMessage(Bundle.class, "CTL_RemoveTopicFromDatabase");
    }
    private void Bundle() {}
}
