/*
 * Holds one or more subgroup heterogeneity statistics and renders them as a single Swing table,
 * with an optional title above it. getGuiReport builds a new panel on each call from the
 * statistics held at that moment.
 */
package qualevan.core.analysis.impl;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;

import qualevan.analysis.models.IAnalysis;
import qualevan.core.analysis.SubgroupHeterogeneityStatistic;
import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.core.analysis.panels.TitleSapce;

public class SubgroupHeterogeneityAnalysis extends AbstractAnalysis implements IAnalysis {

    /**
     * The list constructor copies the given entries into this list. The getter, however, hands out
     * this list itself, so changes made through it show up in later reports.
     */
    List<SubgroupHeterogeneityStatistic> subgroupHeterogeneityStatitic = new ArrayList<SubgroupHeterogeneityStatistic>();

    public SubgroupHeterogeneityAnalysis(List<SubgroupHeterogeneityStatistic> subgroupHeterogeneityStatitic) {
        this.subgroupHeterogeneityStatitic.addAll(subgroupHeterogeneityStatitic);
    }

    public SubgroupHeterogeneityAnalysis(SubgroupHeterogeneityStatistic subgroupHeterogeneityStatitic) {
        this.subgroupHeterogeneityStatitic.add(subgroupHeterogeneityStatitic);

    }

    /**
     * @return the subgroupHeterogeneityStatitic
     */
    public List<SubgroupHeterogeneityStatistic> getSubgroupHeterogeneityStatitic() {
        return subgroupHeterogeneityStatitic;
    }

    @Override
    public JPanel getGuiReport(boolean panelTitle) {
        // With no statistics the caller gets a lone message panel instead of a table, and
        // panelTitle has no effect.
        if(subgroupHeterogeneityStatitic.isEmpty()){
            return new TitleSapce("Error: Heterogeneity analysis is not possible, need more studies");
        }
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        if (panelTitle) {
            panel.add(new TitleSapce(getName()));
        }
        JTable defaultDataEntryFixedTable = TablesGenerator.getDefaultSubgroupHeterogeneityStatisticsTable(subgroupHeterogeneityStatitic);
        // A JTable shows its header on its own only inside a scroll pane, so the header is placed
        // above the table by hand.
        JPanel tmp = new JPanel(new BorderLayout());
        tmp.add(defaultDataEntryFixedTable.getTableHeader(), BorderLayout.NORTH);
        tmp.add(defaultDataEntryFixedTable, BorderLayout.CENTER);
        panel.add(tmp);
        return panel;
    }
}
