package qualevan.application.tools;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for topic backup files; folders are accepted so the user can browse.
 */
public class TopicFileFilter extends FileFilter {

    public static final String proMetaFileExtension = ".qtopic";

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(proMetaFileExtension);
    }

    @Override
    public String getDescription() {
        return "Topic backup (*" + proMetaFileExtension + ")";
    }
}
