/*
 * Imports a topic from a file the user picks. If the "automaticBackup" preference is "true", it
 * first backs up the first opened topic. It then reads a BackupBean from the file and handles a
 * clash with an existing topic of the same id, either by overwriting it or by saving a renamed
 * copy under a new id. Finally it saves and opens the topic, fires a TopicOpenedEvent, clears undo
 * history and refreshes the main window title once the UI is ready.
 */
package qualevan.wizards.opentopic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import qualevan.application.tools.TopicFileFilter;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.persistence.Topic;
import qualevan.util.backup.BackupBean;
import qualevan.util.backup.BackupException;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

@ActionID(category = "File", id = "qualevan.wizards.opentopic.ImportTopicFromFile")
@ActionRegistration(displayName = "#CTL_ImportTopicFromFile", iconBase = "qualevan/wizards/opentopic/import_topic.png")
@ActionReferences({
    @ActionReference(path = "Menu/File", position = 20),
    @ActionReference(path = "Toolbars/File", position = 20)})
public final class ImportTopicFromFile implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
        // Captured before anything changes, so the event fired after the import carries the topic
        // that was first open beforehand.
        Topic firstOpenedTopic = iApplicationManager.getIDataFunction().getFirstOpenedTopic();
        
        JFileChooser fc = new JFileChooser();
        // Without the all-files option, only files accepted by TopicFileFilter can be chosen.
        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileFilter(new TopicFileFilter());
        int returnVal = fc.showOpenDialog(null);
        // Cancel or a dialog error returns any other value, and then nothing is backed up or
        // imported.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
        try {

                IDataFunctions f = (IDataFunctions) Lookup.getDefault().lookup(IDataFunctions.class);
                List<Topic> allOpenedTopics = f.getAllOpenedTopics();
                if (allOpenedTopics.size() > 0) {
                    // The preference defaults to "false" when unset, and only the exact string
                    // "true" enables the backup.
                    if (NbPreferences.root().get("automaticBackup", "false").equals("true")) {
                        // Only the first opened topic is backed up, even if several are open.
                        Topic t = allOpenedTopics.get(0);
                        BackupBean backupBean = new BackupBean(t.getId(), f);
                        backupBean.fastBackup();
                    }
                }
            } catch (BackupException ex) {
                // A failed backup is reported to the user, but the import still goes on.
                TuliTuliTools.whatAnError(ex.getMessage());
            }

            File file = fc.getSelectedFile();
            try {
                BackupBean readFromFile;
                // Try-with-resources closes the stream even when readFromFile throws.
                try (FileInputStream fis = new FileInputStream(file)) {
                    readFromFile = BackupBean.readFromFile(fis);
                }

                // Looking up the id stored in the file decides whether the import clashes with a
                // topic already in the database.
                Topic topic = iApplicationManager.getIDataFunction().getTopic(readFromFile.getTopic().getId());
                if (topic != null) {
                    int r = JOptionPane.showConfirmDialog(null, org.openide.util.NbBundle.getMessage(ImportTopicFromFile.class, "OpenTopic.override"), "Confirm", JOptionPane.YES_NO_OPTION);
                    // Yes means overwrite: the import takes the existing topic's name and the
                    // existing topic is removed, so the imported one, with the same id, replaces
                    // it.
                    if (r == JOptionPane.YES_OPTION) {
                        readFromFile.getTopic().setName(topic.getName());
                        iApplicationManager.getIDataFunction().removeTopic(topic);
                    } else {
                        String nome = JOptionPane.showInputDialog(null, org.openide.util.NbBundle.getMessage(ImportTopicFromFile.class, "OpenTopic.newTopicName"), org.openide.util.NbBundle.getMessage(ImportTopicFromFile.class, "OpenTopic.insertNewTopicBarTitle"), JOptionPane.INFORMATION_MESSAGE);
                        // A cancelled dialog (null) or an empty name aborts the whole import
                        // before anything is saved.
                        if (nome == null || nome.equals("")) {
                            return;
                        }
                        readFromFile.getTopic().setName(nome);
                        // The copy gets a new id from the current time in milliseconds, so it no
                        // longer matches the existing topic's id.
                        readFromFile.getTopic().setId((new Date()).getTime());
                    }
                } else {
                    // With no clash, the id from the file is kept and only a name is asked for.
                    String nome = JOptionPane.showInputDialog(null, org.openide.util.NbBundle.getMessage(ImportTopicFromFile.class, "OpenTopic.newTopicName"), org.openide.util.NbBundle.getMessage(ImportTopicFromFile.class, "OpenTopic.insertNewTopicBarTitle"), JOptionPane.INFORMATION_MESSAGE);
                    if (nome == null || nome.equals("")) {
                        return;
                    }
                    readFromFile.getTopic().setName(nome);
                }

                // Order matters: save to the database, open the topic, announce it, then discard
                // undo edits so undo cannot reach back past the import.
                readFromFile.saveIntoDatabase(iApplicationManager.getIDataFunction());
                Topic newTopic = readFromFile.getTopic();
                iApplicationManager.getIDataFunction().openOneTopic(newTopic);
                iApplicationManager.setApplicationEvent(new TopicOpenedEvent(newTopic,firstOpenedTopic));
                iApplicationManager.getMainUndoRedoManager().discardAllEdits();
                // The title is rebuilt later from the first opened topic, with the name alone
                // after the prefix, or the bare prefix when no topic is open.
                WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                    public void run() {
                        IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
                        List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();
                        if (!allOpenedTopics.isEmpty()) {
                            WindowManager.getDefault().getMainWindow().setTitle("ProMeta - " + allOpenedTopics.get(0).getName());
                        } else {
                            WindowManager.getDefault().getMainWindow().setTitle("ProMeta");
                        }
                    }
                });
            } catch (Exception ex) {
                // Any I/O, parse or database failure here is reported through the platform
                // Exceptions utility and ends the action.
                Exceptions.printStackTrace(ex);
            }
        }
    }

}
