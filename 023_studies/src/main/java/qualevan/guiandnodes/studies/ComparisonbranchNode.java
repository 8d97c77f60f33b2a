/*
 * Shows one comparison branch as a NetBeans explorer node, labelled with the name of the
 * comparison it points to, which is looked up by id when the node is built. Deleting the node and
 * the Remove popup entry both run the same remove action through the application's action handler.
 * Drag-and-drop and paste pick one handler by data flavor: a timepoint opens a count dialog and
 * defines timepoint branches, an outcome defines outcome branches, an effect size value is set on
 * each outcome branch of this comparison branch, and a moderator value is moved. A weakly
 * registered listener on the application manager renames the node when its comparison is updated
 * and asks for expansion when this branch is targeted.
 */
package qualevan.guiandnodes.studies;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import qualevan.actions.models.DefineOutcomebranchesForComparisonbranchAA;
import qualevan.actions.models.DefineTimepointBranchesAA;
import qualevan.actions.models.MoveModeratorValueToComparisonbranchAA;
import qualevan.actions.models.RemoveComparisonbranchAA;
import qualevan.actions.models.SetEffectsizeValueToOutcomebranchAA;
import qualevan.core.flavors.ModeratorvalueFlavor;
import qualevan.core.flavors.OutcomeFlavor;
import qualevan.core.flavors.Timepoint;
import qualevan.core.flavors.TimepointFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonEvents;
import qualevan.core.functionsapi.events.ComparisonUpdatedEvent;
import qualevan.core.functionsapi.events.ExpandComparisonbranch;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.effectsize.valuesdefinition.ESVFlavor;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.ExpandNode;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.Lookups;

public class ComparisonbranchNode extends AbstractApplicationNode implements PropertyChangeListener {

    /**
     * The persisted branch shown by this node; it is also the single object in the node's lookup.
     */
    private final Comparisonbranch comparisonbranch;
    /**
     * Loaded once by the branch's comparison id; update events copy new data into this same
     * instance so the labels follow renames.
     */
    private Comparison comparison;

