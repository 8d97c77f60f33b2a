/*
 * Shows, in the explorer window, a node tree rooted at the first topic the application manager
 * reports as opened, or a single placeholder leaf when none is open. The constructor builds the
 * view, subscribes weakly to the application manager's property changes, exposes the explorer
 * manager through the component lookup, and then builds the tree once. Topic opened or deleted
 * events rebuild the whole root, while expand-node events expand a given node later on the Swing
 * event thread. The explorer manager, tree view and root node are the state shared by the
 * constructor, aggiorna and the listener.
 */
package qualevan.plugins.projectexplorer;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Properties;

import javax.swing.ActionMap;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicDeletedEvent;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.persistence.Topic;
import qualevan.events.models.ExpandNode;
import qualevan.projects.guiandnodes.ProjectsContainerNode;
import qualevan.projects.guiandnodes.childfactory.ProjectsChildFactory;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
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
import org.openide.windows.TopComponent;

/**
 * Top component which shows the tree of the first opened topic.
 */

//--------------------------------------------------------------
// LA TOP COMPONENT
//--------------------------------------------------------------
@ConvertAsProperties(dtd = "-//qualevan.plugins.projectexplorer//ProjectsExplorer//EN", autostore = false)
@TopComponent.Description(
        preferredID = "ProjectsExplorerTopComponent",
        iconBase = "qualevan/application/style/project_icon.png",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "explorer", openAtStartup = true, position = 400)
@ActionID(category = "Window", id = "qualevan.plugins.projectexplorer.ProjectsExplorerTopComponent")
@ActionReference(path = "Menu/Window", position = 5)
@TopComponent.OpenActionRegistration(displayName = "#CTL_ProjectsExplorerAction", preferredID = "ProjectsExplorerTopComponent")

public final class ProjectsExplorerTopComponent extends TopComponent implements PropertyChangeListener, ExplorerManager.Provider {

    // IL MANAGER DEL PROJECTS EXPLORER
    private ExplorerManager explorerManager = new ExplorerManager();

    // L'ALBERO TOP TOM
    protected BeanTreeView albero = new BeanTreeView();

    // I NODI CHE COMPONGONO SIA L'ALBERO
    protected Node projectsNode;

    /**
     * Holds the same object as albero once initComponents has run, because BeanTreeView is itself
     * a JScrollPane.
     */
    private JScrollPane jScrollPane1;

    //----------------------------------------------------
    //       COSTRUTTORI
    //----------------------------------------------------
    public ProjectsExplorerTopComponent() {
        // Must run before the background is set below, since jScrollPane1 stays null until
        // initComponents assigns it.
        initComponents();
        setName(Bundle.CTL_ProjectsExplorerTopComponent());
        setToolTipText(Bundle.HINT_ProjectsExplorerTopComponent());

        jScrollPane1.setBackground(StyleProvider.panelBackground);
        albero.setBackground(StyleProvider.panelBackground);

        // MI AGGIUNGO COME LISTENER
        IApplicationManager iApplicationManager = (IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class);
        // WeakListeners wraps this component so the application manager keeps only a weak
        // reference to it, and the wrapper detaches itself from the manager once the component is
        // garbage collected.
        iApplicationManager.addPropertyChangeListener(WeakListeners.propertyChange(this, Lookup.getDefault().lookup(IApplicationManager.class)));

        // The lookup built from the explorer manager and this action map publishes the nodes
        // selected in the tree, so the rest of the platform can see the current selection.
        ActionMap map = this.getActionMap();
        // SETTO IL LOOKUP
        associateLookup(ExplorerUtils.createLookup(explorerManager, map));

        //---------------------------------------------------------------
        // COSTRUISCO AL'ULTIMO GIRO L'ALBERO
        //---------------------------------------------------------------
        aggiorna();

    }

