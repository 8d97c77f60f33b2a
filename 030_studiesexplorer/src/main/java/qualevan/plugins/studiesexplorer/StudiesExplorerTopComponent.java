/*
 * Shows the studies of the first opened topic as a tree in the explorer window and keeps that tree
 * in step with application events. The constructor builds the view, registers a weak
 * property-change listener on the application manager, routes copy, cut and paste to the explorer
 * manager and fills the tree through aggiorna. propertyChange rebuilds the root when a topic is
 * opened or deleted, queues the expansion of a requested node, or passes an effect-size event's
 * outcome branch to the tree expander. The one explorer manager is shared by the tree view, the
 * action map, the component lookup and the help context.
 */
package qualevan.plugins.studiesexplorer;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Properties;

import javax.swing.ActionMap;
import javax.swing.text.DefaultEditorKit;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.EffectSizeEvents;
import qualevan.core.functionsapi.events.TopicDeletedEvent;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.persistence.Topic;
import qualevan.events.models.ExpandNode;
import qualevan.guiandnodes.studies.StudiesContainerNode;
import qualevan.guiandnodes.studies.StudyTreeExpanderManager;
import qualevan.guiandnodes.studies.childfactory.StudiesContainerChildFactory;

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
 * Top component which displays the studies of the first opened topic as a tree.
 */
@ConvertAsProperties(dtd = "-//qualevan.plugins.studiesexplorer//StudiesExplorer//EN", autostore = false)
@TopComponent.Description(
        preferredID = "StidiesExplorerTopComponent",
        iconBase = "qualevan/application/style/study_panel_icon.png",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "explorer", openAtStartup = true, position = 200)
