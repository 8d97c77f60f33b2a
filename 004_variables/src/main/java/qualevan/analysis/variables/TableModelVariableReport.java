/*
 * Table model that shows a ModelVariableStatistic as four columns: the name, the studies covered
 * over all studies, the linked effect sizes over all effect sizes, and the missing report text. It
 * backs TableVariableReport for the subgroup and timepoint builders. The header and tooltip arrays
 * follow the same index order as getValueAt, and the table reads column 3 to size its rows.
 */
package qualevan.analysis.variables;

import formattazione.numeri.MyNumberFormatter;

import qualevan.core.persistence.Study;
import qualevan.models.tables.MyAbstractTableModel;

import org.openide.util.NbBundle;

/**
 * This tablemodel is structured to have informative columns.
 *
 * Columns are: Name, Studies, Effect-sizes, Missing.
 *
 */
public class TableModelVariableReport extends MyAbstractTableModel {

    /**
     * This order must stay aligned with the column indexes in getValueAt and with the tooltip
     * array below.
     */
    protected String headers[] = {
            NbBundle.getMessage(TableModelVariableReport.class, "tableheader.Name"),
            NbBundle.getMessage(TableModelVariableReport.class, "tableheader.Studies"),
            NbBundle.getMessage(TableModelVariableReport.class, "tableheader.Effect-sizes"),
            NbBundle.getMessage(TableModelVariableReport.class, "tableheader.Missing")
    };

    /**
     * Tooltypes
     */
    protected String toolType[] = {NbBundle.getMessage(TableModelVariableReport.class, "tableheader.tooltype.Name"),
            NbBundle.getMessage(TableModelVariableReport.class, "tableheader.tooltype.Studies"),
            NbBundle.getMessage(TableModelVariableReport.class, "tableheader.tooltype.Effect-sizes"),
            NbBundle.getMessage(TableModelVariableReport.class, "tableheader.tooltype.Missing")
    };
    /**
     * Variable report
     */
    protected ModelVariableStatistic report;

    /**
     * Number formatter
     */
    private final MyNumberFormatter myNumberFormatter;

    /**
     * Create a new variable table model
     *
     * @param report
     * @param myNumberFormatter
     */
    public TableModelVariableReport(ModelVariableStatistic report, MyNumberFormatter myNumberFormatter) {
        this.report = report;
        this.myNumberFormatter = myNumberFormatter;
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

        // Indexes at or beyond the row count, and column indexes above 3, both give an empty
        // string.
        if (rowIndex < this.getRowCount()) {
            //nome
            if (columnIndex == 0) {
                return report.getVariableInstances().get(rowIndex).getName();
            }
            //#Studi
            if (columnIndex == 1) {
                String tooltip = "<html>";
                String intro = "";
                for (Study s : report.getVariableInstances().get(rowIndex).getStudies()) {
                    tooltip += intro + s.getName();
                    intro = "<br/>";
                }
                tooltip += "</html>";
                // Gives the row's distinct studies over the topic total; for example, 4 of 6 gives
                // "4/6". Each row needs a non-null studies list here, which
                // SubgroupSingleVariableBuilder and TimepointSingleVariableBuilder always set.
                return "" + report.getVariableInstances().get(rowIndex).getStudies().size() + "/" + report.getAmuontOfStudies();
            }
            //#Effect-sizes
            if (columnIndex == 2) {
                // Uses the same linked-over-total form; for example, 12 of 40 gives "12/40".
                return report.getVariableInstances().get(rowIndex).getEffectSizesLinked() + "/" + report.getAmountOfEffectSizes();

            }
            //Missing
            if (columnIndex == 3) {
                // The missing report text can hold <br/> breaks, which TableVariableReport counts
                // to set each row's height.
                return report.getVariableInstances().get(rowIndex).getMissingReport().toString();

            }
        } else {
            return "";
        }

        return "";
    }
}
