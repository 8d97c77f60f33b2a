/*
 * A leaf node for a topic's timepoint, always labeled "Waves", that can be copied or cut with a
 * timepoint flavor and opens a variables editor. The Timepoint sits in the node's lookup, and the
 * clipboard entries read it from there only when a target asks. One statistic builder is made from
 * the topic id at construction and is passed to every editor panel this node creates.
 */
package qualevan.guiandnodes.variables;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.io.IOException;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.analysis.variables.TimepointModelVariableStatisticBuilder;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.flavors.Timepoint;
import qualevan.core.flavors.TimepointFlavor;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;
import qualevan.guiandnodes.variables.editors.VariablesEditorPanel;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.datatransfer.ExTransferable;
import org.openide.util.lookup.Lookups;

public class TimepointNode extends AbstractApplicationNode implements INodeEditor {

    private final Timepoint timepoint;
    private final TimepointModelVariableStatisticBuilder modelVariableStatisticBuilder;
    private Topic topic;

    /**
     * Constructin TimepointNode
     *
     * @param topic
     * @param timepoint
     * @param applicationEventWorker
     */
    public TimepointNode(Topic topic, Timepoint timepoint, IApplicationManager applicationEventWorker) {
        // Children.LEAF gives the node no children, so the tree shows no expand handle for it.
        super(applicationEventWorker, Children.LEAF, Lookups.singleton(timepoint));
        this.timepoint = timepoint;
        this.topic = topic;
        // The label is a fixed literal set at construction and does not change with the
        // timepoint's data.
        setDisplayName("Waves");
        // The builder is built once here; every getNodeEditor call passes this same instance to a
        // new panel.
        modelVariableStatisticBuilder = new TimepointModelVariableStatisticBuilder(
                topic.getId(), applicationEventWorker);
    }

    public Topic getTopic() {
        return this.topic;
    }

    @Override
    public Image getIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/timepoint_icon.png");
    }

    @Override
    public Image getOpenedIcon(int type) {
        return ImageUtilities.loadImage("qualevan/application/style/timepoint_iconOpen.png");
    }

    @Override
    public boolean canCopy() {
        return true;
    }

    @Override
    public Transferable clipboardCut() throws IOException {
        Transferable deflt = super.clipboardCut();
        ExTransferable added = ExTransferable.create(deflt);
        // The default node flavors are kept and TIMEPOINT_FLAVOR is added, so a target can tell a
        // timepoint from other nodes.
        added.put(new ExTransferable.Single(TimepointFlavor.TIMEPOINT_FLAVOR) {
            @Override
            protected Timepoint getData() {
                // The lookup is read only when the data is requested, returning the Timepoint
                // given to the constructor.
                return TimepointNode.this.getLookup().lookup(Timepoint.class);
            }
        });
        return added;
    }

    @Override
    public Transferable clipboardCopy() throws IOException {
        // Builds the same wrapped transferable as clipboardCut, with an identical timepoint entry.
        Transferable deflt = super.clipboardCopy();
        ExTransferable added = ExTransferable.create(deflt);
        added.put(new ExTransferable.Single(TimepointFlavor.TIMEPOINT_FLAVOR) {
            @Override
            protected Timepoint getData() {
                return TimepointNode.this.getLookup().lookup(Timepoint.class);
            }
        });
        return added;
    }

    @Override
    public VariablesEditorPanel getNodeEditor() {
        // Each call builds a new panel and a new GuiChecker, which reads the auto-select setting
        // at that moment.
        return new VariablesEditorPanel(modelVariableStatisticBuilder, this.applicationEventWorker,
                new GuiChecker(this.applicationEventWorker.
                        getEditorPanelsUndoRedoManager(), TuliTuliTools.isAutoSelectContentFieldEnabled()));
    }
}
