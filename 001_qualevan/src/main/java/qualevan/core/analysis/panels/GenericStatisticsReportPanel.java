/*
 * Embeds the report panel supplied by an analysis inside a scroll pane. The content is built once,
 * in the constructor. reloadAll is empty, so later calls leave the report unchanged.
 */
package qualevan.core.analysis.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import qualevan.analysis.models.IAnalysis;
import qualevan.application.style.StyleProvider;

public class GenericStatisticsReportPanel extends AbstractAnalysisReportPanel {



    public GenericStatisticsReportPanel(IAnalysis analysis) {
        super(analysis);
        // Runs first so that the BorderLayout is in place; the later add without a constraint then
        // puts the scroll pane in the centre.
        initComponents();


        JPanel reportPanel = new JPanel();
        reportPanel.setLayout(new BoxLayout(reportPanel, BoxLayout.Y_AXIS));
        reportPanel.setBackground(StyleProvider.panelBackground);

        JPanel guiReport = analysis.getGuiReport(true);
        reportPanel.add(guiReport);


        // The left-aligned FlowLayout wrapper keeps the report at its preferred size instead of
        // stretching it across the scroll viewport.
        JPanel wrapper = new JPanel();
        wrapper.setLayout(new FlowLayout(FlowLayout.LEFT));
        wrapper.setBackground(StyleProvider.panelBackground);
        wrapper.add(reportPanel);
        guiReport.validate();
        reportPanel.validate();
        wrapper.validate();
        add(new JScrollPane(wrapper));
        validate();


    }



    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // A zero preferred size leaves the sizing to the enclosing container; the scroll pane
        // shows whatever does not fit.
        setPreferredSize(new Dimension(0, 0));
        setLayout(new BorderLayout());
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Intentionally left empty.
     */
    @Override
    public void reloadAll() {
      }
}
