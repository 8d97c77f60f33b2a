/*
 * Stand-in for the file manager of the maker's separate CIP editor program (filemanager.tools),
 * which no registry serves: a file that cannot be written or read as a source.
 */
package filemanager.tools;

public class SourceFileNotSupported extends Exception {

    public SourceFileNotSupported(String msg, Throwable cause) {
        super(msg, cause);
    }
}
