/*
 * Looks up the localized window name, tooltip and open-action label from this package's resource
 * bundle through NbBundle, with one static accessor per key.
 */
package qualevan.dataeditor.basicplugin;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_DataEditorV2Action() {
        return NbBundle.getMessage(Bundle.class, "CTL_DataEditorV2Action");
    }

    static String CTL_DataEditorV2TopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_DataEditorV2TopComponent");
    }

    static String HINT_DataEditorV2TopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_DataEditorV2TopComponent");
    }

    private void Bundle() {
    }
}
