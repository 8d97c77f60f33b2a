/*
 * Looks up localized strings by key with NbBundle from the resource bundle of this class's
 * package, one static accessor per key, two of which give the variables window its title and
 * tooltip.
 */
package qualevan.plugins.variablesexplorer;

import org.openide.util.NbBundle;

class Bundle {

    static String CTL_VariablesExplorerAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_VariablesExplorerAction");
    }

    static String CTL_VariablesExplorerTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_VariablesExplorerTopComponent");
    }

    static String HINT_VariablesExplorerTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_VariablesExplorerTopComponent");
    }

    private void Bundle() {
    }
}
