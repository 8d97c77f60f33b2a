/*
 * Shows, in the editor area, the editor panel of the selected node that implements INodeEditor, or
 * a ReadyPanel when there is no such node. Selection changes arrive through a lookup listener that
 * exists only while the window is open. Application events arrive through a property change
 * listener on IApplicationManager. Both paths lead to aggiorna, which rebuilds the content, and to
 * rimbalzaFocus, which briefly activates this window and then reactivates the previous one.
 */
package qualevan.dataeditor.basicplugin;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicDeletedEvent;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.dataeditor.models.InconsistentEditorPanel;
import qualevan.dataeditor.models.ReadyPanel;
import qualevan.events.models.IApplicationEvent;
import qualevan.events.models.standardEvents.ApplicationOptionChange;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.UndoRedo;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.Utilities;
import org.openide.util.WeakListeners;
import org.openide.windows.TopComponent;

/**
 * Top component that shows the editor panel of the selected node.
 *
 */
@TopComponent.Description(
preferredID = "DataEditorV2TopComponent",
iconBase = "qualevan/application/style/editing_option_icon.png",
persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@ConvertAsProperties(dtd = "-//qualevan.dataeditor.basicplugin//DataEditorV2//EN", autostore = false)
@TopComponent.Registration(mode = "editor", openAtStartup = true)
@ActionID(category = "Window", id = "qualevan.dataeditor.basicplugin.DataEditorV2TopComponent")
@ActionReference(path = "Menu/Window", position = 1)
@TopComponent.OpenActionRegistration(displayName = "#CTL_DataEditorV2Action", preferredID = "DataEditorV2TopComponent")
public final class DataEditorV2TopComponent extends TopComponent  implements LookupListener, PropertyChangeListener {
    /**
     * Node whose editor is shown; null means the ready panel. It is kept when a selection has no
     * INodeEditor, so the last editor stays visible.
     */
    private INodeEditor lastNode = null;
    /**
     * Panel currently shown, or null while the ready panel is shown; propertyChange ignores every
     * event while it is null.
     */
    AbstractEditorPanel actualPanel = null;
    private IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
    

    public DataEditorV2TopComponent() {
        initComponents();
        setName(Bundle.CTL_DataEditorV2TopComponent());
        setToolTipText(Bundle.HINT_DataEditorV2TopComponent());
        putClientProperty(TopComponent.PROP_CLOSING_DISABLED, Boolean.TRUE);
        // The weak listener lets the manager drop this component. It is registered once here and
        // is not removed in componentClosed.
        iApplicationManager.addPropertyChangeListener( WeakListeners.propertyChange(this, iApplicationManager) );   
    }

    /**
     * Called from within the constructor to initialize the layout.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        setLayout(new BorderLayout());
    }// </editor-fold>                        
    
    
    @Override
    public void componentOpened() {
        // The result is kept in a field so componentClosed can detach the same listener.
        result = Utilities.actionsGlobalContext().lookupResult(Node.class);
        result.addLookupListener(this);
    }

    @Override
    public void componentClosed() {
        result.removeLookupListener(this);
        result = null;
    }

    /**
     * Only a version key is persisted; no editor state is saved.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p) {
        // The value read is discarded, so restoring the window recreates it empty.
        p.getProperty("version");
    }


    private Lookup.Result<Node> result = null;
    @Override
    public void resultChanged(LookupEvent lookupEvent) {
        // Only the first selected node is considered.
        Collection<? extends Node> allEvents = result.allInstances();
        if (allEvents.isEmpty()) {
            // An empty selection, as when focus moves to a window without nodes, returns early and
            // leaves the current editor shown.
            return;
        }
        if(!allEvents.isEmpty()){
            Node n = allEvents.iterator().next();
            // Selections whose node is not an INodeEditor leave the display unchanged.
            if(n != null && n instanceof INodeEditor){
                lastNode = (INodeEditor) n;
                aggiorna();
            }
        }
    }
    
    
    @Override
    public void propertyChange( PropertyChangeEvent pce ) {
         if( actualPanel != null && pce.getPropertyName().equals("applicationEvent") ) {
            // Assumes that every "applicationEvent" carries an IApplicationEvent as its new value.
            IApplicationEvent event = (IApplicationEvent) pce.getNewValue();
            boolean readApplicationEvent = false;
            try {
                // The panel sees the event first. InconsistentEditorPanel drops the node, so
                // aggiorna shows the ready panel.
                readApplicationEvent = actualPanel.readApplicationEvent( event );
            } catch (InconsistentEditorPanel ex) {
                lastNode = null;
                aggiorna();
                rimbalzaFocus(); 
                return;
            }
            // If the panel handled the event, focus is only bounced. An option change rebuilds the
            // view from lastNode, topic open or delete calls scompari on the panel, and other
            // events are ignored.
            if( readApplicationEvent )
                rimbalzaFocus(); 
            else if( pce.getNewValue() instanceof ApplicationOptionChange )
                aggiorna();
            else if( pce.getNewValue() instanceof TopicOpenedEvent ) {
                actualPanel.scompari();
                rimbalzaFocus(); 
            }
            else if( pce.getNewValue() instanceof TopicDeletedEvent ) {
                actualPanel.scompari();
                rimbalzaFocus(); 
            }
         }
    }

    private void aggiorna() {
        // BorderLayout keeps one centre child, so the old content is removed before the new one is
        // added.
        removeAll();
        if(lastNode == null) {
            add(new ReadyPanel());
            actualPanel= null;
            setDisplayName("Editor");
        } else {
            // A fresh call to getNodeEditor on each refresh, so an option change can yield a panel
            // built with the new options.
            actualPanel= lastNode.getNodeEditor();
            add(new JScrollPane(actualPanel));
            setDisplayName(actualPanel.getBarTitle());
        }
        // Without validate the swapped child would not be laid out until a later repaint.
        validate();
        rimbalzaFocus();
    }
    
   private void rimbalzaFocus() {
        // Deferred until pending events are processed. It records the active window, activates
        // this one, then hands activation back, so the user stays where they were.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                TopComponent top = TopComponent.getRegistry().getActivated();
                requestActive();
                if(top != null)top.requestActive();
            }
        });
    }

    @Override
    public UndoRedo.Manager getUndoRedo() {        
        // Undo and redo here act on the application's shared history, not on a window-local one.
        IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
        return iApplicationManager.getMainUndoRedoManager();        
    }

}
