/*
 * Stand-in for the file manager of the maker's separate CIP editor program (filemanager.tools),
 * which no registry serves: the files open in the CIP editor, found through the Lookup.
 */
package filemanager.tools;

import java.util.List;

public interface IMultiFileManager {

    /** Takes in a readable file; the last one taken in is the one shown. */
    void addFile(String path) throws FileManagerException;

    List<String> getFiles();
}
