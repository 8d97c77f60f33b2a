/*
 * Tree node for the studies of one topic. It offers a popup action that opens a study creation
 * window and supplies a statistics editor panel. It also accepts drops of outcomes, timepoints,
 * comparisons, subgroups and effect size values, which are then applied across the topic's
 * studies. getDropType chooses what a drop does, and createPasteTypes reuses it for clipboard
 * paste; each accepted drop becomes one or more actions run through the application action
 * handler. The node listens to application events on the manager and asks for itself to be
 * expanded whenever a study is created.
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
import javax.swing.JFrame;
import javax.swing.JMenuItem;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.DefineComparisonbranchesForAllStudiesAA;
import qualevan.actions.models.DefineOutcomebranchesForAllStudiesAA;
import qualevan.actions.models.DefineSubgroupbranchesForAllStudiesAA;
import qualevan.actions.models.DefineTimepointbranchesForAllStudiesAA;
import qualevan.actions.models.SetEffectsizeValueToOutcomebranchAA;
import qualevan.analysis.variables.StudyModelVariableStatisticBuilder;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.flavors.ComparisonFlavor;
import qualevan.core.flavors.OutcomeFlavor;
import qualevan.core.flavors.SubgroupFlavor;
import qualevan.core.flavors.TimepointFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.StudyCreatedEvent;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractContainerNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.effectsize.valuesdefinition.ESVFlavor;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.ExpandNode;
import qualevan.guiandnodes.studies.editors.CreateNewStudyPanel;
import qualevan.guiandnodes.variables.editors.VariablesEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.PasteType;

/**
 *
 * Node that presents the topic studies
 */
public class StudiesContainerNode extends AbstractContainerNode implements INodeEditor, PropertyChangeListener {

    // For topic statistics.
    private final StudyModelVariableStatisticBuilder smvs;

    /**
     * Topic whose studies this node shows; its id keys the creation panel and the topic-wide drop
     * actions. It is assigned only in the constructor.
     */
    private Topic topic;

    public StudiesContainerNode(Topic topic, IApplicationManager applicationEventWorker, Children children) {
        super(applicationEventWorker, children);
        // The statistics builder is created from the topic argument before the field is assigned,
        // so it is keyed to the same topic id the field will hold.
        smvs = new StudyModelVariableStatisticBuilder(topic.getId(), applicationEventWorker);
        // WeakListeners makes the manager hold only a weak reference, so this registration alone
        // does not keep the node alive; events can arrive as soon as this line runs.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));
        this.topic = topic;
    }

    @Override
    public Image getIcon(int type) {
        // The same image is returned whatever type is asked for; getOpenedIcon supplies the
        // expanded variant.
        return ImageUtilities.loadImage("qualevan/application/style/study_folder_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/study_folder_iconOpen.png");
    }

    @Override
    public Action[] getActions(boolean popup) {
        // Only one action is offered, whether or not a popup is requested.
        ArrayList<Action> actions = new ArrayList();
        actions.add(new AddStudyAction());
        return actions.toArray(new Action[actions.size()]);
    }

    /**
     * Popup action that opens a separate window for entering a new study in this node's topic.
     */
    private class AddStudyAction extends AbstractAction implements Presenter.Popup {

