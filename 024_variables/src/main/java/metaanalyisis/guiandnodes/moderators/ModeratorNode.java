/*
 * Tree node for one moderator. It routes removal and new recodes through the application action
 * handler, and it asks the view to expand itself when a recode of this moderator is created. It
 * listens to the application manager through a weak listener, so the listener registration alone
 * does not keep the node alive. Each time the node's editor is requested, a new
 * ModeratorEditorPanel is built for the moderator's id.
 */
package metaanalyisis.guiandnodes.moderators;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalyisis.guiandnodes.moderators.editors.ModeratorEditorPanel;

import qualevan.actions.models.DefineModeratorrecodeAA;
import qualevan.actions.models.RemoveModeratorAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorUpdatedEvent;
import qualevan.core.functionsapi.events.ModeratorrecodeCreatedEvent;
import qualevan.core.persistence.Moderator;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.events.models.ExpandNode;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.lookup.Lookups;

/**
 * Tree node for one moderator, with its recodes as children. It keeps the shared Moderator object
 * in step with update events for the same id.
 */
public class ModeratorNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {

    /**
     * The same instance sits in the node's lookup. Updates are copied into it in place, so holders
     * of the lookup see the new name and fields.
     */
    private final Moderator moderator;

    public ModeratorNode(Moderator moderator, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children, Lookups.singleton(moderator));
        this.moderator = moderator;
        // WeakListeners lets the node be garbage collected while the manager still holds the
        // registration.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/moderator_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIcon(type);
    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    /**
     * The node is not removed here. It leaves the tree when ModeratorsContainerChildFactory
     * refreshes on a moderator delete event.
     */
    @Override
    public void destroy() {
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveModeratorAA(moderator, applicationEventWorker));
    }

    @Override
    public String getDisplayName() {
        return moderator.getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{new AddRecodeAction(), new RemoveModeratorAction()};
    }

    private class AddRecodeAction extends AbstractAction implements Presenter.Popup {

        public AddRecodeAction() {
            putValue(Action.NAME, NbBundle.getMessage(ModeratorNode.class, "ModeratorNode.AddRecodeAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only cancel returns null and stops the action. Any other text, empty included, is
            // passed to DefineModeratorAA as it is.
            String nome = JOptionPane.showInputDialog(null,
                    NbBundle.getMessage(ModeratorNode.class, "ModeratorNode.AddRecodeAction.newRecodeName"), "New Recoded Moderator");
            if (nome != null) {
                applicationEventWorker.getApplicationActionHandler().runAction(new DefineModeratorrecodeAA(nome, moderator, applicationEventWorker));
            }
        }

        @Override
        public JMenuItem getPopupPresenter() {
            // The menu item is built from the action, so it takes the action's name and enabled
            // state, and then gets the create icon.
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/create_icon.png")));
            return x;
        }
    }

    private class RemoveModeratorAction extends AbstractAction implements Presenter.Popup {

        public RemoveModeratorAction() {
            putValue(Action.NAME, NbBundle.getMessage(ModeratorNode.class, "ModeratorNode.RemoveAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Takes the same path as the node's delete, through the action handler.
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
        // The manager may fire other properties. Only "applicationEvent" carries the events
        // handled here.
        if (!pce.getPropertyName().equals("applicationEvent")) {
            return;
        }
        // Matches by id because the event carries its own Moderator object. copyFrom updates the
        // shared instance, and setName and setDisplayName then fire the node's change notices.
        if (pce.getNewValue() instanceof ModeratorUpdatedEvent
                && ((ModeratorUpdatedEvent) pce.getNewValue()).getModerator().getId() == moderator.getId()) {
            moderator.copyFrom(((ModeratorUpdatedEvent) pce.getNewValue()).getModerator());
            setName(moderator.getName());
            setDisplayName(moderator.getName());
        } else if (pce.getNewValue() instanceof ModeratorrecodeCreatedEvent
                && ((ModeratorrecodeCreatedEvent) pce.getNewValue()).getModeratorrecode().getModeratorId() == moderator.getId()) {
            // Posts ExpandNode so the view opens this node and the new recode child is visible.
            applicationEventWorker.setApplicationEvent(new ExpandNode(this));
        }
    }

    @Override
    public ModeratorEditorPanel getNodeEditor() {
        // Builds a new panel and a new GuiChecker on each call. The checker is tied to the editor
        // panels' undo/redo manager and to the auto-select setting.
        return new ModeratorEditorPanel(moderator.getId(), applicationEventWorker, new GuiChecker(applicationEventWorker.
                getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
