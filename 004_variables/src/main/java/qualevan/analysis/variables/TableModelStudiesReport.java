/*
 * Table model that shows a ModelVariableStatistic as three columns: the row name, linked effect
 * sizes over the topic total, and the missing report text. The header and tooltip arrays are
 * matched by index to the column numbers used in getValueAt. TableStudiesReport reads column 2 of
 * every row to size that row.
 */
package qualevan.analysis.variables;

import qualevan.models.tables.MyAbstractTableModel;

import org.openide.util.NbBundle;

/**
 * This tablemodel is structured to have informative columns.
 *
 * Columns are: Name, Effect-sizes, Missing.
 *
 */
public class TableModelStudiesReport extends MyAbstractTableModel {

    /**
     * Header texts come from the resource bundle, and their order must match the column indexes in
     * getValueAt and the tooltip array.
     */
    private String headers[] = {
            NbBundle.getMessage(TableModelStudiesReport.class, "tableheader.Name"),
            NbBundle.getMessage(TableModelStudiesReport.class, "tableheader.Effect-sizes"),
            NbBundle.getMessage(TableModelStudiesReport.class, "tableheader.Missing")
    };
    /**
     * Tooltypes
     */
    private String toolType[] = {
            NbBundle.getMessage(TableModelStudiesReport.class, "tableheader.tooltype.Name"),
            NbBundle.getMessage(TableModelStudiesReport.class, "tableheader.tooltype.Effect-sizes"),
            NbBundle.getMessage(TableModelStudiesReport.class, "tableheader.tooltype.Missing")
    };
    /**
     * Study report
     */
    private ModelVariableStatistic report;

    /**
     *
     * @param report
     */
    public TableModelStudiesReport(ModelVariableStatistic report) {
        this.report = report;
    }

    /**
     * @return the headers
     */
    @Override
    public String[] getHeaders() {
        return headers;
    }

    /**
     * @return the header tooltips
     */
    @Override
    public String[] getHeadersToolType() {
        return toolType;
    }

    @Override
    public int getRowCount() {
        return report.getVariableInstances().size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Rows past the end and unknown column indexes both yield an empty string instead of an
        // error.
        if (rowIndex < this.getRowCount()) {
            if (columnIndex == 0) {
                return report.getVariableInstances().get(rowIndex).getName();
            }
            if (columnIndex == 1) {
                // Shown as linked over total; for example, 3 of 10 effect sizes gives "3/10".
                return report.getVariableInstances().get(rowIndex).getEffectSizesLinked() + "/" + report.getAmountOfEffectSizes();

            }

            if (columnIndex == 2) {
                return report.getVariableInstances().get(rowIndex).getMissingReport().toString();

            }
        } else {
            return "";
        }

        return "";
    }
}