        public AddStudyAction() {
            putValue(NAME, NbBundle.getMessage(AddStudyAction.class, "AddStudyAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // A new frame is created on every invocation and handed to the panel together with the
            // topic id and manager; it is 400 by 250 pixels and centered on the screen, because
            // the relative component is null.
            JFrame f = new JFrame();
            f.add(new CreateNewStudyPanel(StudiesContainerNode.this.topic.getId(), applicationEventWorker, f));
            f.setSize(400, 250);
            f.setLocationRelativeTo(null);
            f.setVisible(true);
        }

        @Override
        public JMenuItem getPopupPresenter() {
            // The menu item is built from this action, so it takes the action's name and enabled
            // state, and then the create icon is added.
            JMenuItem x = new JMenuItem(this);
            x.setIcon(ImageUtilities.image2Icon(ImageUtilities.loadImage("qualevan/application/style/create_icon.png")));
            return x;
        }

    }

    /**
     * The first supported flavor wins, in this order: outcome, timepoint, comparison, subgroup,
     * effect size value. The drop coordinates are not used, and a null result means the node
     * refuses the drop. Every accepted kind applies to the whole topic and runs only when
     * doYouWantDoABigMistake returns true for the ApplyToAllStudies message.
     */
    @Override
    public PasteType getDropType(Transferable t, int x, int y) {
        // User can drop outcome.
        if (t.isDataFlavorSupported(OutcomeFlavor.OUTCOME_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        // The outcome is extracted before doYouWantDoABigMistake is called; an
                        // UnsupportedFlavorException skips both, and its stack trace is only
                        // printed.
                        Outcome o = (Outcome) t.getTransferData(OutcomeFlavor.OUTCOME_FLAVOR);

                        if (TuliTuliTools.doYouWantDoABigMistake(NbBundle.getMessage(StudiesContainerNode.class, "ApplyToAllStudies.dialog"))) {

                            applicationEventWorker.getApplicationActionHandler().runAction(
                                    new DefineOutcomebranchesForAllStudiesAA(topic, o, applicationEventWorker));

                        }

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    // Returning null leaves the clipboard unchanged after the paste.
                    return null;

                }
            };

        } // User can drop timepoint.
        else if (t.isDataFlavorSupported(TimepointFlavor.TIMEPOINT_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        // The amount comes from the ComparisonbranchNode helper. A null amount
                        // skips the action, and because of short-circuit evaluation
                        // doYouWantDoABigMistake is then not called at all.
                        Integer timepointAmount = ComparisonbranchNode.getTimepointAmount(t);

                        if (timepointAmount != null && TuliTuliTools.doYouWantDoABigMistake(NbBundle.getMessage(StudiesContainerNode.class, "ApplyToAllStudies.dialog"))) {

                            applicationEventWorker.getApplicationActionHandler().runAction(new DefineTimepointbranchesForAllStudiesAA(
                                    topic,
                                    timepointAmount,
                                    applicationEventWorker));

                        }

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    return null;

                }

            };
        } // User can drop comparison.
        else if (t.isDataFlavorSupported(ComparisonFlavor.COMPARISON_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        // Handled like the outcome branch: the comparison is read first, then the
                        // check, then one topic-wide action.
                        Comparison o = (Comparison) t.getTransferData(ComparisonFlavor.COMPARISON_FLAVOR);

                        if (TuliTuliTools.doYouWantDoABigMistake(NbBundle.getMessage(StudiesContainerNode.class, "ApplyToAllStudies.dialog"))) {

                            applicationEventWorker.getApplicationActionHandler().runAction(
                                    new DefineComparisonbranchesForAllStudiesAA(topic, o, applicationEventWorker));

                        }

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    return null;

                }
            };

        } // User can drop subgroup.
        else if (t.isDataFlavorSupported(SubgroupFlavor.SUBGROUP_FLAVOR)) {

            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        // The subgroup is handed whole to the topic-wide action, whereas StudyNode
                        // passes only its id.
                        Subgroup o = (Subgroup) t.getTransferData(SubgroupFlavor.SUBGROUP_FLAVOR);

                        if (TuliTuliTools.doYouWantDoABigMistake(NbBundle.getMessage(StudiesContainerNode.class, "ApplyToAllStudies.dialog"))) {

                            applicationEventWorker.getApplicationActionHandler().runAction(
                                    new DefineSubgroupbranchesForAllStudiesAA(topic, o, applicationEventWorker));

                        }

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    return null;

                }
            };

        } // User can drop ES
        else if (t.isDataFlavorSupported(ESVFlavor.ESV_FLAVOR)) {

            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        // Unlike the other branches, the check comes before the transfer data is
                        // read.
                        if (TuliTuliTools.doYouWantDoABigMistake(NbBundle.getMessage(StudiesContainerNode.class, "ApplyToAllStudies.dialog"))) {

                            IEffectSizeValue es = (IEffectSizeValue) t.getTransferData(ESVFlavor.ESV_FLAVOR);

                            // Gets the outcomebranches
                            List<Outcomebranch> allOutcomebranchsOfTimepointbranch = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfTopic(topic.getId());

                            for (Outcomebranch tmp : allOutcomebranchsOfTimepointbranch) {

                                applicationEventWorker.getApplicationActionHandler().runAction(
                                        new SetEffectsizeValueToOutcomebranchAA(es, tmp, applicationEventWorker));

                            }

                        }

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

        // The superclass paste types are kept and the drop type, if any, is appended after them,
        // so clipboard paste offers the same operation as dragging onto the node.
        super.createPasteTypes(t, pasteTypes);

        // The coordinates are passed as 0 because getDropType ignores them.
        PasteType pasteType = getDropType(t, 0, 0);

        if (pasteType != null) {
            pasteTypes.add(pasteType);
        }

    }

    @Override
    public VariablesEditorPanel getNodeEditor() {
        // Shows the studies statistics, as the variable containers of 024 show theirs.
        return new VariablesEditorPanel(smvs, applicationEventWorker, new GuiChecker(applicationEventWorker.
                getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }

    @Override
    public String getHtmlDisplayName() {
        // A fixed bundle text is shown, not the topic's name.
        return NbBundle.getMessage(StudiesContainerNode.class, "StudiesContainerNode.displayName");
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {

        // Only events published under the applicationEvent property are handled.
        if (pce.getPropertyName().equals("applicationEvent")) {

            // The event's study is not compared with this node's topic, so any StudyCreatedEvent
            // makes this node publish an ExpandNode request for itself.
            if (pce.getNewValue() instanceof StudyCreatedEvent) {

                // Expands this node.
                applicationEventWorker.setApplicationEvent(new ExpandNode(this));

            }

        }

    }

}
