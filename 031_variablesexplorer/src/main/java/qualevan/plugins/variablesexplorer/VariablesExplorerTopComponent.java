/*
 * Shows in a tree the variables of the first topic in the application's opened-topic list, or a
 * single placeholder node when none is open. The constructor builds the view and registers a weak
 * property listener on the IApplicationManager from the global lookup. It also wires copy, cut and
 * paste through the ExplorerManager and calls aggiorna to set the root. Topic opened or deleted
 * events later rebuild the root through aggiorna, and ExpandNode events expand the given node on
 * the Swing event thread. Undo/redo comes from the application manager, and help comes from the
 * current selection.
 */
package qualevan.plugins.variablesexplorer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.text.DefaultEditorKit;
import javax.swing.SwingUtilities;

import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicDeletedEvent;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.persistence.Topic;
import qualevan.events.models.ExpandNode;
import qualevan.guiandnodes.variables.VariablesContainerNode;
import qualevan.guiandnodes.variables.childfactory.VariablesChildFactory;

import org.openide.awt.UndoRedo;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.WeakListeners;
import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.windows.TopComponent;

/**
 * Top component showing the variables of the first opened topic.
 */
@ConvertAsProperties(dtd = "-//qualevan.plugins.variablesexplorer//VariablesExplorer//EN", autostore = false)
@TopComponent.Description(
        preferredID = "VariablesExplorerTopComponent",
        iconBase = "qualevan/application/style/variables_panel_icon.png",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "explorer", openAtStartup = true, position = 310)
@ActionID(category = "Window", id = "qualevan.plugins.variablesexplorer.VariablesExplorerTopComponent")
@ActionReference(path = "Menu/Window", position = 4)
@TopComponent.OpenActionRegistration(displayName = "#CTL_VariablesExplorerAction", preferredID = "VariablesExplorerTopComponent")
public final class VariablesExplorerTopComponent extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    /**
     * Holds the root context and selection that the tree view, the clipboard actions and
     * getHelpCtx all share; the view finds it through ExplorerManager.Provider.
     */
    private ExplorerManager explorerManager = new ExplorerManager();
    protected BeanTreeView albero = new BeanTreeView();
    /**
     * Last container node built by aggiorna; when no topic is open it keeps its previous value,
     * because only the root context is replaced.
     */
    protected Node variablesNode;

    public VariablesExplorerTopComponent() {
        initComponents();
        setName(Bundle.CTL_VariablesExplorerTopComponent());
        setToolTipText(Bundle.HINT_VariablesExplorerTopComponent());
        jScrollPane1.setBackground(StyleProvider.panelBackground);
        albero.setBackground(StyleProvider.panelBackground);

        IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
        // The weak wrapper keeps the manager from holding this window alive, and it detaches
        // itself from the given source once this component is collected.
        iApplicationManager.addPropertyChangeListener(WeakListeners.propertyChange(this, Lookup.getDefault().lookup(IApplicationManager.class)));
        ActionMap map = getActionMap();
        // Copy, cut and paste of the selected nodes, so variables reach the studies tree.
        map.put(DefaultEditorKit.copyAction, ExplorerUtils.actionCopy(explorerManager));
        map.put(DefaultEditorKit.cutAction, ExplorerUtils.actionCut(explorerManager));
        map.put(DefaultEditorKit.pasteAction, ExplorerUtils.actionPaste(explorerManager));
        // Puts the selected nodes and the action map into this window's lookup, so the global
        // Copy, Cut and Paste actions act on the tree selection.
        associateLookup(ExplorerUtils.createLookup(explorerManager, map));
        albero.setRootVisible(false);
        // Fills the tree once with the topics already open; later changes arrive through
        // propertyChange.
        aggiorna();
    }

    private void aggiorna() {
        IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
        // Only index 0 is shown: with topics A and B open the tree lists A's variables, and
        // deleting A triggers a rebuild that shows B.
        List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();
        if (!allOpenedTopics.isEmpty()) {
            // The true flag makes the factory compute the children asynchronously, so building the
            // node does not wait for the variable list.
            variablesNode = new VariablesContainerNode(allOpenedTopics.get(0), iApplicationManager, Children.create(new VariablesChildFactory(allOpenedTopics.get(0), iApplicationManager), true));
            explorerManager.setRootContext(variablesNode);
        } else {
            // A leaf has no children, so the placeholder offers nothing to expand.
            AbstractNode noTopic = new AbstractNode(Children.LEAF);
            noTopic.setName("No topic opened");
            explorerManager.setRootContext(noTopic);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The tree view is itself a JScrollPane, so it fills the scroll pane field directly rather
        // than being wrapped in one.
        jScrollPane1 = albero;

        setLayout(new java.awt.BorderLayout());
        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;

    // End of variables declaration//GEN-END:variables
    @Override
    protected void componentActivated() {
        // Enables the clipboard actions bound to this ExplorerManager only while this window is
        // the active one.
        ExplorerUtils.activateActions(explorerManager, true);
    }

    @Override
    protected void componentDeactivated() {
        ExplorerUtils.activateActions(explorerManager, false);
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    void writeProperties(java.util.Properties p) {
        // Only a version marker is persisted; the tree content is rebuilt from the application
        // manager whenever the component is constructed.
        p.setProperty("version", "1.0");
    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events are told apart by the type of their new value, not by property name; validate
        // lays the component out again after the root is replaced.
        if ((evt.getNewValue() instanceof TopicDeletedEvent) || (evt.getNewValue() instanceof TopicOpenedEvent)) {
            aggiorna();
            validate();
        } else if (evt.getNewValue() instanceof ExpandNode) {
            final Node node = ((ExpandNode) evt.getNewValue()).getNode();
            // Expansion is queued on the Swing event thread, so the tree is touched only there,
            // whatever thread fired the event.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    albero.expandNode(node);
                }
            });

        }
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @Override
    public UndoRedo.Manager getUndoRedo() {
        // Undo and redo are routed to the application's main manager instead of a per-window
        // history.
        return Lookup.getDefault().lookup(IApplicationManager.class).getMainUndoRedoManager();
    }

    @Override
    public HelpCtx getHelpCtx() {
        Node[] selectedNodes = explorerManager.getSelectedNodes();
        // With nothing selected, the component's default help is used; otherwise the first
        // selected node decides, so with two nodes selected the first one's help is shown.
        if (selectedNodes.length < 1) {
            return super.getHelpCtx();
        } else {
            return selectedNodes[0].getHelpCtx();
        }
    }
}
