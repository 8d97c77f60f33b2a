/*
 * Runs the clone and remove topic actions end to end on a store emptied before each test and
 * holding one opened topic named Orig. Confirmations are answered through the static confirm field
 * that the Dialogs displayer reads, and the clone's name prompt is answered by a Swing timer.
 * After each action runs on the event thread, the test checks the topic count, the opened topic
 * and the main window title.
 */
package qualevan.global.actions;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Before;
import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Topic;

public class TopicActionsTest {

    /** Answers the platform's dialogs: confirmations with {@link #confirm}, messages with OK. */
    public static class Dialogs extends DialogDisplayer {

        @Override
        public Object notify(NotifyDescriptor d) {
            // Confirmations return whatever the test last put in confirm, and every other
            // descriptor gets OK, so message boxes return at once instead of waiting for a user.
            return d instanceof NotifyDescriptor.Confirmation ? confirm : NotifyDescriptor.OK_OPTION;
        }

        @Override
        public Dialog createDialog(DialogDescriptor d) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Static so the displayer, which holds no reference to the test instance, can read the answer;
     * the remove test sets it before each run.
     */
    static Object confirm;
    private final IDataFunctions f = Lookup.getDefault().lookup(IApplicationManager.class).getIDataFunction();
    private Topic topic;

    @Before
    public void openATopic() throws Exception {
        // Emptying the store first makes the counts asserted below start from this single topic.
        UtilAssemblerFunctions.cleanAll();
        topic = new Topic();
        topic.setName("Orig");
        f.createTopic(topic);
        f.openOneTopic(topic);
    }

    /** Runs the action on the event thread, as the File menu does. */
    private static void run(java.awt.event.ActionListener action) throws Exception {
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
        // The empty task runs only after every event the action queued meanwhile, so the
        // assertions see the action's finished effects.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void cloneOpensACopyUnderTheTypedName() throws Exception {
        // Types the name into the input dialog that asks for it.
        Timer driver = new Timer(50, e -> {
            // The timer ticks on the event thread while the modal input dialog pumps events, so it
            // can find the showing dialog and answer it; the first content component is taken to
            // be the option pane.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && w.getComponentCount() > 0) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    pane.setInputValue("Clone");
                    pane.setValue(JOptionPane.OK_OPTION);
                }
            }
        });
        driver.start();
        try {
            run(new CloneTopicGlobalAction());
        } finally {
            // Stopping in finally keeps the timer from answering dialogs in later tests even when
            // the action throws.
            driver.stop();
        }
        assertEquals(2, f.getAllTopics().size());
        assertEquals("Clone", f.getFirstOpenedTopic().getName());
        assertNotEquals(topic.getId(), f.getFirstOpenedTopic().getId());
        assertEquals("ProMeta - Clone", WindowManager.getDefault().getMainWindow().getTitle());
    }

    @Test
    public void removeTakesTheOpenedTopicAwayOnlyWhenConfirmed() throws Exception {
        // With NO the topic must survive; the second run with YES must remove it and leave the
        // bare title.
        confirm = NotifyDescriptor.NO_OPTION;
        run(new RemoveTopicFromDatabase());
        assertEquals(1, f.getAllTopics().size());
        confirm = NotifyDescriptor.YES_OPTION;
        run(new RemoveTopicFromDatabase());
        assertTrue(f.getAllTopics().isEmpty());
        assertEquals("ProMeta", WindowManager.getDefault().getMainWindow().getTitle());
    }
}
