/*
 * Base for builders that each produce one ModelVariableInstanceReport, keeping the application
 * manager they read data through; subclasses supply the build method and its
 * DatabaseTreeNullException.
 */
package qualevan.analysis.variables;

import qualevan.core.functionsapi.DatabaseTreeNullException;
import qualevan.core.functionsapi.IApplicationManager;

public abstract class ASingleVariableController {

    private IApplicationManager applicationEventWorker;

    public ASingleVariableController(IApplicationManager applicationEventWorker) {
        this.applicationEventWorker = applicationEventWorker;
    }

    public IApplicationManager getApplicationEventWorker() {
        return applicationEventWorker;
    }

    public abstract ModelVariableInstanceReport buildModelVariableInstanceReport() throws DatabaseTreeNullException;

}
