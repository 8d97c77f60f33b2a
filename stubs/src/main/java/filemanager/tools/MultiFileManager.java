/*
 * Stand-in for the file manager of the maker's separate CIP editor program (filemanager.tools),
 * which no registry serves: keeps the list of files taken in.
 */
package filemanager.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.lookup.ServiceProvider;

@ServiceProvider(service = IMultiFileManager.class)
public class MultiFileManager implements IMultiFileManager {

    private final List<String> files = new ArrayList<String>();

    @Override
    public void addFile(String path) throws FileManagerException {
        if (!new File(path).canRead()) {
            throw new FileManagerException("Cannot read " + path);
        }
        files.remove(path);
        files.add(path);
    }

    @Override
    public List<String> getFiles() {
        return files;
    }
}
