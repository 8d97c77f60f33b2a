/*
 * Checks that the closing handler writes a topic backup only when the automaticBackup preference
 * is "true". It calls windowClosing with a null event and judges the outcome only by the files
 * left in the backup folder, then removes both preferences again.
 */
package qualevan.automaticbackup;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import qualevan.application.tools.TopicFileFilter;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Topic;
import qualevan.util.backup.BackupBean;

public class AutomaticBackupListenerTest {

    @Test
    public void closingBacksUpTheOpenedTopicOnlyWhenAutomaticBackupIsOn() throws Exception {
        IDataFunctions f = Lookup.getDefault().lookup(IApplicationManager.class).getIDataFunction();
        // Wipes the database first, so the topic created next gets a fresh id, which the backup
        // must then carry.
        UtilAssemblerFunctions.cleanAll();
        Topic t = new Topic();
        t.setName("Closed");
        f.createTopic(t);
        f.openOneTopic(t);
        File dir = new File("target/backups");
        dir.mkdirs();
        // Empties the folder so the file counts below see only what this test writes.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        NbPreferences.root().put("backupDir", dir.getAbsolutePath());
        try {
            NbPreferences.root().put("automaticBackup", "false");
            new AutomaticBackupListener().windowClosing(null);
            assertEquals(0, dir.listFiles().length);
            NbPreferences.root().put("automaticBackup", "true");
            new AutomaticBackupListener().windowClosing(null);
        } finally {
            NbPreferences.root().remove("backupDir");
            NbPreferences.root().remove("automaticBackup");
        }
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // The name must end with "_Closed.qtopic": the topic name after an underscore, then the
        // extension.
        assertTrue(files[0].getName().endsWith("_Closed" + TopicFileFilter.proMetaFileExtension));
        try (FileInputStream in = new FileInputStream(files[0])) {
            assertEquals(t.getId(), BackupBean.readFromFile(in).getTopic().getId());
        }
    }
}
