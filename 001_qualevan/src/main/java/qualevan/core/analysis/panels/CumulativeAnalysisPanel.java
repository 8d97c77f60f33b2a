/*
 * Shows a cumulative analysis of the project data below a combo box of row orderings. Each
 * selection builds a new CumulativeAnalysis with the chosen comparator and replaces the previous
 * report panel with its report. The filter, read from the project in the constructor, supplies the
 * non-effect line. The fixed and random flags are passed through to choose which models the report
 * includes.
 */
package qualevan.core.analysis.panels;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.impl.CumulativeAnalysis;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Project;

import org.openide.util.Exceptions;

public class CumulativeAnalysisPanel extends JPanel {

    private final JComboBox jComboBox;
    private final Project project;
    private final IApplicationManager applicationEventWorker;
    private JPanel guiReport = null;
    private final boolean fixedModel;
    private final boolean randomModel;
    private AnalysisFilter filter;

    public CumulativeAnalysisPanel(Project project, IApplicationManager applicationEventWorker, boolean fixedModel, boolean randomModel, List<Comparator<AnalysisDataBean>> comparators) throws AnalysisException {


        this.project = project;
        this.applicationEventWorker = applicationEventWorker;
        this.fixedModel = fixedModel;
        this.randomModel = randomModel;

        // Read once here; every rebuild in aggiorna reuses this same filter object.
        filter = AnalysisFilter.readAnalysisFilter(project.getFilter());

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(StyleProvider.panelBackground);

        jComboBox = new JComboBox();

        // The combo lists the comparators in the given order, and the first one added becomes the
        // initial selection.
        for (Comparator<AnalysisDataBean> cmp : comparators) {
            jComboBox.addItem(cmp);
        }

        // The listener is attached after the items are added, so filling the combo does not
        // trigger aggiorna before the panel is assembled.
        jComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    aggiorna();
                } catch (AnalysisException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        });

        JPanel comboPanel = new JPanel();
        comboPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        comboPanel.setBackground(StyleProvider.panelBackground);
        comboPanel.add(jComboBox);
        comboPanel.validate();

        add(comboPanel);

        // Builds the first report from the default selection.
        aggiorna();
    }

    /**
     * Rebuilds the report for the currently selected comparator. The old report is removed first,
     * so only one report sits below the combo in the vertical box.
     */
    private void aggiorna() throws AnalysisException {
        Comparator<AnalysisDataBean> c = (Comparator<AnalysisDataBean>) jComboBox.getSelectedItem();
        CumulativeAnalysis cumulativeAnalysis = new CumulativeAnalysis(project, applicationEventWorker, c);
        if (guiReport != null) {
            remove(guiReport);
            validate();
        }
        guiReport = cumulativeAnalysis.getGuiReport(true, fixedModel, randomModel, filter.getNonEffectLine());
        add(guiReport);
        validate();

    }
}
