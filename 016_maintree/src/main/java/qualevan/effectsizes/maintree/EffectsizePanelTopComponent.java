package qualevan.effectsizes.maintree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.persistence.Topic;
import qualevan.effectsize.valuesdefinition.EffectSizeTreeChildFactory;
import qualevan.effectsize.valuesdefinition.GenericContainerNode;
import qualevan.effectsize.valuesdefinition.SingleGroupSummaryEffectSizeTreeChildFactory;
import qualevan.guiandnodes.studies.OutcomebranchNode;

import org.openide.awt.UndoRedo;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.util.WeakListeners;
import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.windows.TopComponent;

/**
 * Top component which displays the tree of the effect sizes.
 *
 */
@ConvertAsProperties(dtd = "-//qualevan.effectsizes.maintree//EffectsizePanel//EN", autostore = false)
@TopComponent.Description(preferredID = "EffectsizePanelTopComponent", iconBase = "qualevan/application/style/effect_size_editor_icon.png", persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "properties", openAtStartup = true)
@ActionID(category = "Window", id = "qualevan.effectsizes.maintree.EffectsizePanelTopComponent")
@ActionReference(path = "Menu/Window", position = 6)
@TopComponent.OpenActionRegistration(displayName = "#CTL_EffectsizePanelAction", preferredID = "EffectsizePanelTopComponent")
public final class EffectsizePanelTopComponent extends TopComponent implements LookupListener, ExplorerManager.Provider, PropertyChangeListener {

    private IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
    private ExplorerManager explorerManager = new ExplorerManager();

    public EffectsizePanelTopComponent() {
        initComponents();
        // A weak listener lets this component be collected even though the application manager
        // outlives it.
        iApplicationManager.addPropertyChangeListener(WeakListeners.propertyChange(this, iApplicationManager));
        setName(NbBundle.getMessage(EffectsizePanelTopComponent.class, "CTL_EffectsizePanelTopComponent"));
        setToolTipText(NbBundle.getMessage(EffectsizePanelTopComponent.class, "HINT_EffectsizePanelTopComponent"));
        changeTree();
        ActionMap map = getActionMap();
        // Copy only: definitions are pasted onto outcome branches in the studies tree.
        map.put(DefaultEditorKit.copyAction, ExplorerUtils.actionCopy(explorerManager));
        // Exposes the explorer manager's selected nodes and this action map in the component's
        // lookup.
        associateLookup(ExplorerUtils.createLookup(explorerManager, map));

    }

    /*Questo metodo inizializza i componenti del nodo e dell'albero dei nodi.*/
    private void initComponents() {

        jScrollPane1 = new BeanTreeView();
        setLayout(new java.awt.BorderLayout());
        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }
    
    private Lookup.Result<Node> result = null;

    /**
     * In questo metodo il lookup catturerà tutti i nodi e li tratterà per
     * mezzo del metodo resultChanged()
     */
    @Override
    public void componentOpened() {
        // Listens to the global selection, so nodes selected in any window reach resultChanged.
        // The result exists only between componentOpened and componentClosed.
        result = Utilities.actionsGlobalContext().lookupResult(Node.class);
        result.addLookupListener(this);
    }

    @Override
    protected void componentActivated() {
        ExplorerUtils.activateActions(explorerManager, true);
    }

    @Override
    protected void componentDeactivated() {
        ExplorerUtils.activateActions(explorerManager, false);
    }

    @Override
    public void componentClosed() {
        result.removeLookupListener(this);
        result = null;
    }

    void writeProperties(java.util.Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(java.util.Properties p) {
        String version = p.getProperty("version");
    }
    private javax.swing.JScrollPane jScrollPane1;

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /*
    In the resultChanged method, you decide what to do when the selection changes. 
    That method is called automatically as necessary (once you add this top component to the Lookup).
     
     Metodo chiamato quando sono selezionati i nodi.
     */
    @Override
    public void resultChanged(LookupEvent le) {

        Collection<? extends Node> allEvents = result.allInstances();
        if (allEvents.isEmpty()) {
            return;
        }

        if (!allEvents.isEmpty()) {
            // Only the first selected node is inspected when several are selected.
            Node n = allEvents.iterator().next();
            if (n != null && n instanceof OutcomebranchNode) {
                // Only a selected OutcomebranchNode triggers the focus bounce; other node types
                // are ignored.
                rimbalzaFocus();
            }
        }

    }

    /**
     * Cambio il treechildfactory di RootNode
     */
    public void changeTree() {

        // Only the first opened topic is used. With no open topic it stays null, which gives the
        // standard root name and the non-single-group factory.
        Topic t = null;
        List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();
        if (!allOpenedTopics.isEmpty()) {
            t = allOpenedTopics.get(0);
        }

        if (t != null && t.getTopictype() == Topic.oneGroupSummaryTopicType) {
            // Passing true to Children.create builds the child nodes asynchronously instead of
            // blocking the caller.
            explorerManager.setRootContext(new GenericContainerNode(getEffectSizeRootName(t), Children.create(new SingleGroupSummaryEffectSizeTreeChildFactory(t), true)));
        } else {
            explorerManager.setRootContext(new GenericContainerNode(getEffectSizeRootName(t), Children.create(new EffectSizeTreeChildFactory(t), true)));
        }
    }

    /**
     * Restituisce il nome della root.
     *
     * @param t topic
     * @return il nome della root
     */
    public String getEffectSizeRootName(Topic t) {

        if (t == null) {
            return NbBundle.getMessage(EffectsizePanelTopComponent.class, "effectsizeroot.name.standard");
        }

        // Only type 3 gets the single-group name. A null topic, type 1 and any other type all get
        // the standard name.
        if (t.getTopictype() == 1) {
            return NbBundle.getMessage(EffectsizePanelTopComponent.class, "effectsizeroot.name.standard");
        }
        if (t.getTopictype() == 3) {
            return NbBundle.getMessage(EffectsizePanelTopComponent.class, "effectsizeroot.name.singleGroupSummary");
        }

        return NbBundle.getMessage(EffectsizePanelTopComponent.class, "effectsizeroot.name.standard");

    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {

        // Only a TopicOpenedEvent rebuilds the tree; every other application event leaves it
        // unchanged.
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof TopicOpenedEvent) {
            changeTree();
        }

    }
    
    /**
     * Metodo che permette l'undo/redo da utilizzare attraverso pulsanti della
     * toolbar e memu'.
     *
     * @return L'undo redo manager
     */
    @Override
    public UndoRedo.Manager getUndoRedo() {
        // Undo and redo share the application's main manager rather than keeping a history per
        // window.
        return iApplicationManager.getMainUndoRedoManager();
    }


    /**
     * E' il metodo che fa uscire dalla modifica forzata dei titoli
     */
    private void rimbalzaFocus() {
        /*Attiva questo componente e poi restituisce il focus a quello attivo in precedenza.*/
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The previously active component is read before this one is activated, so focus
                // can be handed back to it; a null result means nothing else gets focus back.
                TopComponent top = TopComponent.getRegistry().getActivated();
                requestActive();
                if (top != null) {
                    top.requestActive();
                }
            }
        });

    }

}
