/*
 * Shows one Comparison as a tree node. The same comparison object is kept in a field and is also
 * the only object in the node's lookup, so the display name, the clipboard data and the editor all
 * read one instance. Removal, whether through destroy or the popup action, goes to the application
 * action handler as a RemoveComparisonAA. The node listens to the application manager's property
 * changes. When an update event carries a comparison with this node's id, it copies that state
 * into the held instance and refreshes the node's name.
 */
package qualevan.guiandnodes.variables;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.RemoveComparisonAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.flavors.ComparisonFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonEvents;
import qualevan.core.functionsapi.events.ComparisonUpdatedEvent;
import qualevan.core.persistence.Comparison;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.guiandnodes.variables.editors.ComparisonEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

@NbBundle.Messages({
    "ComparisonNode.RemoveAction.actionName=Remove comparison",
    "ComparisonNode.RemoveAction.actionConfirm=Confirm comparison removal?",
    "ComparisonNode.RemoveAction.actionConfirmTitle=Confirm"
})
public class ComparisonNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {
    
    // This is the instance registered in the lookup. Updates change it in place through copyFrom,
    // so anything reading the lookup sees the new values without the lookup being replaced.
    private final Comparison comparison;
    
    public ComparisonNode(Comparison comparison, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookups.singleton(comparison));
        this.comparison = comparison;
        // The weak wrapper lets the node be garbage collected even though the manager still holds
        // the listener. A strong registration would keep every discarded node reachable and still
        // receiving events.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/comparison_icon.png");
    }
    
    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/comparison_iconOpen.png");
    }
    
    @Override
    public boolean canCopy() {
        return true;
    }
    
    @Override
    public boolean canDestroy() {
        return true;
    }
    
    @Override
    public void destroy() {
        // Deletion runs through the action handler, as the popup action does, so both paths run
        // the same RemoveComparisonAA.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveComparisonAA(comparison, applicationEventWorker));
    }
    
    @Override
    public Transferable clipboardCut() throws IOException {
        // This keeps the flavors the base node supplies and adds COMPARISON_FLAVOR. getData is
        // only called when a paste target asks for that flavor, so it returns the lookup's
        // comparison as it is at paste time.
        Transferable deflt = super.clipboardCut();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(ComparisonFlavor.COMPARISON_FLAVOR) {
            @Override
            protected Comparison getData() {
                return getLookup().lookup(Comparison.class);
            }
        });
        return added;
    }
    
    @Override
    public Transferable clipboardCopy() throws IOException {
        // The wrapping is the same as in clipboardCut, so copy and cut expose the same comparison
        // data.
        Transferable deflt = super.clipboardCopy();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(ComparisonFlavor.COMPARISON_FLAVOR) {
            @Override
            protected Comparison getData() {
                return getLookup().lookup(Comparison.class);
            }
        });
        return added;
    }
    
    @Override
    public String getDisplayName() {
        // The name is read from the lookup on every call, so a name changed by copyFrom shows up
        // without any cached value.
        return getLookup().lookup(Comparison.class).getName();
    }
    
    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{new RemoveComparisonAction()};
    }
    
    private class RemoveComparisonAction extends AbstractAction implements Presenter.Popup {
        
        public RemoveComparisonAction() {
            putValue(Action.NAME, NbBundle.getMessage(RemoveComparisonAction.class, "ComparisonNode.RemoveAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveComparisonAA(comparison, applicationEventWorker));
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/delete_icon.png")));
            return x;
        }
    }
    
    // Methods related with the update of the node
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Three filters run in order: the property must be the manager's application event, the
        // event must concern a comparison, and its comparison id must equal this node's. Because
        // of the id check, each node reacts only to events about its own comparison.
        if(pce.getPropertyName().equals("applicationEvent") && (pce.getNewValue() instanceof ComparisonEvents) && (((ComparisonEvents) pce.getNewValue()).getComparison().getId() == comparison.getId())){
            // Only update events are handled. Other comparison events with a matching id pass
            // through with no effect on this node.
            if(pce.getNewValue() instanceof ComparisonUpdatedEvent) {
                ComparisonUpdatedEvent tmp = (ComparisonUpdatedEvent) pce.getNewValue();
                // The state is copied into the existing object rather than replacing it, because
                // the field is final and the same object sits in the lookup.
                comparison.copyFrom(tmp.getComparison());
                setName(comparison.getName());
                setDisplayName(comparison.getName());
            }
        }
    }
    
    //Methods related with the editor of the node
    @Override
    public ComparisonEditorPanel getNodeEditor() {
        // A new panel is built on every call. It gets only the comparison id, the manager and a
        // checker tied to the shared editor undo/redo manager.
        return new ComparisonEditorPanel(comparison.getId(), applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