    //---------------------------------------------------------------
    // COME FACCIO AD AGGIORNARE L'ALBERO
    //---------------------------------------------------------------
    private void aggiorna() {

        // The opened topics are fetched again on every rebuild, and only index 0 is used: with
        // topics A and B open, the tree shows A alone.
        IApplicationManager iApplicationManager = (IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class);
        List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();

        //---------------------------------------------------------------
        // SE ABBIAMO ALMENO UN PROGETTO COMINCIO AD APRIRE L'ALBERO
        //---------------------------------------------------------------
        if (!allOpenedTopics.isEmpty()) {

            //---------------------------------------------------------------
            // CREO IL CONTAINER DEI PROGETTI
            //---------------------------------------------------------------
            projectsNode = new ProjectsContainerNode(allOpenedTopics.get(0), iApplicationManager, Children.create(new ProjectsChildFactory(allOpenedTopics.get(0), iApplicationManager), true));

            //---------------------------------------------------------------
            // CARICO IL PROGETTO
            //---------------------------------------------------------------
            explorerManager.setRootContext(projectsNode);
        } else {

            // Setting a childless placeholder as the root replaces any previous project tree, so
            // after the last topic is deleted the view does not keep showing stale nodes.
            AbstractNode abstractNode = new AbstractNode(Children.LEAF);
            abstractNode.setName("No topic opened");
            explorerManager.setRootContext(abstractNode);

        }

    }

    /**
     * The tree view is used directly as the scroll pane and fills the center of the BorderLayout.
     */
    private void initComponents() {

        //Create the tree
        jScrollPane1 = albero;
        setLayout(new BorderLayout());
        add(jScrollPane1, BorderLayout.CENTER);

    }

    //--------------------------------------------------------------
    // LAVORIAMO SUI COMANDI DI APERTURA CHIUSURA
    //--------------------------------------------------------------
    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Called by the ConvertAsProperties persistence; only a version key is written, and no tree
     * state is saved.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    /**
     * Reads the version key without changing any state, so a restored window rebuilds its tree
     * from the currently opened topics.
     */
    void readProperties(Properties p) {
        p.getProperty("version");
    }

    //------------------------------------------------------------------
    // AGGIORNO L'ALBERO SULLA BASE DI UN EVENTO DI APERTURA CHIUSURA PROGETTO
    //------------------------------------------------------------------
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // The event type is taken from the new value; events whose new value is neither a topic
        // event nor an ExpandNode leave the tree untouched.
        if (pce.getNewValue() instanceof TopicDeletedEvent || pce.getNewValue() instanceof TopicOpenedEvent) {
            // RICOSTRUISCO L'ALBERO
            aggiorna();
            // Lays the component out again after the root context has been swapped.
            validate();
        } else if (pce.getNewValue() instanceof ExpandNode) {
            // ESPANDO L'ALBERO
            final Node node = ((ExpandNode) pce.getNewValue()).getNode();
            // The node is captured as final so the Runnable can use it; the expansion runs on the
            // event dispatch thread after the events already queued there.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    albero.expandNode(node);

                }
            });

        }
    }
    //------------------------------------------------------------
    // FACCIO I GET DI CORREDO
    //------------------------------------------------------------

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    @Override
    public UndoRedo.Manager getUndoRedo() {
        // Undo and redo are delegated on every call to the application manager's main manager, so
        // this window shares its history instead of keeping one of its own.
        return ((IApplicationManager) Lookup.getDefault().lookup(IApplicationManager.class)).getMainUndoRedoManager();
    }

    /**
     * @return help del primo nodo selezionato, o quello di default se nessun nodo e' selezionato
     */
    @Override
    public HelpCtx getHelpCtx() {
        // With two nodes selected, the help of the first one is returned; with an empty selection,
        // the default help of the top component is returned.
        Node[] selectedNodes = explorerManager.getSelectedNodes();
        if (selectedNodes.length < 1) {
            return super.getHelpCtx();
        }
        return selectedNodes[0].getHelpCtx();

    }

}
