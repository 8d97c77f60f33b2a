/*
 * Runs an automatic backup when the window is closing. It fetches the data-functions service from
 * the global lookup, and if any topic is open and the root preference "automaticBackup" equals
 * "true", it fast-backs up the first opened topic. Backup failures are shown in an error alert.
 */
package qualevan.automaticbackup;

import gui.alerts.GuiAlerts;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Topic;
import qualevan.util.backup.BackupBean;
import qualevan.util.backup.BackupException;

import org.openide.util.Lookup;
import org.openide.util.NbPreferences;

/**
 * Classe encarregada de detectar quando a tela é fechada para
 * efetuar o backup automaticamente.
 *
 */
public class AutomaticBackupListener extends WindowAdapter {

    private Frame frame;

    @Override
    public void windowClosing(WindowEvent event) {
        try {
            IDataFunctions dFunctions = Lookup.getDefault().lookup(IDataFunctions.class);
            List<Topic> openedTopics = dFunctions.getAllOpenedTopics();
            // The preference defaults to "false", so the backup runs only when it is explicitly
            // set to "true" and at least one topic is open.
            if (openedTopics.size() > 0
                    && NbPreferences.root().get("automaticBackup", "false").equals("true")) {
                // Only the first topic in the list is backed up.
                Topic topic = openedTopics.get(0);
                BackupBean backup = new BackupBean(topic.getId(), dFunctions);
                backup.fastBackup();
            }
        } catch (BackupException ex) {
            GuiAlerts.whatAnError(ex.getMessage());
        }
    }
}
