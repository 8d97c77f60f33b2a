/*
 * Shows one effect size value attached to an outcome branch as a tree node, and puts that value in
 * the node's lookup so other components can find it. Removal, by either destroy or the popup
 * remove action, and replacement by drop or paste are not done here: each is handed to the
 * application action handler as an action object built around the outcome branch. getDropType
 * builds the paste behaviour and createPasteTypes reuses it, so drag-and-drop and clipboard paste
 * accept the same flavor. getNodeEditor gives a new editor panel keyed by the branch id on each
 * call.
 */
package qualevan.guiandnodes.effectsizes;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.RemoveEffectsizeValueFromOutcomebranchAA;
import qualevan.actions.models.SetEffectsizeValueToOutcomebranchAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.effectsize.valuesdefinition.ESVFlavor;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.guiandnodes.effectsizes.editors.EffectSizeEditorMainPanel;

import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.Lookups;

public class EffectsizebranchNode extends AbstractApplicationNode {

    /**
     * The value kept here is the one placed in the lookup; remove and paste act on the outcome
     * branch, not on this field.
     */
    private IEffectSizeValue effectsizevalue;

    /**
     * Every action this node runs, and the editor it builds, is tied to this branch, so it must be
     * non-null for remove, paste and editing to work.
     */
    private Outcomebranch outcomebranch;

    public EffectsizebranchNode(Outcomebranch outcomebranch,
                                IEffectSizeValue effectsizevalue,
                                IApplicationManager applicationEventWorker,
                                Children children) {

        // Lookups.singleton makes the effect size value the only lookup content, so
        // selection-based consumers see exactly this value.
        super(applicationEventWorker, children, Lookups.singleton(effectsizevalue));

        this.outcomebranch=outcomebranch;

        this.effectsizevalue = effectsizevalue;
        
        setDisplayName("Effect size");
    }

    @Override
    public Image getIcon(int i) {
        return ImageUtilities.loadImage("qualevan/application/style/effect_size_icon.png");
    }

    @Override
    public Image getOpenedIcon(int i) {
        return ImageUtilities.loadImage("qualevan/application/style/effect_size_iconOpen.png");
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
        // Deleting the node does the same thing as the popup remove entry: it runs
        // RemoveEffectsizeValueFromOutcomebranchAA through the action handler instead of changing
        // the data directly.
        applicationEventWorker.getApplicationActionHandler().
            runAction(new RemoveEffectsizeValueFromOutcomebranchAA(outcomebranch, applicationEventWorker));
    }

    @Override
    public Action[] getActions(boolean context) {
        // Only one action is offered, whatever the context flag says.
        return new Action[]{
                    new RemoveAction()
                };
    }

    private class RemoveAction extends AbstractAction implements Presenter.Popup {

        public RemoveAction() {
                putValue(AbstractAction.NAME,
                     NbBundle.getMessage(EffectsizebranchNode.class, "EffectsizebranchNode.RemoveESAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            applicationEventWorker.getApplicationActionHandler().
                runAction(new RemoveEffectsizeValueFromOutcomebranchAA(outcomebranch, applicationEventWorker));
        }

        @Override
        public JMenuItem getPopupPresenter() {
            // Wrapping the action in a JMenuItem keeps its name and enabled state and adds the
            // delete icon for the popup menu.
            JMenuItem x=new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/delete_icon.png")));
            return x;
        }
    }

    @Override
    public PasteType getDropType(final Transferable t, int i, int i1) {
        // Only transfers offering ESV_FLAVOR are accepted; any other transfer gets null, which
        // means no drop here.
        if (t.isDataFlavorSupported(ESVFlavor.ESV_FLAVOR)) {

            return new PasteType() {

                @Override
                public Transferable paste() throws IOException {
                    try {
                        // The dragged value replaces this branch's value through
                        // SetEffectsizeValueToOutcomebranchAA. If the flavor is no longer
                        // available at paste time, the error is only logged, while an IOException
                        // from getTransferData propagates out of paste.
                        IEffectSizeValue es = (IEffectSizeValue) t.getTransferData(ESVFlavor.ESV_FLAVOR);
                        applicationEventWorker.getApplicationActionHandler().
                                runAction(new SetEffectsizeValueToOutcomebranchAA(es, outcomebranch, applicationEventWorker));
                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    // Returning null leaves the clipboard as it was after pasting.
                    return null;
                }
            };

        }
        return null;
    }

    @Override
    protected void createPasteTypes(Transferable t, List<PasteType> s) {
        super.createPasteTypes(t, s);
        // getDropType ignores the two index arguments, so zeros are enough here.
        PasteType pasteType = getDropType(t, 0, 0);
        if (pasteType != null) {
            s.add(pasteType);
        }
    }

    @Override
    public EffectSizeEditorMainPanel getNodeEditor() {
        // A new panel is built on each call, tied to the branch id and to a GuiChecker that shares
        // the editor undo/redo manager.
        return new EffectSizeEditorMainPanel(outcomebranch.getId(), applicationEventWorker,
                new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
