/*
 * Shows one Outcome as a tree node. The outcome is held in a field and is also the single object
 * in the node's lookup, so the name, the clipboard data and the editor share one instance.
 * Deleting the node, whether through destroy or the popup menu, hands a RemoveOutcomeAA to the
 * application action handler. A property change listener on the application manager watches for
 * outcome updates with this node's id. It copies the updated state into the held outcome and
 * resets the node name.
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

import qualevan.actions.models.RemoveOutcomeAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.flavors.OutcomeFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomeEvents;
import qualevan.core.functionsapi.events.OutcomeUpdatedEvent;
import qualevan.core.persistence.Outcome;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.guiandnodes.variables.editors.OutcomeEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

@NbBundle.Messages({
    "OutcomeNode.RemoveAction.actionName=Remove outcome",
    "OutcomeNode.RemoveAction.actionConfirm=Confirm outcome removal?",
    "OutcomeNode.RemoveAction.actionConfirmTitle=Confirm"
})
public class OutcomeNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {
    
    // This is the lookup's instance as well. It is never reassigned and is only changed in place
    // by copyFrom.
    private final Outcome outcome;
    
    public OutcomeNode(Outcome outcome, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookups.singleton(outcome));
        this.outcome = outcome;
        // A weak registration, so the manager's listener list does not keep this node from being
        // garbage collected.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/outcome_icon.png");
    }
    
    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/outcome_iconOpen.png");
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
        // This uses the same removal path as RemoveOutcomeAction, so both ways of deleting behave
        // alike.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveOutcomeAA(outcome, applicationEventWorker));
    }
    
    @Override
    public Transferable clipboardCut() throws IOException {
        // The base node's flavors are kept and OUTCOME_FLAVOR is added. The outcome is fetched
        // from the lookup only when that flavor is actually requested.
        Transferable deflt = super.clipboardCut();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(OutcomeFlavor.OUTCOME_FLAVOR) {
            @Override
            protected Outcome getData() {
                return getLookup().lookup(Outcome.class);
            }
        });
        return added;
    }
    
    @Override
    public Transferable clipboardCopy() throws IOException {
        // The wrapping is the same as in clipboardCut, so copy and cut expose the same outcome
        // data.
        Transferable deflt = super.clipboardCopy();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(OutcomeFlavor.OUTCOME_FLAVOR) {
            @Override
            protected Outcome getData() {
                return getLookup().lookup(Outcome.class);
            }
        });
        return added;
    }
    
    @Override
    public String getDisplayName() {
        // The name comes from the lookup on every call, so an updated name appears without a
        // cached value.
        return getLookup().lookup(Outcome.class).getName();
    }
    
    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{new RemoveOutcomeAction()};
    }
    
    private class RemoveOutcomeAction extends AbstractAction implements Presenter.Popup {
        
        public RemoveOutcomeAction() {
            putValue(Action.NAME, NbBundle.getMessage(RemoveOutcomeAction.class, "OutcomeNode.RemoveAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveOutcomeAA(outcome, applicationEventWorker));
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
        // The event must be the manager's application event, must concern an outcome and must
        // carry an outcome id equal to this node's. Events for any other outcome are ignored.
        if(pce.getPropertyName().equals("applicationEvent") && (pce.getNewValue() instanceof OutcomeEvents) && (((OutcomeEvents) pce.getNewValue()).getOutcome().getId() == outcome.getId())){
            // Only updates are handled. Other outcome events for this id have no effect here.
            if(pce.getNewValue() instanceof OutcomeUpdatedEvent) {
                OutcomeUpdatedEvent tmp = (OutcomeUpdatedEvent) pce.getNewValue();
                // The fields are copied into the existing object, keeping the final field and the
                // lookup pointing at the same instance.
                outcome.copyFrom(tmp.getOutcome());
                setName(outcome.getName());
                setDisplayName(outcome.getName());
            }
        }
    }
        
    //Methods related with the editor of the node
    @Override
    public OutcomeEditorPanel getNodeEditor() {
        // Every call builds a fresh panel from the outcome id, the manager and a checker tied to
        // the shared editor undo/redo manager.
        return new OutcomeEditorPanel(outcome.getId(), applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
