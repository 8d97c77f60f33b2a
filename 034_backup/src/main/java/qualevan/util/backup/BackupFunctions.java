/*
 * Runs the user-facing topic actions built on BackupBean: cloning a topic under a new name and
 * exporting it to a file. Each action first snapshots the topic from the data functions, then asks
 * the user through a Swing dialog. Only after the answer does it create the clone in the database
 * or write the chosen file.
 */
package qualevan.util.backup;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import qualevan.application.tools.TopicFileFilter;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;

public class BackupFunctions {

    /**
     * Returns true only when a name was given and the clone was created, opened and announced. A
     * cancelled dialog (null) or an empty name returns false with nothing written; a
     * BackupException from the clone is shown in an error dialog and also yields false rather than
     * reaching the caller.
     */
    public static boolean cloneTopic(Topic topic, IApplicationManager iApplicationManager) throws BackupException {
        BackupBean backupBean = new BackupBean(topic.getId(), iApplicationManager.getIDataFunction());
        String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(BackupFunctions.class, "AA.CloneTopicAA.clonedTopicName"), NbBundle.getMessage(BackupFunctions.class, "AA.CloneTopicAA.cloneTopicBarTitle"), JOptionPane.INFORMATION_MESSAGE);
        if (nome == null || "".equals(nome)) {
            return false;
        }
        // The snapshot's topic object carries the new name into createTopic and is the one opened
        // afterwards.
        backupBean.getTopic().setName(nome);
        try {
            backupBean.cloneIntoDatabase(iApplicationManager.getIDataFunction());
            Topic t = backupBean.getTopic();
            // Read before openOneTopic so the event carries the topic that was first opened before
            // the clone.
            Topic firstOpenedTopic = iApplicationManager.getIDataFunction().getFirstOpenedTopic();
            iApplicationManager.getIDataFunction().openOneTopic(t);
            iApplicationManager.setApplicationEvent(new TopicOpenedEvent(t, firstOpenedTopic));
            return true;
        } catch (BackupException ex) {
            TuliTuliTools.whatAnError(ex.getMessage());
        }
        return false;
    }

    /**
     * The snapshot is read before the dialog, so it is built even if the user cancels. Cancelling
     * throws BackupException with the localised cancel message, declining to overwrite returns
     * quietly, and write failures are rethrown as BackupException carrying the cause's message.
     */
    public static void exportTopicToFile(Topic topic, IApplicationManager iApplicationManager) throws BackupException {
        BackupBean backupBean = new BackupBean(topic.getId(), iApplicationManager.getIDataFunction());
        JFileChooser fc = new JFileChooser();
        fc.setAcceptAllFileFilterUsed(false);
        TopicFileFilter topicFileFilter = new TopicFileFilter();
        fc.setFileFilter(topicFileFilter);
        int returnVal = fc.showSaveDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // The extension is appended only while the topic filter is selected and the
            // lower-cased name lacks it: a name such as study gains the extension, one already
            // ending in it is kept.
            if (fc.getFileFilter() == topicFileFilter) {
                if (!file.getName().toLowerCase().endsWith(TopicFileFilter.proMetaFileExtension)) {
                    file = new File(file.getPath() + TopicFileFilter.proMetaFileExtension);
                }
            }
            if (file.exists()) {
                String msg = NbBundle.getMessage(BackupFunctions.class, "exportTopic.action");
                int answer = JOptionPane.showConfirmDialog(null, msg, "Confirm", JOptionPane.YES_NO_OPTION);
                if (answer != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            // writeToFile already closes fos; the second close from try-with-resources does
            // nothing on a closed FileOutputStream.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                backupBean.writeToFile(fos);
                fos.flush();
            } catch (Exception ex) {
                throw new BackupException(ex.getMessage());
            }
        } else {
            throw new BackupException(NbBundle.getMessage(BackupFunctions.class, "operazione.annullata"));
        }
    }
}
