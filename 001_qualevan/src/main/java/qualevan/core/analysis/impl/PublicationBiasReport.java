/*
 * Builds the publication-bias page as one vertical Swing panel, entirely at construction. It runs
 * a PublicationBiasAnalysis on the project and shows trim and fill for each model the project's
 * filter enables. It then adds the Egger, Begg and fail-safe N views and ends with a cumulative
 * analysis panel. getGuiReport returns that same panel on every call.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.application.style.BigTitleFullSize;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.comparators.AnalysisDataBeanSampleSizeComparator;
import qualevan.core.analysis.comparators.AnalysisDataBeanSampleSizeReverseComparator;
import qualevan.core.analysis.panels.CumulativeAnalysisPanel;
import qualevan.core.analysis.panels.TitleSapce;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Project;

import org.openide.util.NbBundle;

public class PublicationBiasReport implements IAnalysis {

    JPanel gui;
    private boolean fixedModel = true;
    private boolean randomModel = true;

    public PublicationBiasReport(Project project, IApplicationManager applicationEventWorker) throws AnalysisException {
        gui = new JPanel();
        gui.setLayout(new BoxLayout(gui, BoxLayout.Y_AXIS));
        gui.setBackground(StyleProvider.panelBackground);
        gui.add(new BigTitleFullSize(NbBundle.getMessage(PublicationBiasReport.class, "PublicationBiasReport.pagetitle"), ""));
        AnalysisFilter filter = AnalysisFilter.readAnalysisFilter(project.getFilter());
        // All five tests run even when a model is switched off; the filter decides only which
        // trim-and-fill results are shown. An AnalysisException here leaves the page unbuilt and
        // reaches the caller.
        PublicationBiasAnalysis analysis = new PublicationBiasAnalysis(project, applicationEventWorker);
        if (filter.isFixedMode()) {
            gui.add(analysis.getTrimAndFillFixedAnalysis().getGuiReport(true));
        }
        if (filter.isRandomMode()){
            gui.add(analysis.getTrimAndFillRandomAnalysis().getGuiReport(true));
        }
        gui.add(analysis.getEggerAnalysis().getGuiReport(true));
        gui.add(analysis.getBeggsAnalysis().getGuiReport(true));
        gui.add(analysis.getFailSafeNAnalysis().getGuiReport(true));
        gui.add(new TitleSapce(NbBundle.getMessage(PublicationBiasReport.class, "CumulativeAnalysis.name")));
        // Cumulative orderings by sample size, with the reverse comparator first. The panel gets
        // the project and the enabled modes as well.
        ArrayList<Comparator<AnalysisDataBean>> tmp = new ArrayList<Comparator<AnalysisDataBean>>();
        tmp.add(new AnalysisDataBeanSampleSizeReverseComparator());
        tmp.add(new AnalysisDataBeanSampleSizeComparator());
        gui.add(new CumulativeAnalysisPanel(project, applicationEventWorker, filter.isFixedMode(), filter.isRandomMode(), tmp));
    }

    @Override
    public JPanel getGuiReport(boolean panelTitle) {
        return gui;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(PublicationBiasReport.class, "PublicationBias.name");
    }
}
