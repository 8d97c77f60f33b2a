/*
 * Stand-in for the file manager of the maker's separate CIP editor program (filemanager.tools),
 * which no registry serves: asks where to save a file of the writer's kind.
 */
package filemanager.tools;

import effectsizeplot.core.CipFileReaderAndWriter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileTools {

    /** The chosen path, with the writer's extension added when missing; null when cancelled. */
    public static String chooseLocationToSave(CipFileReaderAndWriter writer) {
        JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new FileNameExtensionFilter(writer.getDescription(), writer.getExtension()));
        if (fc.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        String path = fc.getSelectedFile().getAbsolutePath();
        return path.endsWith("." + writer.getExtension()) ? path : path + "." + writer.getExtension();
    }
}