    /**
     *
     * Instantiates a node for the given comparison branch
     *
     * @param comparisonbranch the comparison branch shown by this node
     * @param applicationEventWorker the application manager
     * @param children the node's children
     */
    public ComparisonbranchNode(Comparisonbranch comparisonbranch, final IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookups.singleton(comparisonbranch));
        this.comparisonbranch = comparisonbranch;
        // Needs the branch field set on the line above, since it reads the comparison id from it;
        // the label comes from the comparison, not from the branch.
        this.comparison = this.applicationEventWorker.getIDataFunction().getComparison(this.comparisonbranch.getComparisonId());
        setDisplayName(comparison.getName());
        // WeakListeners makes the manager hold only a weak reference, so this registration alone
        // does not keep a discarded node alive; it comes after the comparison is loaded, which
        // propertyChange reads.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/comparison_link_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/comparison_link_iconOpen.png");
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
        // Deletion only hands a RemoveComparisonbranchAA to the action handler; this method does
        // not detach the node from its parent itself.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveComparisonbranchAA(comparisonbranch, applicationEventWorker));
    }

    @Override
    public Action[] getActions(boolean context) {
        // The context flag is ignored; the popup offers only Remove, which runs the same action as
        // destroy.
        return new Action[]{new ComparisonbranchNode.RemoveAction()};
    }

    /**
     * Action to remove the comparison branch
     */
    private class RemoveAction extends AbstractAction implements Presenter.Popup {

        public RemoveAction() {
            // The menu label is read from the "Generic.remove" key of the bundle next to this
            // class.
            putValue("Name", NbBundle.getMessage(ComparisonbranchNode.RemoveAction.class, "Generic.remove"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveComparisonbranchAA(comparisonbranch, applicationEventWorker));
        }

        @Override
        public JMenuItem getPopupPresenter() {
            // Presenter.Popup lets the popup menu use this item, which shows the action's name
            // beside the delete icon.
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/delete_icon.png")));
            return x;
        }

    }

    /**
     * Flavors are tested in a fixed order and the first supported one wins, so a transferable
     * offering both a timepoint and an outcome gets only the timepoint handler; with no known
     * flavor the result is null and no drop is offered. The drop coordinates are not used.
     */
    @Override
    public PasteType getDropType(final Transferable t, int dropX, int dropY) {
        final Node node = this;
        if (t.isDataFlavorSupported(TimepointFlavor.TIMEPOINT_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws java.io.IOException {
                    try {
                        // The timepoint count comes from a modal dialog opened at paste time. It
                        // is null when the dialog is cancelled, and then nothing is defined.
                        Integer timepointAmount = getTimepointAmount(t);
                        if (timepointAmount != null) {
                            applicationEventWorker.getApplicationActionHandler().runAction(new DefineTimepointBranchesAA(comparisonbranch, timepointAmount, applicationEventWorker));
                        }
                    } catch (UnsupportedFlavorException ex) {
                        // A flavor failure is only logged; the paste still ends normally with
                        // null, as every paste here does.
                        Exceptions.printStackTrace(ex);
                    }
                    return null;
                }
            };
        }
        if (t.isDataFlavorSupported(OutcomeFlavor.OUTCOME_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws java.io.IOException {
                    try {
                        // The dropped outcome is handed whole to the action, together with this
                        // branch, and the action defines the outcome branches.
                        Outcome o = (Outcome) t.getTransferData(OutcomeFlavor.OUTCOME_FLAVOR);
                        applicationEventWorker.getApplicationActionHandler().runAction(new DefineOutcomebranchesForComparisonbranchAA(comparisonbranch, o, applicationEventWorker));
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
                        // The outcome branches are fetched when the paste runs, not when the drop
                        // type is built. For a branch with three outcome branches the same value
                        // is set three times, one separate action each; with none, nothing runs.
                        List<Outcomebranch> allOutcomebranchsOfTimepointbranch = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfComparisonbranch(comparisonbranch.getId());
                        for (Outcomebranch tmp : allOutcomebranchsOfTimepointbranch) {
                            applicationEventWorker.getApplicationActionHandler().runAction(new SetEffectsizeValueToOutcomebranchAA(es, tmp, applicationEventWorker));
                        }
                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    return null;
                }
            };

        }
        if (t.isDataFlavorSupported(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws java.io.IOException {
                    try {
                        Moderatorvalue x = (Moderatorvalue) t.getTransferData(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR);
                        // Unlike the other handlers here, this action gets only the moderator
                        // value and the manager, not this branch.
                        applicationEventWorker.getApplicationActionHandler().runAction(new MoveModeratorValueToComparisonbranchAA(x, applicationEventWorker));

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
        // Keeps the inherited paste types and adds at most one from getDropType, so a clipboard
        // paste offers the same handler as a drop; 0, 0 is passed because the coordinates are
        // ignored there.
        super.createPasteTypes(t, pasteTypes);
        PasteType p = getDropType(t, 0, 0);
        if (p != null) {
            pasteTypes.add(p);
        }
    }

    /**
     * Reads the timepoint transfer data first, so a transferable without that flavor throws before
     * any dialog opens; the count itself comes only from the dialog. Cancel gives null, the
     * default label gives 1, and any other choice is parsed, so choosing "5" returns 5; the result
     * is always between 1 and 1000.
     */
    public static Integer getTimepointAmount(Transferable t) throws UnsupportedFlavorException, IOException {
        Timepoint es = (Timepoint) t.getTransferData(TimepointFlavor.TIMEPOINT_FLAVOR);
        String tmp = manageTimepoint();
        if (tmp == null) {
            return null;
        }
        int timepointNumber = 1;
        // The default entry is a localized label rather than a digit string, so it is matched by
        // text; every other entry is one of "2" to "1000" and parses without error.
        if (!tmp.equals(NbBundle.getMessage(ComparisonbranchNode.class, "defaultTimepoint.label"))) {
            timepointNumber = Integer.parseInt(tmp);
        }
        return timepointNumber;
    }

    /**
     * The choices are the default label standing for one, then "2" through "1000": 1 + 999 = 1000
     * entries.
     */
    private static String manageTimepoint() {
        List<String> values = new ArrayList<>();
        values.add(NbBundle.getMessage(ComparisonbranchNode.class, "defaultTimepoint.label"));
        for (int i = 2; i < 1001; i++) {
            values.add(i + "");
        }
        // A modal dialog with no parent, plain message type (-1) and the default label
        // preselected; it returns null when cancelled, and the cast holds because every choice is
        // a String.
        return (String) JOptionPane.showInputDialog(null, NbBundle.getMessage(ComparisonbranchNode.class, "timepointDialog.description"), NbBundle.getMessage(ComparisonbranchNode.class, "timepointDialog.bartitle"), -1, null, values.toArray(), NbBundle.getMessage(ComparisonbranchNode.class, "defaultTimepoint.label"));
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Only "applicationEvent" changes are handled. A comparison event is checked for the
        // update type only after its id matches this node's comparison; anything that is a
        // comparison event is never tested as an expand request, because of the else-if.
        if (pce.getPropertyName().equals("applicationEvent")) {
            if (pce.getNewValue() instanceof ComparisonEvents) {
                if (((ComparisonEvents) pce.getNewValue()).getComparison().getId() == this.comparison.getId() && pce.getNewValue() instanceof ComparisonUpdatedEvent) {
                    ComparisonUpdatedEvent tmp = (ComparisonUpdatedEvent) pce.getNewValue();
                    // Copies into the held instance rather than replacing it, then refreshes both
                    // the programmatic name and the shown label.
                    this.comparison.copyFrom(tmp.getComparison());
                    setName(comparison.getName());
                    setDisplayName(comparison.getName());
                }
            } else if (pce.getNewValue() instanceof ExpandComparisonbranch) {
                if (((ExpandComparisonbranch) pce.getNewValue()).getComparisonbranch().getId() == comparisonbranch.getId()) {
                    // The node does not expand itself; it posts an ExpandNode event carrying
                    // itself back through the manager.
                    this.applicationEventWorker.setApplicationEvent(new ExpandNode(this));
                }
            }
        }
    }

}
