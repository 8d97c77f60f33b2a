/*
 * Exports the rows of a forest-plot input wrapper as a direct effect-size source saved to a file
 * the user picks, then registers that file and opens an editor window. The constructor converts
 * the rows once. run builds the source, asks for a location, saves the file, registers it with the
 * multi-file manager from the default lookup, and opens the editor on the event thread. It stops
 * with an error alert at the first step that fails.
 */
package cip.integrator;

import effectsizeplot.core.CipEditorWindow;
import effectsizeplot.core.CipFileReaderAndWriter;
import effectsizeplot.core.CipFileWrapper;
import effectsizeplot.input.directeffectsize.DirectESRowExtended;
import effectsizeplot.input.directeffectsize.DirectESSourceBeanExtended;

import filemanager.tools.FileManagerException;
import filemanager.tools.FileTools;
import filemanager.tools.IMultiFileManager;
import filemanager.tools.SourceFileNotSupported;

import forestplot.api.IForestPlotRow;

import gui.alerts.GuiAlerts;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.openide.util.Lookup;

public class FromAnalysisToCipFileAction {

    private List<DirectESRowExtended> rows = new ArrayList<>();
    private final IForestPlotInputWrapper wp;

    public FromAnalysisToCipFileAction(IForestPlotInputWrapper wp) {
        this.wp = wp;
        // Rows the converter returns null for are dropped, so the kept rows are numbered without
        // gaps.
        for(IForestPlotRow r :wp.getPlotInputData().getAllRows()){
            DirectESRowExtended fromIForestPlotRowToDirectESRowExtended = DirectESSourceBeanExtended.fromIForestPlotRowToDirectESRowExtended(r);
            if(fromIForestPlotRowToDirectESRowExtended!=null){
                rows.add(fromIForestPlotRowToDirectESRowExtended);
            }
        }
    }

    public void run() {

        DirectESSourceBeanExtended source = new DirectESSourceBeanExtended();
        // Index i runs from 0 to size minus 1, following the order of getAllRows.
        for (int i = 0; i < rows.size(); i++) {
            source.setRighe(i, rows.get(i));
        }
        CipFileReaderAndWriter cipFileReaderAndWriter = new CipFileReaderAndWriter();
        String chooseLocationToSave = FileTools.chooseLocationToSave(cipFileReaderAndWriter);
        // A null location means no file was chosen, so nothing is saved or opened.
        if (chooseLocationToSave != null) {
            CipFileWrapper tmp = new CipFileWrapper(source, chooseLocationToSave);
            try {
                cipFileReaderAndWriter.saveSource(tmp, chooseLocationToSave);
            } catch (SourceFileNotSupported ex) {
                GuiAlerts.whatAnError("FILE NOT SAVED");
                // Returning here keeps a file that failed to save from being registered or opened.
                return;
            }
            IMultiFileManager t = (IMultiFileManager)Lookup.getDefault().lookup(IMultiFileManager.class);
            try {
                t.addFile(chooseLocationToSave);
            } catch (FileManagerException ex) {
                GuiAlerts.whatAnError("FILE NOT OPENED\n"+ex.getMessage());
                return;
            }
            // The editor window is created and activated later, on the Swing event thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    
                    CipEditorWindow tc = new CipEditorWindow();
                    tc.open();
                    tc.requestActive();
                }
            });
        }
    }
    
}
