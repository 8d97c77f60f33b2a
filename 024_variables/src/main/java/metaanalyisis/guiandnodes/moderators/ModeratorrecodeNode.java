/*
 * Tree node for one recode of a moderator. Removal runs RemoveModeratorrecodeAA through the action
 * handler. Renames come from ModeratorrecodeUpdatedEvent, which is matched by recode id and copied
 * into the shared object. Creating and deleting recodes is left to ModeratorrecodesChildFactory,
 * which rebuilds the siblings. The listener is weak, and each time the node's editor is requested,
 * a new ModeratorrecodeEditorPanel is built.
 */
package metaanalyisis.guiandnodes.moderators;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalyisis.guiandnodes.moderators.editors.ModeratorrecodeEditorPanel;

import qualevan.actions.models.RemoveModeratorrecodeAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorrecodeUpdatedEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.lookup.Lookups;

/**
 * Tree node for one recode of a moderator.
 */
public class ModeratorrecodeNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {

    /**
     * The same instance sits in the lookup and is updated in place by propertyChange.
     */
    private final Moderatorrecode moderatorrecode;
    /**
     * The parent moderator. It is passed to the editor and takes no part in matching events.
     */
    private final Moderator moderator;

    public ModeratorrecodeNode(Moderatorrecode moderatorrecode, Moderator moderator, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookups.singleton(moderatorrecode));
        this.moderatorrecode = moderatorrecode;
        this.moderator = moderator;
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/moderatorrecode_icon.png");
    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    @Override
    public void destroy() {
        // The node leaves the tree when ModeratorrecodesChildFactory refreshes on the matching
        // delete event.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveModeratorrecodeAA(moderatorrecode, applicationEventWorker));
    }

    @Override
    public String getDisplayName() {
        // Reads the live name, which propertyChange keeps current.
        return moderatorrecode.getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{new RemoveRecodeAction()};
    }

    private class RemoveRecodeAction extends AbstractAction implements Presenter.Popup {

        public RemoveRecodeAction() {
            putValue(Action.NAME, NbBundle.getMessage(ModeratorrecodeNode.class, "ModeratorrecodeNode.RemoveAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            destroy();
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
        // All conditions are in one short-circuit test, so the cast runs only after the instanceof
        // check succeeds.
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof ModeratorrecodeUpdatedEvent
                && ((ModeratorrecodeUpdatedEvent) pce.getNewValue()).getModeratorrecode().getId() == moderatorrecode.getId()) {
            moderatorrecode.copyFrom(((ModeratorrecodeUpdatedEvent) pce.getNewValue()).getModeratorrecode());
            // Setting both names fires the node's change notices, so the view redraws the label.
            setName(moderatorrecode.getName());
            setDisplayName(moderatorrecode.getName());
        }
    }

    @Override
    public ModeratorrecodeEditorPanel getNodeEditor() {
        // Builds a new panel and checker on each call, with the recode's id and its moderator.
        return new ModeratorrecodeEditorPanel(moderatorrecode.getId(), moderator, applicationEventWorker, new GuiChecker(applicationEventWorker.
                getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
