/*
 * Stand-in for the file manager of the maker's separate CIP editor program (filemanager.tools),
 * which no registry serves: a file that cannot be taken in.
 */
package filemanager.tools;

public class FileManagerException extends Exception {

    public FileManagerException(String msg) {
        super(msg);
    }
}