@ActionID(category = "Window", id = "qualevan.plugins.studiesexplorer.StudiesExplorerTopComponent")
@ActionReference(path = "Menu/Window", position = 3)
@TopComponent.OpenActionRegistration(displayName = "#CTL_StidiesExplorerAction", preferredID = "StidiesExplorerTopComponent")

        
public final class StudiesExplorerTopComponent extends TopComponent implements 
        PropertyChangeListener, ExplorerManager.Provider {
    
  /**
   * Holds the root context and the current node selection; the tree view finds it through
   * getExplorerManager, which this class supplies as an ExplorerManager.Provider.
   */
  private ExplorerManager explorerManager = new ExplorerManager();
   /**
    * A BeanTreeView is itself a scroll pane, which is why initComponents can place it directly as
    * jScrollPane1 with no wrapping pane.
    */
   protected BeanTreeView albero = new BeanTreeView();

  /**
   * Root node currently shown; it is replaced each time aggiorna finds an opened topic and keeps
   * its old value when none is open.
   */
  protected Node sudiescontainerNode;
  private IApplicationManager iApplicationManager;

  public StudiesExplorerTopComponent() {
    initComponents();
    setName(Bundle.CTL_StidiesExplorerTopComponent());
    setToolTipText(Bundle.HINT_StidiesExplorerTopComponent());
    jScrollPane1.setBackground(StyleProvider.panelBackground);
    albero.setBackground(StyleProvider.panelBackground);
    
     iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
    // The WeakListeners wrapper keeps this registration from holding the component in memory; the
    // second lookup supplies the source that the wrapper detaches from once the component is
    // collected.
    iApplicationManager.addPropertyChangeListener(WeakListeners.propertyChange(this, Lookup.getDefault().lookup(IApplicationManager.class)));
    ActionMap map = getActionMap();
    // Copy, cut and paste of the selected nodes, so variables reach the studies tree.
    map.put(DefaultEditorKit.copyAction, ExplorerUtils.actionCopy(explorerManager));
    map.put(DefaultEditorKit.cutAction, ExplorerUtils.actionCut(explorerManager));
    map.put(DefaultEditorKit.pasteAction, ExplorerUtils.actionPaste(explorerManager));
    // Publishing the selected nodes and this action map in the component lookup lets the global
    // copy, cut and paste actions work on the tree selection.
    associateLookup(ExplorerUtils.createLookup(explorerManager, map));
    aggiorna();
  }
  
   /**
    * Rebuilds the root from scratch. With topics A and B open, only A at index 0 is shown; the
    * true flag makes the child factory compute the study nodes asynchronously, so the tree may
    * show its children after a short delay.
    */
   private void aggiorna() {
     IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
            
     List<Topic> allOpenedTopics = iApplicationManager.getIDataFunction().getAllOpenedTopics();
     if (!allOpenedTopics.isEmpty()){
       
   sudiescontainerNode = new StudiesContainerNode(allOpenedTopics.get(0), iApplicationManager, Children.create(new StudiesContainerChildFactory(iApplicationManager,allOpenedTopics.get(0)), true));
  
   this.explorerManager.setRootContext(sudiescontainerNode); 
     }else {
       // No topic is opened
       AbstractNode redNode = new AbstractNode(Children.LEAF);
       redNode.setName("No topic opened");    
           explorerManager.setRootContext(redNode);
     }  
    
    
  
  }
    
    
  /**
   * This method is called from within the constructor to initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is always
   * regenerated by the Form Editor.
   */
    
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jScrollPane1 = albero;

    setLayout(new BorderLayout());
    add(jScrollPane1, BorderLayout.CENTER);
  }// </editor-fold>//GEN-END:initComponents

    @Override
    protected void componentActivated() {
        // Turns the copy, cut and paste actions on only while this window is active, and off again
        // when it loses focus.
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

  /**
   * Only a version key is stored, so no tree state such as expansion or selection survives a
   * restart.
   */
  void writeProperties(Properties p) {
    p.setProperty("version", "1.0");
  }

  void readProperties(Properties p) {
    p.getProperty("version");
  }
  
  
  

  /**
   * Refreshes the tree view when a Topic is opened or deleted, expands a node
   * on request and expands the outcome branch of an effect size event.
   */
  @Override
  public  void propertyChange(PropertyChangeEvent pce) {
     // A topic change rebuilds the root, and validate lays the component out again; the return
     // keeps the later branches from running for the same event.
     if ( (pce.getNewValue() instanceof TopicDeletedEvent)|| (pce.getNewValue() instanceof TopicOpenedEvent) ){
        aggiorna();
        validate();
        return;
    }
    if (pce.getNewValue() instanceof ExpandNode) {
    
    final Node node = ((ExpandNode)pce.getNewValue()).getNode();
    // The expansion is queued on the Swing event thread instead of running inside the listener
    // call.
    SwingUtilities.invokeLater(new Runnable() {

        @Override
        public void run() {
           StudiesExplorerTopComponent.this.albero.expandNode(node);
        }
      });
     
        return;
    }
    
    if (pce.getNewValue() instanceof EffectSizeEvents){
     // Uses the manager obtained in the constructor; events whose new value matches none of these
     // types are ignored.
     StudyTreeExpanderManager.expandOutcomebranch(((EffectSizeEvents)pce.getNewValue()).getOutcomebranch(), iApplicationManager);
      return;
    }
   
    
  }

  @Override
  public ExplorerManager getExplorerManager() {
    return this.explorerManager;
  }
  
  
  @Override
  public UndoRedo.Manager getUndoRedo() {
    // Edits made through this tree share the application's main undo history.
    IApplicationManager iApplicationManager = Lookup.getDefault().lookup(IApplicationManager.class);
    return iApplicationManager.getMainUndoRedoManager();
  }
    
    @Override
    public HelpCtx getHelpCtx(){
    // Help follows the first selected node; with nothing selected it falls back to the component's
    // default help.
    Node[] selectedNodes = this.explorerManager.getSelectedNodes();
    if (selectedNodes.length < 1) {
      return super.getHelpCtx();
    }
    return selectedNodes[0].getHelpCtx();
    } 
    
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JScrollPane jScrollPane1;
  // End of variables declaration//GEN-END:variables
}
