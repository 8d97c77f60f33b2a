/*
 * Checked exception declared by several IDataFunctions complete-name lookups.
 */
package qualevan.core.functionsapi;

public class DatabaseTreeNullException extends Exception {

    public DatabaseTreeNullException() {
    }

    public DatabaseTreeNullException(String msg) {
        super(msg);
    }
}
