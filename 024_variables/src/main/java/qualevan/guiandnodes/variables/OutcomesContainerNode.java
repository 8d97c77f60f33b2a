/*
 * Groups a topic's outcomes under one folder node. Its popup action asks for a name and defines a
 * new outcome in that topic through the application action handler. An outcome statistics builder
 * is created once for the topic id and passed to each editor panel the node produces. A listener
 * on the application manager reacts to every outcome creation by asking the manager to expand this
 * node through an ExpandNode event.
 */
package qualevan.guiandnodes.variables;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.DefineOutcomeAA;
import qualevan.analysis.variables.OutcomeModelVariableStatisticBuilder;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomeCreatedEvent;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractContainerNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.events.models.ExpandNode;
import qualevan.guiandnodes.variables.editors.OutcomesContainerEditorPanel;
import qualevan.guiandnodes.variables.editors.VariablesEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;

@NbBundle.Messages({
    "AddOutcomeAction.actionName=Add outcome",
    "AddOutcomeAction.newOutcomeName=Please insert the name of the new outcome.",
    "AddOutcomeAction.insertNewOutcomeBarTitle=Add new outcome"
})
public class OutcomesContainerNode extends AbstractContainerNode implements INodeEditor, PropertyChangeListener {

    private Topic topic;
    // This builder is created once per node and reused by every OutcomesContainerEditorPanel that
    // getNodeEditor builds.
    private final OutcomeModelVariableStatisticBuilder outcomeModelVariableStatisticBuilder;

    public OutcomesContainerNode(Topic topic, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children);
        this.outcomeModelVariableStatisticBuilder = new OutcomeModelVariableStatisticBuilder(topic.getId(), applicationEventWorker);
        this.topic = topic;
        // Registered weakly, so the manager does not keep a discarded container alive.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/outcome_folder_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/outcome_folder_iconOpen.png");
    }

    @Override
    public Action[] getActions(boolean popup) {
        // This always yields a one-element array holding a new AddOutcomeAction. The popup flag is
        // ignored.
        ArrayList<Action> actions = new ArrayList<>();
        actions.add(new AddOutcomeAction());
        return actions.toArray(new Action[actions.size()]);
    }

    private class AddOutcomeAction extends AbstractAction implements Presenter.Popup {

        public AddOutcomeAction() {
            putValue(Action.NAME, NbBundle.getMessage(AddOutcomeAction.class, "AddOutcomeAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // A null result means the dialog was cancelled or closed, and nothing is defined. An
            // empty string is not filtered here and goes on as the name.
            String nome = JOptionPane.showInputDialog(null, NbBundle.getMessage(AddOutcomeAction.class, "AddOutcomeAction.newOutcomeName"), NbBundle.getMessage(AddOutcomeAction.class, "AddOutcomeAction.insertNewOutcomeBarTitle"), JOptionPane.INFORMATION_MESSAGE);
            if (nome != null) {
                // The new outcome is created by DefineOutcomeAA in the topic given at
                // construction, not inserted into the children here.
                applicationEventWorker.getApplicationActionHandler().runAction(new DefineOutcomeAA(nome, topic, applicationEventWorker));
            }
        }

        @Override
        public JMenuItem getPopupPresenter() {
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/create_icon.png")));
            return x;
        }
    }

    //Methods related with the editor of the node
    @Override
    public VariablesEditorPanel getNodeEditor() {
        // The declared type is VariablesEditorPanel, but the outcome-specific
        // OutcomesContainerEditorPanel is returned. It is built with the shared statistics
        // builder.
        return new OutcomesContainerEditorPanel(outcomeModelVariableStatisticBuilder, applicationEventWorker, new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }

    @NbBundle.Messages({
        "OutcomesContainerNode.displayName=<html><b>Outcomes</b>"
    })
    @Override
    public String getHtmlDisplayName() {
        // The bundle value carries HTML bold markup, which the tree renders as the folder label.
        return NbBundle.getMessage(OutcomesContainerNode.class, "OutcomesContainerNode.displayName");
    }

    // Methods related with the update of the node
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Any OutcomeCreatedEvent triggers expansion, whatever its topic, because no topic or id
        // is compared.
        if (pce.getPropertyName().equals("applicationEvent") && (pce.getNewValue() instanceof OutcomeCreatedEvent)) {
            applicationEventWorker.setApplicationEvent(new ExpandNode(this));
        }
    }
}
