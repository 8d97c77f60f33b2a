/*
 * Runs the effect sizes window from start to finish. It clears the embedded database, then creates
 * and opens a topic, and builds the window on the Swing thread. It then walks the node tree
 * through first children down to a leaf, selects that leaf and fires the window's copy action.
 * Last, it checks that the system clipboard offers ESV_FLAVOR.
 */
package qualevan.effectsizes.maintree;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import org.junit.Test;
import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.openide.nodes.Node;
import org.openide.util.Lookup;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Topic;

import qualevan.effectsize.valuesdefinition.ESVFlavor;

/**
 * The effect sizes window copies the selected format, as Ctrl+C and Edit > Copy do.
 */
public class EffectsizePanelTopComponentTest {

    @Test
    public void theSelectedFormatIsCopied() throws Exception {
        UtilAssemblerFunctions.cleanAll();
        IDataFunctions f = Lookup.getDefault().lookup(IApplicationManager.class).getIDataFunction();
        Topic topic = new Topic();
        topic.setName("T");
        topic.setTopictype(Topic.standardTopicType);
        f.createTopic(topic);
        f.openOneTopic(topic);
        List<EffectsizePanelTopComponent> panel = new ArrayList<>();
        // The component is built on the event dispatch thread. The one-element list carries it out
        // of the lambda, because locals captured there must be effectively final.
        SwingUtilities.invokeAndWait(() -> panel.add(new EffectsizePanelTopComponent()));
        Node leaf = panel.get(0).getExplorerManager().getRootContext();
        // Each level follows its first child only, so a level with no children would end in an
        // ArrayIndexOutOfBoundsException rather than an assertion failure.
        while (!leaf.isLeaf()) {
            leaf = leaf.getChildren().getNodes(true)[0];
        }
        Node format = leaf;
        List<Action> copy = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            panel.get(0).componentActivated();
            try {
                panel.get(0).getExplorerManager().setSelectedNodes(new Node[]{format});
            } catch (Exception ex) {
                // The checked exception from setSelectedNodes cannot leave the Runnable, so it is
                // rethrown as an AssertionError, which fails the test.
                throw new AssertionError(ex);
            }
            copy.add(panel.get(0).getActionMap().get(DefaultEditorKit.copyAction));
        });
        // The explorer enables its actions a moment after the selection changes.
        for (int k = 0; k < 50 && !copy.get(0).isEnabled(); k++) {
            // Polls at most 50 times at 100 ms each, about five seconds, before the assertion
            // below decides.
            Thread.sleep(100);
        }
        assertTrue(copy.get(0).isEnabled());
        // The action is fired on the Swing thread with a null event.
        SwingUtilities.invokeAndWait(() -> copy.get(0).actionPerformed(null));
        Transferable copied = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        assertTrue(copied.isDataFlavorSupported(ESVFlavor.ESV_FLAVOR));
    }
}
