/*
 * Node for one moderator value. It keeps two shared objects current, the value and its moderator,
 * and both feed the display name, so a change to either fires a display-name change. withFlavor
 * wraps the default node transfer and adds a flavor whose data is read from the lookup only when a
 * drop target asks for it. The reset action gets a duplicate of the value, and the node's own
 * object changes only through ModeratorValueUpdatedEvent.
 */
package metaanalyisis.guiandnodes.moderators;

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
import metaanalyisis.guiandnodes.moderators.editors.ModeratorValueEditorPanel;

import qualevan.actions.models.ResetModeratorValueAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.flavors.ModeratorvalueFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorUpdatedEvent;
import qualevan.core.functionsapi.events.ModeratorValueUpdatedEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

/**
 * Tree node for the value of one moderator at one node of a study tree, shown as "name: value".
 * Cut, copy and drag carry MODERATORVALUE_FLAVOR, which the branch nodes of the study tree accept
 * to move the moderator to their level.
 */
public class ModeratorValueNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {

    /**
     * The lookup holds this same object, so getData in withFlavor hands over this instance.
     */
    private final Moderatorvalue moderatorvalue;
    /**
     * Used for the name part of the display name and passed to the editor. ModeratorUpdatedEvent
     * keeps it current.
     */
    private final Moderator moderator;

    public ModeratorValueNode(Moderatorvalue moderatorvalue, Moderator moderator, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookups.singleton(moderatorvalue));
        this.moderatorvalue = moderatorvalue;
        this.moderator = moderator;
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/moderator_icon.png");
    }

    @Override
    public boolean canCopy() {
        return true;
    }

    @Override
    public boolean canCut() {
        return true;
    }

    @Override
    public Transferable clipboardCut() throws IOException {
        // Cut and copy both add the same extra flavor on top of the default node flavors.
        return withFlavor(super.clipboardCut());
    }

    @Override
    public Transferable clipboardCopy() throws IOException {
        return withFlavor(super.clipboardCopy());
    }

    private Transferable withFlavor(Transferable deflt) {
        // ExTransferable.create keeps every flavor of the default transfer, and put adds one more.
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR) {
            @Override
            protected Moderatorvalue getData() {
                // Resolved at transfer time, from the node's singleton lookup.
                return getLookup().lookup(Moderatorvalue.class);
            }
        });
        return added;
    }

    @Override
    public String getDisplayName() {
        // Example: a moderator named "Setting" with categorical value "Lab" gives "Setting: Lab".
        // With no value set, the result is "Setting: ".
        return moderator.getName() + ": " + valueText(moderatorvalue);
    }

    /**
     * The value of the moderator's type as text, empty when it is not set.
     */
    private static String valueText(Moderatorvalue mv) {
        // Checked in a fixed order: categorical, then integer, then continuous. The first non-null
        // field wins, and numbers are formatted by the formatter from generateMyNumberFormatter.
        if (mv.getCategoricalvalue() != null) {
            return mv.getCategoricalvalue();
        } else if (mv.getIntegervalue() != null) {
            return TuliTuliTools.generateMyNumberFormatter().formatInLang(mv.getIntegervalue().intValue());
        } else if (mv.getContinuousvalue() != null) {
            return TuliTuliTools.generateMyNumberFormatter().formatInLang(mv.getContinuousvalue().doubleValue());
        }
        return "";
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{new ResetValueAction()};
    }

    private class ResetValueAction extends AbstractAction implements Presenter.Popup {

        public ResetValueAction() {
            putValue(Action.NAME, NbBundle.getMessage(ModeratorValueNode.class, "ModeratorValueNode.ResetAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // A duplicate is passed, so the action never holds the object that this node updates
            // from events.
            applicationEventWorker.getApplicationActionHandler().runAction(new ResetModeratorValueAA(moderatorvalue.duplicate(), applicationEventWorker));
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/delete_icon.png")));
            return x;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        if (!pce.getPropertyName().equals("applicationEvent")) {
            return;
        }
        // The value id is compared with equals because getId returns an object. The moderator id
        // below is compared with ==.
        if (pce.getNewValue() instanceof ModeratorValueUpdatedEvent
                && ((ModeratorValueUpdatedEvent) pce.getNewValue()).getModeratorValue().getId().equals(moderatorvalue.getId())) {
            moderatorvalue.copyFrom(((ModeratorValueUpdatedEvent) pce.getNewValue()).getModeratorValue());
            // An old value of null is passed, and the new name is recomputed from both objects
            // after copyFrom.
            fireDisplayNameChange(null, getDisplayName());
        } else if (pce.getNewValue() instanceof ModeratorUpdatedEvent
                && ((ModeratorUpdatedEvent) pce.getNewValue()).getModerator().getId() == moderator.getId()) {
            // This moderator object can be the same instance that other nodes update, and each
            // node copies the same event data into it.
            moderator.copyFrom(((ModeratorUpdatedEvent) pce.getNewValue()).getModerator());
            fireDisplayNameChange(null, getDisplayName());
        }
    }

    @Override
    public ModeratorValueEditorPanel getNodeEditor() {
        // Only the value's id goes to the editor, together with the shared moderator object.
        return new ModeratorValueEditorPanel(moderatorvalue.getId(), moderator, applicationEventWorker, new GuiChecker(applicationEventWorker.
                getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
