/*
 * Represents a subgroup branch as a tree node that shows the linked subgroup's name, can be
 * removed, and accepts drops of comparisons, outcomes, timepoints, effect size values and
 * moderator values. Each user operation becomes an action object that is handed to the manager's
 * action handler; the node does not change the data itself. The node also listens on the
 * application manager. A subgroup update event refreshes the cached subgroup and the node's names,
 * and an expand event for this branch is answered with an ExpandNode event that carries this node.
 * The drop logic in getDropType is reused for clipboard paste through createPasteTypes.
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

import qualevan.actions.models.DefineComparisonbranchAA;
import qualevan.actions.models.DefineOutcomebranchesForSubgroupbranchAA;
import qualevan.actions.models.DefineTimepointbranchesForSubgroupbranchAA;
import qualevan.actions.models.MoveModeratorValueToSubgroupbranchAA;
import qualevan.actions.models.RemoveSubgroupbranchAA;
import qualevan.actions.models.SetEffectsizeValueToOutcomebranchAA;
import qualevan.core.flavors.ComparisonFlavor;
import qualevan.core.flavors.ModeratorvalueFlavor;
import qualevan.core.flavors.OutcomeFlavor;
import qualevan.core.flavors.TimepointFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ExpandSubgroupbranch;
import qualevan.core.functionsapi.events.SubgroupEvents;
import qualevan.core.functionsapi.events.SubgroupUpdatedEvent;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.dataeditor.models.AbstractApplicationNode;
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

public class SubgroupbranchNode extends AbstractApplicationNode implements PropertyChangeListener
{

    private final Subgroupbranch subgroupbranch;
    /**
     * Subgroup looked up once by the branch's subgroup id; it supplies the node's name and is
     * updated in place when an update event for the same subgroup id arrives.
     */
    private final Subgroup subgroup;

    public SubgroupbranchNode(Subgroupbranch subgroupbranch, IApplicationManager applicationEventWorker, Children children)
    {
        super(applicationEventWorker, children, Lookups.singleton(subgroupbranch));
        this.subgroupbranch = subgroupbranch;
        subgroup = this.applicationEventWorker.getIDataFunction().getSubgroup(this.subgroupbranch.getSubgroupId());
        super.setDisplayName(subgroup.getName());
        // Registered through a weak listener so the manager does not keep this node reachable;
        // once the node is garbage collected, the listener is dropped from the manager.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type)
    {
        return ImageUtilities.loadImage("qualevan/application/style/subgroup_link_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type)
    {
        return ImageUtilities.loadImage("qualevan/application/style/subgroup_link_iconOpen.png");
    }

    @Override
    public boolean canCut()
    {
        return true;
    }

    @Override
    public boolean canCopy()
    {
        return true;
    }

    @Override
    public boolean canDestroy()
    {
        return true;
    }

    @Override
    public void destroy()
    {
        // Deleting the node runs the same remove action as the popup entry, so both paths go
        // through the same removal logic.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveSubgroupbranchAA(subgroupbranch, applicationEventWorker));
    }
 
    @Override
    public Action[] getActions(boolean context)
    {
        // The popup menu offers only the remove entry.
        return new Action[]
                {
                    new RemoveAction()
                };

    }

    private class RemoveAction extends AbstractAction implements Presenter.Popup
    {

        public RemoveAction()
        {
            putValue(NAME, NbBundle.getMessage(RemoveAction.class, "Generic.remove"));
        }

        public void actionPerformed(ActionEvent e)
        {
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveSubgroupbranchAA(subgroupbranch, applicationEventWorker));
        }

        @Override
        public JMenuItem getPopupPresenter()
        {

            // The popup item is built from this action, so it takes the action's localized name
            // and enabled state, and the delete icon is added on top.
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/delete_icon.png")));
            return x;
        }
    };

    @Override
    public PasteType getDropType(final Transferable transferable, int dropAction, int dropModifiers)
    {
        // Flavors are tested in a fixed order and the first supported one decides the paste, so a
        // transferable that offers both comparison and outcome flavors is handled as a comparison.
        // If none match, null is returned and the node refuses the drop. Every paste returns null,
        // prints an UnsupportedFlavorException instead of rethrowing it, and lets an IOException
        // propagate.
        if (transferable.isDataFlavorSupported(ComparisonFlavor.COMPARISON_FLAVOR))
            return new PasteType()
            {

                @Override
                public Transferable paste() throws IOException
                {
                    try
                    {
                        Comparison tmp = (Comparison) transferable.getTransferData(ComparisonFlavor.COMPARISON_FLAVOR);
                        // The comparison is passed by its id, together with this branch, to define
                        // a comparison branch under it.
                        applicationEventWorker.getApplicationActionHandler().runAction(new DefineComparisonbranchAA(tmp.getId(), subgroupbranch, applicationEventWorker));
                    } catch (UnsupportedFlavorException ex)
                    {
                        Exceptions.printStackTrace(ex);
                    }
                    return null;
                }
            };
        else if (transferable.isDataFlavorSupported(OutcomeFlavor.OUTCOME_FLAVOR))
            return
                    new PasteType()
                    {

                        @Override
                        public Transferable paste() throws IOException
                    {
                            try
                            {
                                Outcome o = (Outcome) transferable.getTransferData(OutcomeFlavor.OUTCOME_FLAVOR);
                                applicationEventWorker.getApplicationActionHandler().runAction(new DefineOutcomebranchesForSubgroupbranchAA(subgroupbranch, o, applicationEventWorker));
                            } catch (UnsupportedFlavorException ex)
                            {
                                Exceptions.printStackTrace(ex);
                            }
                            return null;
                        }
                    };
        else if (transferable.isDataFlavorSupported(TimepointFlavor.TIMEPOINT_FLAVOR))
            return new PasteType()
            {

                @Override
                public Transferable paste() throws IOException
                {
                    try
                    {

                        // A helper in ComparisonbranchNode reads the number of timepoints from the
                        // transferable; a null result means no timepoint branches are defined.
                        Integer timepointAmount = ComparisonbranchNode.getTimepointAmount(transferable);
                        if (timepointAmount != null)
                            applicationEventWorker.getApplicationActionHandler().runAction(new DefineTimepointbranchesForSubgroupbranchAA(subgroupbranch, timepointAmount, applicationEventWorker));
                    } catch (UnsupportedFlavorException ex)
                    {
                        Exceptions.printStackTrace(ex);
                    }
                    return null;
                }
            };
        else if (transferable.isDataFlavorSupported(ESVFlavor.ESV_FLAVOR))
            return new PasteType()
            {

                @Override
                public Transferable paste() throws IOException
                {
                        try
                        {
                            IEffectSizeValue es = (IEffectSizeValue) transferable.getTransferData(ESVFlavor.ESV_FLAVOR);
                            // The effect size value is applied to every outcome branch under this
                            // subgroup branch, with one action per branch; if there are no outcome
                            // branches, no action runs.
                            List<Outcomebranch> allOutcomebranchsOfTimepointbranch = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfSubgroupbranch(subgroupbranch.getId());                            
                            for (Outcomebranch tmp : allOutcomebranchsOfTimepointbranch)
                                applicationEventWorker.getApplicationActionHandler().runAction(new SetEffectsizeValueToOutcomebranchAA(es, tmp, applicationEventWorker));

                        } catch (UnsupportedFlavorException ex)
                        {
                            Exceptions.printStackTrace(ex);
                        }
                    return null;
                }
            };        
        else if (transferable.isDataFlavorSupported(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR))
            return new PasteType()
            {

                @Override
                public Transferable paste() throws IOException
                {
                    try
                    {
                        Moderatorvalue x = (Moderatorvalue) transferable.getTransferData(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR);
                        applicationEventWorker.getApplicationActionHandler().runAction(new MoveModeratorValueToSubgroupbranchAA(x, applicationEventWorker));
                    } catch (UnsupportedFlavorException ex)
                    {
                        Exceptions.printStackTrace(ex);
                    }
                    return null;
                }
            };
        return null;
    }

    @Override
    protected void createPasteTypes(Transferable transferable, List s)
    {
        super.createPasteTypes(transferable, s);
        // Clipboard paste reuses the drop logic. getDropType does not read the drop action or
        // modifiers, so zeros are passed, and a null result adds nothing to the list.
        PasteType pasteType = getDropType(transferable, 0, 0);
        if (pasteType != null)
            s.add(pasteType);
    }

    public void propertyChange(PropertyChangeEvent pce)
    {
        // Only changes of the manager's applicationEvent property are handled, and the event
        // object arrives as the new value.
        if (pce.getPropertyName().equals("applicationEvent"))
        {
            // An update is applied only for a SubgroupUpdatedEvent whose subgroup id equals the
            // cached one. Its data is copied into the cached subgroup, and both the name and the
            // display name are reset from it.
            if ((pce.getNewValue() instanceof SubgroupEvents) && ((SubgroupEvents) pce.getNewValue()).getSubgroup().getId() == subgroup.getId() && pce.getNewValue() instanceof SubgroupUpdatedEvent)
            {
                SubgroupUpdatedEvent tmp = (SubgroupUpdatedEvent) pce.getNewValue();
                subgroup.copyFrom(tmp.getSubgroup());
                super.setName(subgroup.getName());
                super.setDisplayName(subgroup.getName());
            }
            // The match is by branch id rather than by instance, so an expand event built from
            // another object for the same branch still expands this node through the ExpandNode
            // event sent back via the same manager.
            if ((pce.getNewValue() instanceof ExpandSubgroupbranch) && ((ExpandSubgroupbranch) pce.getNewValue()).getSubgroupbranch().getId() == subgroupbranch.getId())
                applicationEventWorker.setApplicationEvent(new ExpandNode(this));
        }
    }
}
