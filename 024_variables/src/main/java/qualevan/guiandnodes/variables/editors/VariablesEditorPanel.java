/*
 * Shows a variables statistic report as a table, with a notice when the report has no variable
 * instances, and rebuilds everything from the report controller on each reloadAll.
 */
package qualevan.guiandnodes.variables.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.analysis.variables.IVariablesStatisticReport;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.DataBaseEvents;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;
import qualevan.models.tables.AbstractTable;

/**
 * Any DataBaseEvents triggers a full reload. The bar title is the statistic model's name, read
 * fresh on every call.
 */
public class VariablesEditorPanel extends AbstractEditorPanel {

    IVariablesStatisticReport reportController;

    /**
     * reportController must be set before reloadAll, which reads it. Because reloadAll is
     * overridable, a subclass override runs here, before the subclass constructor body.
     */
    public VariablesEditorPanel(IVariablesStatisticReport reportController, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        this.reportController = reportController;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        reloadAll();
    }

    @Override
    public void reloadAll() {
        reportController.refresh();
        // removeAll follows refresh, so components from an earlier load are never kept. The table
        // and its header are re-added on every call.
        removeAll();

        AbstractTable table = reportController.getTable();
        add(table);
        this.add(table.getTableHeader(), BorderLayout.NORTH);
        this.add(table, BorderLayout.CENTER);

        //informative message if no variable is defined
        if (reportController.getModelVariableStatistic().getVariableInstances().isEmpty()) {
            JPanel jp = new JPanel();
            jp.setLayout(new FlowLayout());
            // The notice panel takes the application's panel background colour and is added below
            // the table.
            jp.setBackground(StyleProvider.panelBackground);
            JLabel jLabel = new JLabel("No variables defined");
            jLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
            jp.add(jLabel);
            add(jp);
        }
        validate();
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {

        if (event instanceof DataBaseEvents) {
            reloadAll();
            return true;
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        return reportController.getModelVariableStatistic().getName();

    }
}
