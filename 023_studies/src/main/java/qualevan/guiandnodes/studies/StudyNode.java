/*
 * Tree node for a single study, holding the Study both in a field and as the only object in its
 * lookup. It supports cut, copy and delete: the clipboard data gains a study flavor, and deletion
 * runs RemoveStudyAA through the action handler. It accepts drops of moderator values, subgroups,
 * outcomes, timepoints, comparisons and effect size values, turning each into an action run
 * without the topic node's doYouWantDoABigMistake check. Application events on the manager keep
 * the study's data and name current and can request expansion of this node, and getDropType serves
 * both drag-and-drop and clipboard paste through createPasteTypes.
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

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.DefineComparisonbranchesForStudyAA;
import qualevan.actions.models.DefineOutcomebranchesForStudyAA;
import qualevan.actions.models.DefineSubgroupbranchAA;
import qualevan.actions.models.DefineTimepointbranchesForStudyAA;
import qualevan.actions.models.MoveModeratorValueToStudyAA;
import qualevan.actions.models.RemoveStudyAA;
import qualevan.actions.models.SetEffectsizeValueToOutcomebranchAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.flavors.ComparisonFlavor;
import qualevan.core.flavors.ModeratorvalueFlavor;
import qualevan.core.flavors.OutcomeFlavor;
import qualevan.core.flavors.StudyFlavor;
import qualevan.core.flavors.SubgroupFlavor;
import qualevan.core.flavors.TimepointFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ExpandStudy;
import qualevan.core.functionsapi.events.StudyEvents;
import qualevan.core.functionsapi.events.StudyUpdatedEvent;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.effectsize.valuesdefinition.ESVFlavor;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.ExpandNode;
import qualevan.guiandnodes.studies.editors.StudyEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.WeakListeners;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.datatransfer.PasteType;
import org.openide.util.lookup.Lookups;

/**
 *
 * Node that presents a study.
 */
public class StudyNode extends AbstractApplicationNode implements INodeEditor, PropertyChangeListener {

    /**
     * This is the same instance placed in the lookup, so updates made through copyFrom are also
     * seen by code that reads the lookup, such as getDisplayName and the clipboard data.
     */
    private final Study study;

