/*
 * Checked exception with an optional message; both constructors delegate to Exception.
 */
package qualevan.application.tools;

public class NotConnectedException extends Exception {
    public NotConnectedException() {
        super();
    }

    public NotConnectedException(String msg) {
        super(msg);
    }
}
