/*
 * Shows one topic in the explorer, keeps its name in step with topic updates and supplies the
 * topic's popup menu and editor panel. The topic goes into the node's lookup, and the node listens
 * to the application manager through a weak listener. When an update event for the same topic id
 * arrives, the held topic copies the new values and the node's name follows. The popup actions
 * post an application event, hand an action object to the manager's action handler, or call the
 * backup functions directly and report the outcome in a dialog.
 */
package qualevan.application.nodes;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.CloneTopicAA;
import qualevan.actions.models.RemoveTopicAA;
import qualevan.application.standardexplorer.TopicEditorPanel;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicEvents;
import qualevan.core.functionsapi.events.TopicUpdatedEvent;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.events.models.ExpandAll;
import qualevan.util.backup.BackupBean;
import qualevan.util.backup.BackupException;
import qualevan.util.backup.BackupFunctions;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.lookup.Lookups;

/**
 * Every topic is represented in the explorer with a topic node, a node which
 * reflect a topic in terms of data displayment. The topic node is used as a
 * topic container in the standard explorer
 */
public class TopicNode extends AbstractApplicationNode implements PropertyChangeListener, INodeEditor {

    private final Topic topic;

    public TopicNode(Topic topic, final IApplicationManager applicationEventWorker, Children children) {
        // Putting the topic in the lookup lets code holding the node reach the Topic instance
        // through the node's lookup.
        super(applicationEventWorker, children, Lookups.singleton(topic));
        this.topic = topic;
        // The weak wrapper means the manager's listener list does not keep this node reachable
        // once the explorer drops it.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        setDisplayName(this.topic.getName());
    }

    @Override
    public Image getIcon(final int type) {
        return ImageUtilities.loadImage("qualevan/application/style/topic_icon.png");
    }

    @Override
    public Image getOpenedIcon(final int type) {
        return ImageUtilities.loadImage("qualevan/application/style/topic_iconOpen.png");
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {

        // Only application events that carry a topic are of interest; other property changes pass
        // through untouched.
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof TopicEvents) { //NOI18N
            // Every node hears every topic event, so events for other topics are ignored by
            // comparing ids.
            if (((TopicEvents) pce.getNewValue()).getTopic().getId() == this.topic.getId()) {
                if (pce.getNewValue() instanceof TopicUpdatedEvent) {
                    TopicUpdatedEvent tmp = (TopicUpdatedEvent) pce.getNewValue();
                    // The update is copied into the existing Topic object rather than replacing
                    // the field, so the instance already in the lookup and used by the actions
                    // sees the new values.
                    this.topic.copyFrom(tmp.getTopic());
                    // Both the programmatic name and the shown label are reset, keeping them equal
                    // to the topic name.
                    setName(this.topic.getName());
                    setDisplayName(this.topic.getName()); //slave action to the application event
                }
            }
        }

    }

    @Override
    public Action[] getActions(boolean popup) {
        // The same actions whatever the popup flag; null entries are separators.
        ArrayList<Action> actions = new ArrayList<Action>();
        // The node passed in is stored by the action, but the action posts a general expand event
        // and leaves the expanding to whoever listens for it.
        actions.add(new ExpandMyself(this));
        actions.add(null);
        actions.add(new ExportTopicAction());
        actions.add(new FastBackupAction());
        actions.add(new CloneTopicAction());
        actions.add(null);
        actions.add(new RemoveTopicAction());
        return actions.toArray(new Action[actions.size()]);
    }

    private class ExpandMyself extends AbstractAction implements Presenter.Popup {

        private Node n;

        public ExpandMyself(Node n) {
            this.n = n;
            putValue(AbstractAction.NAME, NbBundle.getMessage(ExpandMyself.class, "TopicNode.ExpandMyself.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The expand request goes through the manager as an application event instead of
            // touching the explorer directly.
            applicationEventWorker.setApplicationEvent(new ExpandAll());
        }

        @Override
        public JMenuItem getPopupPresenter() {
            // As a popup presenter the action supplies its own menu item, which is how the icon is
            // added next to the name.
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/expand_icon.png")));
            return x;
        }

    }

    private class RemoveTopicAction extends AbstractAction implements Presenter.Popup {

        public RemoveTopicAction() {
            super();
            putValue(AbstractAction.NAME, NbBundle.getMessage(RemoveTopicAction.class, "TopicNode.RemoveTopicAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The removal runs only when the user answers yes in the confirmation dialog;
            // otherwise nothing happens.
            if (TuliTuliTools.doYouWantDoABigMistake(NbBundle.getMessage(RemoveTopicAction.class, "TopicNode.RemoveTopicAction.descriptionDialog"))) {
                applicationEventWorker.getApplicationActionHandler().runAction(new RemoveTopicAA(topic, applicationEventWorker));
            }
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/delete_icon.png")));
            return x;
        }
    }

    private class ExportTopicAction extends AbstractAction implements Presenter.Popup {

        public ExportTopicAction() {
            super();
            putValue(AbstractAction.NAME, NbBundle.getMessage(ExportTopicAction.class, "TopicNode.ExportTopicAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // The success message is shown only after the export returns normally; a
                // BackupException skips it and shows its message as an error instead.
                BackupFunctions.exportTopicToFile(topic, applicationEventWorker);
                TuliTuliTools.whatAMessage(NbBundle.getMessage(BackupFunctions.class, "export.completed"));
            } catch (BackupException ex) {
                TuliTuliTools.whatAnError(ex.getMessage());
            }

        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/export_icon.png")));
            return x;
        }

    }

    private class FastBackupAction extends AbstractAction implements Presenter.Popup {

        public FastBackupAction() {
            super();
            putValue(AbstractAction.NAME, NbBundle.getMessage(FastBackupAction.class, "TopicNode.FastBackupAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // The backup is built from the topic id and the data functions, not from the topic
                // object held by the node.
                BackupBean b = new BackupBean(topic.getId(), applicationEventWorker.getIDataFunction());
                b.fastBackup();
                TuliTuliTools.whatAMessage(NbBundle.getMessage(TopicNode.class, "backup.completed"));
            } catch (BackupException ex) {
                TuliTuliTools.whatAnError(ex.getMessage());
            }

        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/export_icon.png")));
            return x;
        }

    }

    private class CloneTopicAction extends AbstractAction implements Presenter.Popup {

        public CloneTopicAction() {
            super();
            putValue(AbstractAction.NAME, NbBundle.getMessage(CloneTopicAction.class, "TopicNode.CloneTopicAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Unlike removal, cloning asks no confirmation and goes straight to the action
            // handler.
            applicationEventWorker.getApplicationActionHandler().runAction(new CloneTopicAA(topic, applicationEventWorker));
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/clone_icon.png")));
            return x;
        }

    }

    @Override
    public AbstractEditorPanel getNodeEditor() {
        // A new editor panel is built on every call, keyed by topic id, and its checker shares the
        // manager's editor undo/redo manager and honours the auto-select setting.
        return new TopicEditorPanel(topic.getId(), applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }

}
