package qualevan.core.analysis;

import org.openide.modules.ModuleInstall;

/**
 * Installer class.
 */
public class Installer extends ModuleInstall {

    /**
     * Performs no validation.
     */
    @Override
    public void validate() {
    }
}
