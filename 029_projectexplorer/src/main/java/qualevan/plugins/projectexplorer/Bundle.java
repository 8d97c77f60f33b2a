package qualevan.plugins.projectexplorer;

import org.openide.util.NbBundle;

/**
 * Convenience class to access strings defined in the accompanying properties
 * bundle. Clients can use this to avoid repeatedly writing out
 * <code>NbBundle.getMessage(Bundle.class, "KEY_Example")</code> and
 * <code>NbBundle.getBundle(Bundle.class).getString("KEY_Example")</code>.
 * Resulting code can look like this:
 *
 * <p>
 * <code>
 * import qualevan.plugins.projectexplorer.Bundle;
 *
 * class Foo {
 *  private String getString() {
 *      return Bundle.KEY_Example();
 *  }
 * }
 * </code>
 * </p>
 *
 */
class Bundle {

    /**
     * Each accessor looks up the key of the same name in the properties bundle next to this class;
     * a missing key fails only when the accessor is called.
     */
    static String CTL_ProjectsExplorerAction() {
        return NbBundle.getMessage(Bundle.class, "CTL_ProjectsExplorerAction");
    }
    static String CTL_ProjectsExplorerTopComponent() {
        return NbBundle.getMessage(Bundle.class, "CTL_ProjectsExplorerTopComponent");
    }
    static String HINT_ProjectsExplorerTopComponent() {
        return NbBundle.getMessage(Bundle.class, "HINT_ProjectsExplorerTopComponent");
    }
    private void Bundle() {
    }
}
