/*
 * Folder node for a topic's moderators. Its popup offers one add action per moderator type, each
 * storing the name typed by the user as a standard-level moderator of the held topic. For every
 * ModeratorCreatedEvent, without checking the event's topic, it posts ExpandNode for itself. The
 * children come from the Children passed in. The node holds no list of moderators of its own.
 */
package metaanalyisis.guiandnodes.moderators;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import qualevan.actions.models.DefineModeratorAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorCreatedEvent;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractContainerNode;
import qualevan.events.models.ExpandNode;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;

/**
 * Folder node holding the moderators of one topic; it adds moderators of the three types.
 */
public class ModeratorsContainerNode extends AbstractContainerNode implements PropertyChangeListener {

    /**
     * The topic that new moderators are added to.
     */
    private final Topic topic;

    public ModeratorsContainerNode(Topic topic, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children);
        this.topic = topic;
        // A weak listener, so the registration alone does not keep this node reachable.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/moderator_folder_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return getIcon(type);
    }

    @Override
    public Action[] getActions(boolean popup) {
        // One action per type, in the menu order categorical, integer, continuous. The key selects
        // each entry's label from the bundle.
        ArrayList<Action> actions = new ArrayList<>();
        actions.add(new AddModeratorAction(Moderator.categoricalType, "AddModeratorAction.categorical"));
        actions.add(new AddModeratorAction(Moderator.integerType, "AddModeratorAction.integer"));
        actions.add(new AddModeratorAction(Moderator.continuousType, "AddModeratorAction.continuous"));
        return actions.toArray(new Action[actions.size()]);
    }

    /**
     * Asks the name of a new standard moderator of the given type; cancel returns null and adds
     * nothing.
     */
    private class AddModeratorAction extends AbstractAction implements Presenter.Popup {

        /**
         * One of Moderator.categoricalType, integerType or continuousType. It picks the default
         * name and the type of the new moderator.
         */
        private final int moderatorType;

        public AddModeratorAction(int moderatorType, String key) {
            this.moderatorType = moderatorType;
            putValue(Action.NAME, NbBundle.getMessage(ModeratorsContainerNode.class, key));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The field is pre-filled with DefineModeratorAA.generateDefaultName for the type.
            // Cancel returns null, and nothing is run.
            String nome = JOptionPane.showInputDialog(null,
                    NbBundle.getMessage(ModeratorsContainerNode.class, "AddModeratorAction.newModeratorName"),
                    DefineModeratorAA.generateDefaultName(moderatorType));
            if (nome != null) {
                applicationEventWorker.getApplicationActionHandler().runAction(
                        new DefineModeratorAA(nome, topic, applicationEventWorker, moderatorType, Moderator.standardSystemLevel));
            }
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/create_icon.png")));
            return x;
        }
    }

    @Override
    public String getHtmlDisplayName() {
        // A fixed label from the bundle. It does not depend on the number of children.
        return NbBundle.getMessage(ModeratorsContainerNode.class, "ModeratorsContainerNode.displayName");
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Expands this folder so the new moderator is visible once the child factory refreshes.
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof ModeratorCreatedEvent) {
            applicationEventWorker.setApplicationEvent(new ExpandNode(this));
        }
    }
}
