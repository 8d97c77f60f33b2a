/*
 * Shows one outcome branch as an explorer node, labelled with the name of the outcome it refers
 * to, fetched by id when the node is built. Cut, copy and delete are enabled, and deleting or
 * choosing Remove runs the remove action through the action handler. Dropping a moderator value
 * moves it, and dropping an effect size value sets it on this branch alone. A weakly registered
 * listener renames the node on outcome updates, refreshes the branch and requests expansion on
 * branch updates or expand requests; the node declares that it has no node editor.
 */
package qualevan.guiandnodes.studies;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import qualevan.actions.models.MoveModeratorValueToOutcomebranchAA;
import qualevan.actions.models.RemoveOutcomebranchAA;
import qualevan.actions.models.SetEffectsizeValueToOutcomebranchAA;
import qualevan.core.flavors.ModeratorvalueFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ExpandOutcomebranch;
import qualevan.core.functionsapi.events.OutcomeEvents;
import qualevan.core.functionsapi.events.OutcomeUpdatedEvent;
import qualevan.core.functionsapi.events.OutcomebranchEvents;
import qualevan.core.functionsapi.events.OutcomebranchUpdatedEvent;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.effectsize.valuesdefinition.ESVFlavor;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.ExpandNode;

import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.Lookups;

public class OutcomebranchNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {

    /**
     * Also the single object in the node's lookup; update events copy new data into this instance
     * instead of swapping it.
     */
    private final Outcomebranch outcomebranch;

    /**
     * Loaded once by the branch's outcome id and kept current by OutcomeUpdatedEvent, which
     * supplies both node names.
     */
    private Outcome outcome;

    public OutcomebranchNode(Outcomebranch outcomebranch, final IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookups.singleton(outcomebranch));
        this.outcomebranch = outcomebranch;
        // The manager keeps only a weak reference to this node through WeakListeners.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        this.outcome = this.applicationEventWorker.getIDataFunction().getOutcome(this.outcomebranch.getOutcomeId());
        setDisplayName(outcome.getName());
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/outcome_link_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/outcome_link_iconOpen.png");
    }

    @Override
    public boolean canCut() {
        return true;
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
        // Only hands a RemoveOutcomebranchAA to the action handler; the node is not detached here.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveOutcomebranchAA(outcomebranch, applicationEventWorker));
    }

    @Override
    public Action[] getActions(boolean context) {
        // The context flag is ignored; Remove is the only popup action and runs the same action as
        // destroy.
        return new Action[]{new OutcomebranchNode.RemoveAction()};
    }

    /**
     * Action to remove the outcome branch
     */
    private class RemoveAction extends AbstractAction implements Presenter.Popup {

        public RemoveAction() {
            // Label taken from the "Generic.remove" bundle key.
            putValue("Name", NbBundle.getMessage(OutcomebranchNode.RemoveAction.class, "Generic.remove"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveOutcomebranchAA(outcomebranch, applicationEventWorker));
        }

        @Override
        public JMenuItem getPopupPresenter() {
            // Used by the popup menu through Presenter.Popup, adding the delete icon.
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/delete_icon.png")));
            return x;
        }

    }

    @Override
    public PasteType getDropType(final Transferable t, int dropX, int dropY) {
        // Moderator values are checked before effect size values and the first match wins;
        // timepoints and outcomes are not accepted here, so those drops get null.
        if (t.isDataFlavorSupported(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws java.io.IOException {
                    try {
                        Moderatorvalue x = (Moderatorvalue) t.getTransferData(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR);
                        // The action receives only the moderator value and the manager, not this
                        // branch.
                        applicationEventWorker.getApplicationActionHandler().runAction(new MoveModeratorValueToOutcomebranchAA(x, applicationEventWorker));
                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    return null;
                }
            };

        }

        if (t.isDataFlavorSupported(ESVFlavor.ESV_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws java.io.IOException {
                    try {
                        IEffectSizeValue es = (IEffectSizeValue) t.getTransferData(ESVFlavor.ESV_FLAVOR);
                        // Sets the value on this one branch, whereas a drop on a comparison branch
                        // node repeats the same action for each of its outcome branches.
                        applicationEventWorker.getApplicationActionHandler().runAction(new SetEffectsizeValueToOutcomebranchAA(es, outcomebranch, applicationEventWorker));
                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    return null;
                }
            };

        }
        return null;
    }

    @Override
    protected void createPasteTypes(Transferable t, List<PasteType> pasteTypes) {
        // Adds the single drop handler to the inherited paste types, so clipboard paste and
        // drag-and-drop behave alike.
        super.createPasteTypes(t, pasteTypes);
        PasteType p = getDropType(t, 0, 0);
        if (p != null) {
            pasteTypes.add(p);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Three cases, each checking the id before acting: an outcome update renames the node, an
        // update of this branch refreshes it and asks for expansion, and an expand request for
        // this branch asks for expansion.
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof OutcomeEvents) {
                if (((OutcomeEvents) pce.getNewValue()).getOutcome().getId() == this.outcome.getId() && pce.getNewValue() instanceof OutcomeUpdatedEvent) {
                    OutcomeUpdatedEvent tmp = (OutcomeUpdatedEvent) pce.getNewValue();
                    this.outcome.copyFrom(tmp.getOutcome());
                    setName(outcome.getName());
                    setDisplayName(outcome.getName());
                }
            } else if (pce.getNewValue() instanceof OutcomebranchEvents) {
                if (((OutcomebranchEvents) pce.getNewValue()).getOutcomebranch().getId() == this.outcomebranch.getId() && pce.getNewValue() instanceof OutcomebranchUpdatedEvent) {
                    OutcomebranchUpdatedEvent tmp = (OutcomebranchUpdatedEvent) pce.getNewValue();
                    // The branch is refreshed in place before the ExpandNode event is posted, so
                    // handlers of that event see the new branch data.
                    this.outcomebranch.copyFrom(tmp.getOutcomebranch());
                    this.applicationEventWorker.setApplicationEvent(new ExpandNode(this));
                }
            } else if (pce.getNewValue() instanceof ExpandOutcomebranch) {
                if (((ExpandOutcomebranch) pce.getNewValue()).getOutcomebranch().getId() == outcomebranch.getId()) {
                    this.applicationEventWorker.setApplicationEvent(new ExpandNode(this));
                }
            }
        }
    }

    @Override
    public boolean hasNodeEditor() {
        // Returning false tells callers that this node type offers no editor.
        return false;
    }
}
