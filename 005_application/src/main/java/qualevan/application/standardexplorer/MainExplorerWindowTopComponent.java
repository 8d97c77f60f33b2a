/*
 * Shows the topic tree as an explorer window and keeps the main window title in step with the
 * opened topic. The constructor builds a BeanTreeView whose hidden root is a TopicsContainerNode
 * with asynchronously created children. It registers the window as a weak property-change listener
 * on the IApplicationManager from the default Lookup, and binds clipboard and delete actions to
 * the ExplorerManager. propertyChange handles "applicationEvent" notifications: topic events
 * retitle the main window, while ExpandAll and ExpandNode expand the tree on the Swing event
 * thread. Undo/redo comes from the application manager, and help follows the first selected node.
 */
package qualevan.application.standardexplorer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import qualevan.application.childfactory.TopicsContainerChildFactory;
import qualevan.application.nodes.TopicsContainerNode;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicEvents;
import qualevan.core.persistence.Topic;
import qualevan.events.models.ExpandAll;
import qualevan.events.models.ExpandNode;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.UndoRedo;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * The window system opens this window in the explorer mode at startup, always persists it, and
 * adds an open action under Menu/Window whose label comes from the bundle key
 * CTL_MainExplorerWindowAction.
 */
@ConvertAsProperties(dtd = "-//qualevan.application.standardexplorer//MainExplorerWindow//EN", autostore = false)
@TopComponent.Description(preferredID = "MainExplorerWindowTopComponent", iconBase = "qualevan/application/style/database_tree_icon.png", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "explorer", openAtStartup = true, position = 100)
@ActionID(category = "Window", id = "qualevan.application.standardexplorer.MainExplorerWindowTopComponent")
@ActionReference(path = "Menu/Window", position = 2)
@TopComponent.OpenActionRegistration(displayName = "#CTL_MainExplorerWindowAction", preferredID = "MainExplorerWindowTopComponent")
/*NON TOCCARE QUESTA LINEA SE VUOI CAMBIARE IL NOME DELLA WINDOW, basta cambiare il bundle properties*/
public final class MainExplorerWindowTopComponent extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    /**
     * Holds the root context and the selection; the actions and the lookup built in the
     * constructor read the selection from here.
     */
    private ExplorerManager explorerManager = new ExplorerManager();
    /**
     * BeanTreeView is itself a scroll pane, so initComponents places it directly without wrapping
     * it; it finds explorerManager by searching its parents for an ExplorerManager.Provider, which
     * this window is.
     */
    protected BeanTreeView albero = new BeanTreeView();
    /**
     * Root of the tree, hidden by setRootVisible(false) so its children show as the top level.
     */
    protected Node topicNode;

    public MainExplorerWindowTopComponent() {
        initComponents();
        jScrollPane1.setBackground(StyleProvider.panelBackground);
        albero.setBackground(StyleProvider.panelBackground);
        ((IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class)).addPropertyChangeListener(WeakListeners.propertyChange(this, Lookup.getDefault().lookup(IApplicationManager.class)));
        setName(NbBundle.getMessage(MainExplorerWindowTopComponent.class, "CTL_MainExplorerWindowTopComponent"));
        setToolTipText(NbBundle.getMessage(MainExplorerWindowTopComponent.class, "HINT_MainExplorerWindowTopComponent"));
        // With this client property the window offers no close action, so the tree stays
        // available.
        putClientProperty(TopComponent.PROP_CLOSING_DISABLED, Boolean.TRUE);
        ActionMap map = this.getActionMap();
        map.put("copy-to-clipboard", ExplorerUtils.actionCopy(explorerManager));
        map.put("cut-to-clipboard", ExplorerUtils.actionCut(explorerManager));
        map.put("paste-from-clipboard", ExplorerUtils.actionPaste(explorerManager));
        map.put("delete", ExplorerUtils.actionDelete(explorerManager, false));
        // The created lookup exposes the selected nodes and the action map through the global
        // context, so copy, cut, paste and delete apply to the tree selection.
        associateLookup(ExplorerUtils.createLookup(explorerManager, map));
        Date initial = new Date();
        // The true flag makes the factory build children in the background, so the tree can show
        // before all topics are loaded.
        topicNode = new TopicsContainerNode((IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class), Children.create(new TopicsContainerChildFactory((IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class)), true));
        explorerManager.setRootContext(topicNode);
        albero.setRootVisible(false);
    }

    private void initComponents() {

        jScrollPane1 = albero;

        setLayout(new java.awt.BorderLayout());
        add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }
    private JScrollPane jScrollPane1;

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @Override
    public UndoRedo.Manager getUndoRedo() {
        // The manager is looked up on every call, and the window uses the application's main
        // undo/redo manager rather than one of its own.
        return ((IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class)).getMainUndoRedoManager();
    }

    @Override
    public HelpCtx getHelpCtx() {
        final Node[] selectedNodes = explorerManager.getSelectedNodes();
        // With no selection the default help of TopComponent is used; otherwise only the first
        // selected node decides.
        if (selectedNodes.length < 1) {
            return super.getHelpCtx();
        }
        return selectedNodes[0].getHelpCtx();
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Events with any other property name are ignored.
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof TopicEvents) {
                // Opened, deleted and updated topics all refresh the title. The title update
                // waits until the main window exists.
                WindowManager.getDefault().invokeWhenUIReady(new Runnable() {

                    @Override
                    public void run() {
                        IApplicationManager iApplicationManager = (IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class);
                        List<Topic> opened = iApplicationManager.getIDataFunction().getAllOpenedTopics();
                        if (!opened.isEmpty()) {
                            // Only the first opened topic names the window; for a topic named
                            // "Alpha" the title becomes "ProMeta - Alpha", and with none open it
                            // is "ProMeta" alone.
                            WindowManager.getDefault().getMainWindow().setTitle("ProMeta" + " - " + opened.get(0).getName());
                        } else {
                            WindowManager.getDefault().getMainWindow().setTitle("ProMeta");
                        }
                    }
                });
            } else if (pce.getNewValue() instanceof ExpandAll) {

                // Six expandAll passes run, each queued only after the previous one has run, so
                // children that appear between passes, such as those the asynchronous factory
                // adds, are expanded by a later pass.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        albero.expandAll();
                        SwingUtilities.invokeLater(new Runnable() {

                            @Override
                            public void run() {
                                albero.expandAll();
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        albero.expandAll();
                                        SwingUtilities.invokeLater(new Runnable() {

                                            @Override
                                            public void run() {
                                                albero.expandAll();
                                                SwingUtilities.invokeLater(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        albero.expandAll();
                                                        SwingUtilities.invokeLater(new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                albero.expandAll();
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });

            } else if (pce.getNewValue() instanceof ExpandNode) {
                // The node is read on the calling thread and captured as final; only the expansion
                // itself is deferred to the event thread.
                final Node node = ((ExpandNode) pce.getNewValue()).getNode();
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        albero.expandNode(node);
                    }
                });
            }
        }
    }
}
