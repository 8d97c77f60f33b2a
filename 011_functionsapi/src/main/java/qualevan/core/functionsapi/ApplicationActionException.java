/*
 * Checked exception carrying an optional message through Exception.
 */
package qualevan.core.functionsapi;

public class ApplicationActionException extends Exception {

    public ApplicationActionException() {
    }

    public ApplicationActionException(String msg) {
        super(msg);
    }
}
