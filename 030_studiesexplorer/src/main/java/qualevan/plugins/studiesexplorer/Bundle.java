package qualevan.plugins.studiesexplorer;

import org.openide.util.NbBundle;

/**
 * Helper methods for getting localized strings.
 *
 * <p>Use {@link org.openide.util.NbBundle#getMessage} if you need
 * to pass more than one parameter to the formatter, which is currently
 * not supported here.
 */
class Bundle {

  /**
   * Each key must match an entry in this package's Bundle.properties exactly, including its
   * spelling; a missing key throws MissingResourceException.
   */
  static String CTL_StidiesExplorerAction() {
    return NbBundle.getMessage(Bundle.class, "CTL_StidiesExplorerAction");
  }

  static String CTL_StidiesExplorerTopComponent() {
    return NbBundle.getMessage(Bundle.class, "CTL_StidiesExplorerTopComponent");
  }

  static String HINT_StidiesExplorerTopComponent() {
    return NbBundle.getMessage(Bundle.class, "HINT_StidiesExplorerTopComponent");
  }

  private void Bundle() {
  }
}
