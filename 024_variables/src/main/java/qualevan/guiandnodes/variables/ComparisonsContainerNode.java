/*
 * Groups a topic's comparisons under one folder node. Its only popup action asks for a name and
 * defines a new comparison in that topic through the application action handler. A statistics
 * builder is created once for the topic id and handed to every editor panel the node opens. The
 * node also listens to the application manager, and whenever a comparison is created it asks the
 * manager to expand this node through an ExpandNode event.
 */
package qualevan.guiandnodes.variables;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.DefineComparisonAA;
import qualevan.analysis.variables.ComparisonModelVariableStatisticBuilder;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonCreatedEvent;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractContainerNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.events.models.ExpandNode;
import qualevan.guiandnodes.variables.editors.VariablesEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;

@NbBundle.Messages({
    "AddComparisonAction.actionName=Add comparison",
    "AddComparisonAction.newComparisonName=Please insert the name of the new comparison.",
    "AddComparisonAction.insertNewComparisonBarTitle=Add new comparison"
})
public class ComparisonsContainerNode extends AbstractContainerNode implements INodeEditor, PropertyChangeListener {
    
    // This builder is created once in the constructor and shared by each VariablesEditorPanel that
    // getNodeEditor returns.
    private final ComparisonModelVariableStatisticBuilder modelVariableStatisticBuilder;
    private Topic topic;
    
    public ComparisonsContainerNode(Topic topic, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children);
        modelVariableStatisticBuilder = new ComparisonModelVariableStatisticBuilder(topic.getId(), applicationEventWorker);
        this.topic = topic;
        // As in the item nodes, the listener is registered weakly, so a discarded container does
        // not stay reachable from the manager.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }
    
    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/comparison_folder_icon.png");
    }
    
    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/comparison_folder_iconOpen.png");
    }
    
    @Override
    public Action[] getActions(boolean popup) {
        // The result is an array of length one holding a new AddAction. The popup flag is not
        // consulted.
        ArrayList<Action> actions = new ArrayList<>();
        actions.add(new AddAction());
        return actions.toArray(new Action[actions.size()]);
    }
    
    private class AddAction extends AbstractAction implements Presenter.Popup {
        
        public AddAction() {
            putValue(Action.NAME, NbBundle.getMessage(AddAction.class, "AddComparisonAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // showInputDialog returns null when the dialog is cancelled or closed, and the check
            // below then skips creation. An empty string is not rejected here and is passed on as
            // the name.
            String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(AddAction.class, "AddComparisonAction.newComparisonName"), NbBundle.getMessage(AddAction.class, "AddComparisonAction.insertNewComparisonBarTitle"), JOptionPane.INFORMATION_MESSAGE);
            if (nome != null) {
                // The new comparison belongs to the topic given at construction. It is created by
                // DefineComparisonAA, not added to the children here.
                applicationEventWorker.getApplicationActionHandler().runAction(new DefineComparisonAA(nome, topic, applicationEventWorker));
            }
        }
        
        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/create_icon.png")));
            return x;
        }
    }
    
    //Methods related with the editor of the node
    @Override
    public VariablesEditorPanel getNodeEditor() {
        return new VariablesEditorPanel(modelVariableStatisticBuilder, applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
    
    @NbBundle.Messages({
        "ComparisonsContainerNode.displayName=<html><b>Comparisons</b>"
    })
    @Override
    public String getHtmlDisplayName() {
        // The bundle text contains HTML bold markup, which becomes the folder's rendered label.
        return NbBundle.getMessage(ComparisonsContainerNode.class, "ComparisonsContainerNode.displayName");
    }
    
    // Methods related with the update of the node
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // There is no topic or id check, so a ComparisonCreatedEvent from any topic makes this
        // container request its own expansion.
        if(pce.getPropertyName().equals("applicationEvent") && (pce.getNewValue() instanceof ComparisonCreatedEvent)){
            applicationEventWorker.setApplicationEvent(new ExpandNode(this));
        }
    }
}
