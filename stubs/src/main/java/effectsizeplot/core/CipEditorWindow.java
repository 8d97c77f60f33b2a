/*
 * Stand-in for the maker's separate CIP editor program (effectsizeplot), which no registry
 * serves: a window showing the rows of the last file taken in by the file manager.
 */
package effectsizeplot.core;

import effectsizeplot.input.directeffectsize.DirectESRowExtended;

import filemanager.tools.IMultiFileManager;
import filemanager.tools.SourceFileNotSupported;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.openide.util.Lookup;
import org.openide.windows.TopComponent;

public class CipEditorWindow extends TopComponent {

    public CipEditorWindow() {
        setLayout(new BorderLayout());
        List<String> files = Lookup.getDefault().lookup(IMultiFileManager.class).getFiles();
        if (files.isEmpty()) {
            setName("CIP");
            add(new JLabel("No CIP file"), BorderLayout.CENTER);
            return;
        }
        String path = files.get(files.size() - 1);
        setName(new File(path).getName());
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Name", "Weight", "ES", "SE", "Lower", "Upper", "N", "Overall"}, 0);
        try {
            CipFileWrapper file = new CipFileReaderAndWriter().readSource(path);
            setToolTipText(file.getPath());
            for (DirectESRowExtended r : file.getSource().getRighe()) {
                model.addRow(new Object[]{r.getName(), r.getWeight(), r.getEffectSize(), r.getStandardError(),
                    r.getLowerLimit(), r.getUpperLimit(), r.getSampleSize(), r.isOverall()});
            }
            add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        } catch (SourceFileNotSupported ex) {
            add(new JLabel("Cannot read " + path), BorderLayout.CENTER);
        }
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }
}
