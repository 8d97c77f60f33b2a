/*
 * Builds the topic node as the main explorer does, from a topics container with its child factory,
 * and runs its popup actions on the event thread. Dialogs answers the platform's notify calls with
 * yes for confirmations and OK otherwise, and refuses to build custom dialogs. Swing input dialogs
 * and file choosers are answered by the timer in run. Each test starts from a cleared store
 * holding one open topic with note "first" and one study, and an empty output directory, then
 * checks the node's children, editing with undo and redo, export and backup files, and cloning and
 * removal with the main window's title.
 */
package qualevan.application.nodes;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Before;
import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;
import qualevan.application.childfactory.TopicsContainerChildFactory;
import qualevan.application.standardexplorer.MainExplorerWindowTopComponent;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.ExpandAll;

/**
 * The main explorer's topic node and its popup actions, driven as the program does.
 */
public class TopicNodeTest {

    /** Answers the platform's dialogs: confirmations with yes, messages with OK. */
    public static class Dialogs extends DialogDisplayer {

        @Override
        public Object notify(NotifyDescriptor d) {
            // Confirmations get YES_OPTION; every other descriptor gets OK_OPTION.
            return d instanceof NotifyDescriptor.Confirmation ? NotifyDescriptor.YES_OPTION : NotifyDescriptor.OK_OPTION;
        }

        @Override
        public Dialog createDialog(DialogDescriptor d) {
            // Any action that builds a custom dialog through the displayer fails the test here.
            throw new UnsupportedOperationException();
        }
    }

    private final IApplicationManager am = Lookup.getDefault().lookup(IApplicationManager.class);
    private final IDataFunctions f = am.getIDataFunction();
    /**
     * Relative to the working directory; export and backup files land here and are counted.
     */
    private final File dir = new File("target/topicfiles");
    private Topic topic;

    @Before
    public void openATopicWithAStudy() throws Exception {
        UtilAssemblerFunctions.cleanAll();
        topic = new Topic();
        topic.setName("T");
        topic.setNote("first");
        topic.setTopictype(Topic.standardTopicType);
        f.createTopic(topic);
        // The topic is opened so that the container node lists it.
        f.openOneTopic(topic);
        f.createStudy(new Study(0, "S1", null, null, topic.getId()));
        dir.mkdirs();
        // Deletes files left from earlier runs so the file count in the export test starts at
        // zero.
        for (File x : dir.listFiles()) {
            x.delete();
        }
    }

    /** The topic node as the main explorer shows it. */
    private TopicNode topicNode() {
        // getNodes(true) waits for the child factory to finish; index 0 is the only open topic.
        return (TopicNode) new TopicsContainerNode(am, Children.create(new TopicsContainerChildFactory(am), false)).getChildren().getNodes(true)[0];
    }

    /**
     * Actions are matched by display name; null entries are skipped, and a missing name fails with
     * that name.
     */
    private static Action action(Node n, String name) {
        for (Action a : n.getActions(true)) {
            if (a != null && name.equals(a.getValue(Action.NAME))) {
                return a;
            }
        }
        throw new AssertionError(name);
    }

