/*
 * Runs the import action against real Swing dialogs and answers them from a timer. A backup of a
 * stored topic is written to a file and then imported twice. Answering YES to the id clash keeps a
 * single topic with the same id and name. Answering NO and then typing "Copy" adds a second topic
 * under a new id. Answers are used up in order, and each import must use all of its answers.
 */
package qualevan.wizards.opentopic;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Test;
import org.openide.util.Lookup;
import qualevan.application.tools.TopicFileFilter;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Topic;
import qualevan.util.backup.BackupBean;

public class ImportTopicFromFileTest {

    private final IDataFunctions f = Lookup.getDefault().lookup(IApplicationManager.class).getIDataFunction();

    /** Imports the file, answering the file chooser and then the option panes in turn. */
    private void importFile(File file, Object... answers) throws Exception {
        // The answers are popped in the order the option panes appear.
        Deque<Object> queue = new ArrayDeque<>(java.util.Arrays.asList(answers));
        // The Swing timer fires on the event thread every 50 ms; a modal dialog keeps pumping
        // events, so these ticks still run while the action waits on the dialog.
        Timer driver = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                // Only dialogs that are showing are answered, so a closed dialog is not answered a
                // second time.
                if (w instanceof JDialog && w.isShowing()) {
                    JFileChooser chooser = TestDialogs.find(w, JFileChooser.class, null);
                    JOptionPane pane = TestDialogs.find(w, JOptionPane.class, null);
                    // A file chooser always gets the import file; only option panes use up queued
                    // answers.
                    if (chooser != null) {
                        chooser.setSelectedFile(file);
                        chooser.approveSelection();
                    } else if (pane != null) {
                        // If more panes appear than there are answers, pop throws and the dialog
                        // stays open.
                        Object a = queue.pop();
                        // A String answer is typed into an input pane and then confirmed, for
                        // example "Copy" followed by OK_OPTION.
                        if (a instanceof String) {
                            pane.setInputValue(a);
                            a = JOptionPane.OK_OPTION;
                        }
                        // Setting the value closes the pane and becomes the result the action
                        // sees.
                        pane.setValue(a);
                    }
                }
            }
        });
        driver.start();
        try {
            TestDialogs.run(new ImportTopicFromFile());
        } finally {
            // The timer is stopped even when the action fails, so it cannot answer dialogs in
            // later tests.
            driver.stop();
        }
        // Every answer must have been used, which proves each expected dialog was shown.
        assertTrue(queue.isEmpty());
    }

    @Test
    public void anIdClashOverwritesOrImportsUnderANewName() throws Exception {
        UtilAssemblerFunctions.cleanAll();
        Topic t = new Topic();
        t.setName("Stored");
        f.createTopic(t);
        // The file uses the extension from TopicFileFilter, so the chooser's filter accepts it.
        File file = new File("target/stored" + TopicFileFilter.proMetaFileExtension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            new BackupBean(t.getId(), f).writeToFile(out);
        }

        // YES overwrites the clashing topic: there is still one topic, with the same id and name.
        importFile(file, JOptionPane.YES_OPTION);
        assertEquals(1, f.getAllTopics().size());
        assertEquals(t.getId(), f.getFirstOpenedTopic().getId());
        assertEquals("Stored", f.getFirstOpenedTopic().getName());

        // NO declines the overwrite, and the next pane takes the new name "Copy".
        importFile(file, JOptionPane.NO_OPTION, "Copy");
        assertEquals(2, f.getAllTopics().size());
        assertEquals("Copy", f.getFirstOpenedTopic().getName());
        assertNotEquals(t.getId(), f.getFirstOpenedTopic().getId());
    }
}
