/*
 * Named no-op action: every hook is the inherited empty default, and it has no manager.
 */
package qualevan.core.functionsapi;

public class VoidApplicationAction extends AbstractApplicationAction {

    public VoidApplicationAction() {
        super("Void action");
    }

}
