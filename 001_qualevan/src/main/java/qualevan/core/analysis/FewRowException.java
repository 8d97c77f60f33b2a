package qualevan.core.analysis;

/**
 * Exception for that happens if there are too few rows in the data.
 */
public class FewRowException extends Exception {
    /**
     * Instantiate a new few row exception.
     */
    public FewRowException() {
    }

    /**
     * Instantiate a new few row exception with message.
     *
     * @param msg the exception message
     */
    public FewRowException(String msg) {
        // The message is handed to Exception, so getMessage returns it.
        super(msg);
    }
}