    public StudyNode(Study value, IApplicationManager applicationEventWorker, Children children) {

        // Lookups.singleton fixes the lookup content to this one study object for the node's
        // lifetime.
        super(applicationEventWorker, children, Lookups.singleton(value));

        study = value;
        // Weak registration lets the manager drop this listener once nothing else references the
        // node.
        this.applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, this.applicationEventWorker));

    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/study_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/study_iconOpen.png");
    }

    /**
     * Cut, copy and destroy are always allowed; none of them depends on the study's state.
     */
    @Override
    public boolean canCut() {
        return true;
    }

    @Override
    public boolean canCopy() {
        return true;
    }

    @Override
    public boolean canDestroy() {
        return true;
    }

    // Removes the study.
    @Override
    public void destroy() {
        // Deletion runs the same RemoveStudyAA as the popup action; super.destroy is not called
        // here.
        applicationEventWorker.getApplicationActionHandler().runAction(new RemoveStudyAA(study, applicationEventWorker));
    }

    @Override
    public Transferable clipboardCut() throws IOException {
        // The superclass transferable is wrapped and a STUDY_FLAVOR entry is added, so receivers
        // that ask for that flavor get the study while the node's default flavors still work.
        Transferable deflt = super.clipboardCut();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(StudyFlavor.STUDY_FLAVOR) {
            @Override
            protected Study getData() {
                // This is evaluated only when a receiver requests the study flavor data. It reads
                // from the lookup rather than the field, which both hold the same object.
                return StudyNode.this.getLookup().lookup(Study.class);
            }
        });
        return added;
    }

    @Override
    public Transferable clipboardCopy() throws IOException {
        // Same wrapping as clipboardCut; the two transferables differ only in what the superclass
        // supplies.
        Transferable deflt = super.clipboardCopy();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(StudyFlavor.STUDY_FLAVOR) {
            @Override
            protected Study getData() {
                return StudyNode.this.getLookup().lookup(Study.class);
            }
        });
        return added;
    }

    @Override
    public String getDisplayName() {
        // The name is read from the study on each call, so it follows copyFrom updates even before
        // setDisplayName runs.
        return this.getLookup().lookup(Study.class).getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        // The leading null is rendered as a separator before the remove action; the context flag
        // is ignored.
        return new Action[]{null, new RemoveStudyAction()};
    }

    private class RemoveStudyAction extends AbstractAction implements Presenter.Popup {

        public RemoveStudyAction() {
            putValue(NAME, NbBundle.getMessage(RemoveStudyAction.class, "RemoveStudyAction.actionName"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Same removal as destroy; the whole study object is passed, not just its id.
            applicationEventWorker.getApplicationActionHandler().runAction(new RemoveStudyAA(study, applicationEventWorker));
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

        // Only applicationEvent notifications matter. StudyEvents for another study are filtered
        // out by comparing ids, and of the matching ones only StudyUpdatedEvent changes anything.
        if (pce.getPropertyName().equals("applicationEvent")) {

            // If study is updated.
            if (pce.getNewValue() instanceof StudyEvents) {

                if (((StudyEvents) pce.getNewValue()).getStudy().getId() == study.getId()) {

                    if (pce.getNewValue() instanceof StudyUpdatedEvent) {

                        StudyUpdatedEvent tmp = (StudyUpdatedEvent) pce.getNewValue();

                        // The new values are copied into the existing object rather than replacing
                        // it, so the instance in the lookup stays the same one and stays current.
                        study.copyFrom(tmp.getStudy());

                        // Both the name and the display name take the updated study name; setting
                        // the display name fires a change so the tree refreshes the label.
                        this.setName(study.getName());
                        this.setDisplayName(study.getName());

                    }

                }

            }

            // This is tested separately from the StudyEvents block above, so an ExpandStudy whose
            // study id matches always leads to an expansion request.
            if (pce.getNewValue() instanceof ExpandStudy) {

                if (((ExpandStudy) pce.getNewValue()).getStudy().getId() == study.getId()) {

                    // Expands this node.
                    applicationEventWorker.setApplicationEvent(new ExpandNode(this));

                }

            }

        }

    }

    @Override
    public StudyEditorPanel getNodeEditor() {
        // A new editor panel is created per call and given only the study id, plus a GuiChecker on
        // the shared undo/redo manager with the current auto-select setting.
        return new StudyEditorPanel(study.getId(), applicationEventWorker,
                new GuiChecker(applicationEventWorker.getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }

    /**
     * The first supported flavor wins, in this order: moderator value, subgroup, outcome,
     * timepoint, comparison, effect size value. The drop coordinates are unused, and null means
     * the drop is refused. Unlike the topic node, the actions run directly, with no
     * doYouWantDoABigMistake call.
     */
    @Override
    public PasteType getDropType(Transferable t, int x, int y) {

        // User can move moderator value to study.
        if (t.isDataFlavorSupported(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        Moderatorvalue x = (Moderatorvalue) t.getTransferData(ModeratorvalueFlavor.MODERATORVALUE_FLAVOR);

                        // MoveModeratorValueToStudyAA receives only the moderator value and the
                        // manager; this study is not passed to it.
                        applicationEventWorker.getApplicationActionHandler().runAction(new MoveModeratorValueToStudyAA(x, applicationEventWorker));

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    return null;

                }
            };

        } // User can move subgroup to study
        else if (t.isDataFlavorSupported(SubgroupFlavor.SUBGROUP_FLAVOR)) {

            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        Subgroup subgroup = (Subgroup) t.getTransferData(SubgroupFlavor.SUBGROUP_FLAVOR);

                        // Only the subgroup's id is passed, together with this study object.
                        applicationEventWorker.getApplicationActionHandler().runAction(new DefineSubgroupbranchAA(subgroup.getId(), study, applicationEventWorker));

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    return null;

                }
            };

        } // User can drop an outcome.
        else if (t.isDataFlavorSupported(OutcomeFlavor.OUTCOME_FLAVOR)) {

            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        Outcome o = (Outcome) t.getTransferData(OutcomeFlavor.OUTCOME_FLAVOR);

                        applicationEventWorker.getApplicationActionHandler().runAction(
                                new DefineOutcomebranchesForStudyAA(study, o, applicationEventWorker));

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    return null;

                }
            };

        } // User can drop a timepoint.
        else if (t.isDataFlavorSupported(TimepointFlavor.TIMEPOINT_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        // A null amount from the ComparisonbranchNode helper skips the action
                        // without any message.
                        Integer timepointAmount = ComparisonbranchNode.getTimepointAmount(t);

                        if (timepointAmount != null) {

                            applicationEventWorker.getApplicationActionHandler().runAction(
                                    new DefineTimepointbranchesForStudyAA(
                                            study,
                                            timepointAmount,
                                            applicationEventWorker));
                        }

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    return null;

                }
            };
        } // User can drop a comparison.
        else if (t.isDataFlavorSupported(ComparisonFlavor.COMPARISON_FLAVOR)) {
            return new PasteType() {
                @Override
                public Transferable paste() throws IOException {

                    try {

                        // The comparison is applied to this study alone through
                        // DefineComparisonbranchesForStudyAA.
                        Comparison o = (Comparison) t.getTransferData(ComparisonFlavor.COMPARISON_FLAVOR);

                        applicationEventWorker.getApplicationActionHandler().runAction(
                                new DefineComparisonbranchesForStudyAA(study, o, applicationEventWorker));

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

                        IEffectSizeValue es = (IEffectSizeValue) t.getTransferData(ESVFlavor.ESV_FLAVOR);

                        // Gets the outcomebranches
                        List<Outcomebranch> allOutcomebranchsOfTimepointbranch = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfStudy(study.getId());

                        for (Outcomebranch tmp : allOutcomebranchsOfTimepointbranch) {

                            applicationEventWorker.getApplicationActionHandler().runAction(
                                    new SetEffectsizeValueToOutcomebranchAA(es, tmp, applicationEventWorker));

                        }

                    } catch (UnsupportedFlavorException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    // Returning null leaves the clipboard unchanged.
                    return null;

                }

            };
        }

        return null;

    }

    @Override
    protected void createPasteTypes(Transferable t, List<PasteType> pasteTypes) {

        // The superclass paste types come first and the drop type is appended, so clipboard paste
        // offers the same operation as dragging onto the node.
        super.createPasteTypes(t, pasteTypes);

        // The coordinates are passed as 0 because getDropType ignores them.
        PasteType pasteType = getDropType(t, 0, 0);

        if (pasteType != null) {
            pasteTypes.add(pasteType);
        }

    }

}
