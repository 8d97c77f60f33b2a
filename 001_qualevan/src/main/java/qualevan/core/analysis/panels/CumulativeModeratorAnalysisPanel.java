package qualevan.core.analysis.panels;

import formattazione.numeri.MyNumberFormatter;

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
import qualevan.core.analysis.comparators.AnalysisDataBeanFixedWeightComparator;
import qualevan.core.analysis.comparators.AnalysisDataBeanFixedWeightComparatorReverse;
import qualevan.core.analysis.comparators.AnalysisDataBeanNumericalModeratorComparator;
import qualevan.core.analysis.comparators.AnalysisDataBeanNumericalModeratorComparatorReverse;
import qualevan.core.analysis.comparators.ModeratorComparatorInconsistenceException;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.impl.CumulativeAnalysis;
import qualevan.core.persistence.Moderator;

import org.openide.util.Exceptions;

/**
 * Shows a cumulative analysis of a given set of rows, reordered by a combo box that offers two
 * weight comparators and two comparators based on one moderator. Every setting (effect size type,
 * confidence interval, model flags, non-effect line) comes from the AnalysisFilter passed in. Each
 * selection builds a new CumulativeAnalysis over the rows and replaces the previous report panel.
 * The moderator is passed on to the report.
 */
public class CumulativeModeratorAnalysisPanel extends JPanel {

    private final JComboBox jComboBox;
    private final double confidenceInterval;
    private JPanel guiReport = null;
    private final boolean fixedModel;
    private final boolean randomModel;
    private AnalysisFilter filter;
    private final List<AnalysisDataBean> rows;
    private final String pressEffectSizeType;
    private Moderator moderator;
    private final MyNumberFormatter myNumberFormatter;

    public CumulativeModeratorAnalysisPanel(Moderator moderator, List<AnalysisDataBean> rows, AnalysisFilter filter, MyNumberFormatter myNumberFormatter) throws AnalysisException {

        this.myNumberFormatter = myNumberFormatter;

        // The filter values are copied into fields so that each rebuild creates the analysis with
        // the same settings.
        this.confidenceInterval = filter.getConfidenceInterval();
        this.rows = rows;
        this.moderator = moderator;
        this.pressEffectSizeType = filter.getEffectSizeType();
        this.filter = filter;
        this.fixedModel = filter.isFixedMode();
        this.randomModel = filter.isRandomMode();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBackground(StyleProvider.panelBackground);

        AnalysisDataBeanNumericalModeratorComparator analysisDataBeanNumericalModeratorComparator;
        AnalysisDataBeanNumericalModeratorComparatorReverse analysisDataBeanNumericalModeratorComparatorReverse;
        // The moderator comparators can reject the moderator. That failure is rethrown as an
        // AnalysisException with a fixed message, so construction stops before any combo exists.
        try {
            analysisDataBeanNumericalModeratorComparator = new AnalysisDataBeanNumericalModeratorComparator(moderator);
            analysisDataBeanNumericalModeratorComparatorReverse = new AnalysisDataBeanNumericalModeratorComparatorReverse(moderator);
        } catch (ModeratorComparatorInconsistenceException ex) {
            throw new AnalysisException("Moderator comparator error");            
        }


        jComboBox = new JComboBox();

        // The order of these four additions is the order shown in the combo. The first weight
        // comparator is selected automatically when it is added.
        jComboBox.addItem(new AnalysisDataBeanFixedWeightComparator());
        jComboBox.addItem(new AnalysisDataBeanFixedWeightComparatorReverse());
        jComboBox.addItem(analysisDataBeanNumericalModeratorComparator);
        jComboBox.addItem(analysisDataBeanNumericalModeratorComparatorReverse);

        // This listener is registered before the selection below is changed, so that change
        // already runs aggiorna.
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

        // Starts on the non-reversed moderator comparator instead of the first-added weight
        // comparator.
        jComboBox.setSelectedItem(analysisDataBeanNumericalModeratorComparator);

        // Ensures a report exists even if the selection change above produced no action event.
        aggiorna();
    }

    /**
     * The selected item is used through a raw Comparator, because the combo holds comparators of
     * different concrete types.
     */
    private void aggiorna() throws AnalysisException {
        Comparator c = (Comparator) jComboBox.getSelectedItem();
        // si passa una analysis per ordinare le sue righe
        CumulativeAnalysis cumulativeAnalysis = new CumulativeAnalysis("Cumulative Analysis", rows, pressEffectSizeType, confidenceInterval, c, myNumberFormatter);
        // The previous report is removed before the new one is added, keeping a single report
        // below the combo.
        if (guiReport != null) {
            remove(guiReport);
            validate();
        }
        guiReport = cumulativeAnalysis.getGuiReport(true, fixedModel, randomModel, filter.getNonEffectLine(), moderator);
        add(guiReport);
        validate();

    }
}