    /** Runs an action on the event thread, answering its input dialog or file chooser. */
    private void run(Action action, String answer) throws Exception {
        // Polls every 50 ms; it still fires while a modal dialog is up, because a modal dialog
        // keeps dispatching events on the event thread.
        Timer driver = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // The first child of the content pane is taken to be the option pane or file
                    // chooser.
                    Component c = ((JDialog) w).getContentPane().getComponent(0);
                    if (c instanceof JOptionPane) {
                        ((JOptionPane) c).setInputValue(answer);
                        ((JOptionPane) c).setValue(JOptionPane.OK_OPTION);
                    } else if (c instanceof JFileChooser) {
                        ((JFileChooser) c).setSelectedFile(new File(dir, answer));
                        ((JFileChooser) c).approveSelection();
                    }
                }
            }
        });
        driver.start();
        try {
            SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
            // An empty task queued behind the action, so events the action posted are handled
            // before the assertions.
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            // Stopped in finally so a failing action leaves no timer answering later dialogs.
            driver.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> all(Component c, Class<T> type, List<T> found) {
        // c itself is included; matches come in depth-first tree order, so get(0) is the first
        // such component in the editor.
        if (type.isInstance(c)) {
            found.add((T) c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                all(child, type, found);
            }
        }
        return found;
    }

    @Test
    public void theTopicShowsItsVariablesStudiesAndProjectsAndExpands() throws Exception {
        TopicNode node = topicNode();
        assertEquals("T", node.getDisplayName());
        assertEquals(3, node.getChildren().getNodes(true).length);
        List<Object> events = new ArrayList<>();
        // The listener is added after the node is built, so the first event recorded comes from
        // the action.
        am.addPropertyChangeListener(e -> events.add(e.getNewValue()));
        run(action(node, "Expand all"), null);
        assertTrue(events.get(0) instanceof ExpandAll);
    }

    @Test
    public void nameAndNoteAreEditedThenUndoneAndRedone() throws Exception {
        TopicNode node = topicNode();
        // The editor is built and edited on the event thread: first text field for the name, first
        // text area for the note, then the Save button.
        SwingUtilities.invokeAndWait(() -> {
            AbstractEditorPanel editor = node.getNodeEditor();
            all(editor, JTextField.class, new ArrayList<>()).get(0).setText("Renamed");
            all(editor, JTextArea.class, new ArrayList<>()).get(0).setText("second");
            all(editor, AbstractButton.class, new ArrayList<>()).stream().filter(b -> "Save".equals(b.getText())).findFirst().get().doClick();
        });
        assertEquals("Renamed", f.getTopic(topic.getId()).getName());
        assertEquals("second", f.getTopic(topic.getId()).getNote());
        assertEquals("Renamed", node.getDisplayName());
        // One undo brings back both name and note, so the save is a single edit.
        am.getMainUndoRedoManager().undo();
        assertEquals("T", f.getTopic(topic.getId()).getName());
        assertEquals("first", f.getTopic(topic.getId()).getNote());
        am.getMainUndoRedoManager().redo();
        assertEquals("Renamed", f.getTopic(topic.getId()).getName());
    }

    @Test
    public void theTopicIsExportedToAFileAndBackedUpFast() throws Exception {
        TopicNode node = topicNode();
        run(action(node, "Export to file"), "exported");
        // The chooser was given "exported"; the export adds the .qtopic extension.
        assertTrue(new File(dir, "exported.qtopic").length() > 0);
        // The backup directory is set only for this action and removed in finally, so other tests
        // keep the default.
        NbPreferences.root().put("backupDir", dir.getAbsolutePath());
        try {
            run(action(node, "Fast backup"), null);
        } finally {
            NbPreferences.root().remove("backupDir");
        }
        // Two files: the export and the backup.
        assertEquals(2, dir.list().length);
    }

    @Test
    public void theTopicIsClonedAndRemovedAndTheTitleFollows() throws Exception {
        // The explorer sets the title; it listens weakly, so it is held to the end.
        List<MainExplorerWindowTopComponent> explorer = new ArrayList<>();
        // Created on the event thread and kept in a list that the last assertion still uses.
        SwingUtilities.invokeAndWait(() -> explorer.add(new MainExplorerWindowTopComponent()));
        run(action(topicNode(), "Clone topic"), "Copy");
        // The clone is answered with "Copy" through the input dialog and becomes the first opened
        // topic, with the study copied.
        assertEquals(2, f.getAllTopics().size());
        assertEquals("Copy", f.getFirstOpenedTopic().getName());
        assertEquals(1, f.getAllStudiesOfTopic(f.getFirstOpenedTopic().getId()).size());
        // The main window's title carries the open topic's name after the clone and drops it after
        // the removal.
        assertEquals("ProMeta - Copy", WindowManager.getDefault().getMainWindow().getTitle());
        run(action(topicNode(), "Remove topic"), null);
        // Comparing lists makes a failure show the remaining name.
        assertEquals(List.of("T"), List.of(f.getAllTopics().get(0).getName()));
        assertEquals("ProMeta", WindowManager.getDefault().getMainWindow().getTitle());
        assertEquals(1, explorer.size());
    }
}
