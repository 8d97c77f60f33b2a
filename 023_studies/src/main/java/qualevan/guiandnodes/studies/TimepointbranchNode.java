/*
 * Represents a timepoint branch as a tree node labelled W plus a one-based timepoint number, which
 * accepts drops of outcomes, moderator values and effect size values. Each drop becomes an action
 * object that is run through the manager's action handler, and the same drop logic is reused for
 * clipboard paste through createPasteTypes. The node listens on the application manager and
 * answers an expand event for its own branch with an ExpandNode event that carries itself.
 */
package qualevan.guiandnodes.studies;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.List;

import qualevan.actions.models.DefineOutcomebranchAA;
import qualevan.actions.models.MoveModeratorValueToTimepointbranchAA;
import qualevan.actions.models.SetEffectsizeValueToOutcomebranchAA;
import qualevan.core.flavors.ModeratorvalueFlavor;
import qualevan.core.flavors.OutcomeFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ExpandTimepointbranch;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Timepointbranch;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.effectsize.valuesdefinition.ESVFlavor;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.ExpandNode;

import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.WeakListeners;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.Lookups;

public class TimepointbranchNode extends AbstractApplicationNode implements PropertyChangeListener
{

    /**
     * The branch shown by this node; its id is compared against expand events and used to look up
     * the outcome branches beneath it.
     */
    private final Timepointbranch timepointbranch;

    public TimepointbranchNode(Timepointbranch timepointbranch, IApplicationManager applicationEventWorker, Children children)
    {
        super(applicationEventWorker, children, Lookups.singleton(timepointbranch));
        this.timepointbranch = timepointbranch;
        // The stored timepoint id is shown one higher, so id 0 is displayed as W1 and id 2 as W3.
        super.setDisplayName("W" + (this.timepointbranch.getTimepointId() + 1));
        // Registering a weak listener keeps the manager from holding this node reachable after the
        // node is no longer used.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type)
    {
        return ImageUtilities.loadImage("qualevan/application/style/timepoint_link_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type)
    {
        return ImageUtilities.loadImage("qualevan/application/style/timepoint_link_iconOpen.png");
    }
    
       @Override
    public PasteType getDropType(final Transferable transferable, int i, int i1)
    {
        // The first supported flavor wins, in the order outcome, moderator value, effect size
        // value, and any other transferable gets null, so the drop is refused. Each paste returns
        // null, prints an UnsupportedFlavorException and lets an IOException propagate.
        if (transferable.isDataFlavorSupported(OutcomeFlavor.OUTCOME_FLAVOR))
            return
                    new PasteType()
                    {

                        @Override
                        public Transferable paste() throws IOException
                        {
                            try
                            {
                                Outcome outcome = (Outcome) transferable.getTransferData(OutcomeFlavor.OUTCOME_FLAVOR);
                                // The dropped outcome is defined as an outcome branch under this
                                // timepoint branch.
                                applicationEventWorker.getApplicationActionHandler().runAction(new DefineOutcomebranchAA(timepointbranch, outcome, applicationEventWorker));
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
                        applicationEventWorker.getApplicationActionHandler().runAction(new MoveModeratorValueToTimepointbranchAA(x, applicationEventWorker));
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
                        // The effect size value is set on every outcome branch under this
                        // timepoint branch, with one action each; an empty list runs no action.
                        List<Outcomebranch> allOutcomebranchsOfTimepointbranch = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfTimepointbranch(timepointbranch.getId());
                        for (Outcomebranch tmp : allOutcomebranchsOfTimepointbranch)
                            applicationEventWorker.getApplicationActionHandler().runAction(new SetEffectsizeValueToOutcomebranchAA(es, tmp, applicationEventWorker));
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
        // Paste reuses the drop logic with a zero drop action and zero modifiers, which
        // getDropType does not read; a null result adds nothing.
        PasteType pasteType = getDropType(transferable, 0, 0);
        if (pasteType != null)
            s.add(pasteType);
    }

    public void propertyChange(PropertyChangeEvent pce)
    {
        // Only an applicationEvent change that carries an ExpandTimepointbranch with this node's
        // branch id triggers the ExpandNode event, which is published back through the same
        // manager.
        if (pce.getPropertyName().equals("applicationEvent") && (pce.getNewValue() instanceof ExpandTimepointbranch) && ((ExpandTimepointbranch) pce.getNewValue()).getTimepointbranch().getId() == timepointbranch.getId())
            applicationEventWorker.setApplicationEvent(new ExpandNode(this));
    }
}
