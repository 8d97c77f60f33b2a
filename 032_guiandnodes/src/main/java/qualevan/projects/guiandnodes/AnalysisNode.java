/*
 * Presents one statistical analysis as a tree node. The analysis object is kept in a field and
 * also as the single entry of the node's lookup, and its name becomes the display name. Opening
 * the node's editor builds a fresh report panel for that analysis. Icons are chosen by the
 * analysis's runtime report type, with the summary-statistics image as the fallback, and the node
 * offers no context-menu actions.
 */
package qualevan.projects.guiandnodes;

import java.awt.Image;

import javax.swing.Action;

import qualevan.analysis.models.IAnalysis;
import qualevan.core.analysis.impl.ModeratorNumericalReport;
import qualevan.core.analysis.impl.ModeratorReport;
import qualevan.core.analysis.impl.ModeratorrecodeReport;
import qualevan.core.analysis.impl.PublicationBiasReport;
import qualevan.core.analysis.impl.SummaryReport;
import qualevan.core.analysis.panels.GenericStatisticsReportPanel;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.dataeditor.models.AbstractApplicationNode;
import qualevan.dataeditor.models.INodeEditor;

import org.openide.nodes.Children;
import org.openide.util.ImageUtilities;
import org.openide.util.lookup.Lookups;

public class AnalysisNode extends AbstractApplicationNode implements INodeEditor {

    private final IAnalysis analysis;

    public AnalysisNode(IAnalysis analysis, IApplicationManager applicationEventWorker, Children children) {
        // The analysis goes into the node lookup, so code that searches the lookup for an
        // IAnalysis gets the same instance that the field holds.
        super(applicationEventWorker, children, Lookups.singleton(analysis));
        this.analysis = analysis;

    }

    @Override
    public String getDisplayName() {
        return analysis.getName();
    }

    @Override
    public Action[] getActions(boolean context) {
        // An empty array leaves the node with no context-menu entries.
        return new Action[]{};
    }

    @Override
    public GenericStatisticsReportPanel getNodeEditor() {
        // A new panel is built on every call, so separate editor openings share no panel state
        // through this node.
        return new GenericStatisticsReportPanel(analysis);
    }

    @Override
    public Image getIcon(int type) {
        // The instanceof checks run from top to bottom, and the first matching type picks the
        // image. Any analysis type not listed reaches the final else and shows the
        // summary-statistics image.
        if (analysis instanceof SummaryReport) {
            return ImageUtilities.loadImage("qualevan/application/style/summary_statistics_icon.png");
        } else if (analysis instanceof ModeratorNumericalReport) {
            return ImageUtilities.loadImage("qualevan/application/style/moderator_analysis_icon.png");
        } else if (analysis instanceof ModeratorrecodeReport) {
            return ImageUtilities.loadImage("qualevan/application/style/recoded_moderator_analysis_icon.png");
        } else if (analysis instanceof ModeratorReport) {
            return ImageUtilities.loadImage("qualevan/application/style/moderator_analysis_icon.png");
        } else if (analysis instanceof PublicationBiasReport) {
            return ImageUtilities.loadImage("qualevan/application/style/publication_bias_icon.png");
        } else {
            return ImageUtilities.loadImage("qualevan/application/style/summary_statistics_icon.png");
        }
    }

    @Override
    public Image getOpenedIcon(int type) {
        // Uses the same kind of type selection as getIcon, but returns the "Open" image variants
        // that are shown when the node is expanded.
        if (analysis instanceof SummaryReport) {
            return ImageUtilities.loadImage("qualevan/application/style/summary_statistics_iconOpen.png");
        } else if (analysis instanceof ModeratorNumericalReport) {
            return ImageUtilities.loadImage("qualevan/application/style/moderator_analysis_iconOpen.png");
        } else if (analysis instanceof ModeratorReport) {
            return ImageUtilities.loadImage("qualevan/application/style/moderator_analysis_iconOpen.png");
        } else if (analysis instanceof ModeratorrecodeReport) {
            return ImageUtilities.loadImage("qualevan/application/style/recoded_moderator_analysis_iconOpen.png");
        } else if (analysis instanceof PublicationBiasReport) {
            return ImageUtilities.loadImage("qualevan/application/style/publication_bias_iconOpen.png");
        } else {
            return ImageUtilities.loadImage("qualevan/application/style/summary_statistics_iconOpen.png");
        }
    }
}
