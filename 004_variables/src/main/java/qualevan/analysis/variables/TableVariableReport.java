package qualevan.analysis.variables;

import javax.swing.table.TableCellRenderer;

import qualevan.application.tools.TuliTuliTools;
import qualevan.models.tables.AbstractTable;
import qualevan.models.tables.cellrenders.MyCellRender;
import qualevan.models.tables.cellrenders.StringCellRender;

/**
 * Table for subgroup and visit report
 */
public class TableVariableReport extends AbstractTable {

    /**
     * Default Width of the Name column
     */
    protected int nameColWidth = 250;
    /**
     * Default Width of the Studies column
     */
    protected int studyColWidth = 60;
    /**
     * Default Width of the Effect-sizes column
     */
    protected int esColWidth = 60;
    /**
     * Default Width of the Missing column
     */
    protected int missingWidth = 300;

    public TableVariableReport(TableModelVariableReport tm) {
        super(tm, true, true, TuliTuliTools.generateMyNumberFormatter());
        // Widths go by model column index: 0 name, 1 studies, 2 effect sizes, 3 missing.
        getColumnModel().getColumn(0).setPreferredWidth(nameColWidth);
        getColumnModel().getColumn(1).setPreferredWidth(studyColWidth);
        getColumnModel().getColumn(2).setPreferredWidth(esColWidth);
        getColumnModel().getColumn(3).setPreferredWidth(missingWidth);
        //adjust height rows
        int fontHeight = getFontMetrics(getFont()).getHeight();
        for (int i = 0; i < getRowCount(); i++) {
            // This cast relies on column 3 of the model always returning a String.
            String valueAt = (String) tm.getValueAt(i, 3);
            String[] split = valueAt.split("<br/>");
            // Each row gets one font line per "<br/>" part, plus spacing above and below. For
            // example, 2 parts, font height 16 and spacing 1 give 34 pixels. A value with no
            // marker still gets one line.
            setRowHeight(i, split.length * fontHeight + intercellSpacing.height * 2);
        }
    }

    /**
     * @return the cell renderer
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int col) {
        // The view index is converted so the renderer still follows the model column after columns
        // are moved.
        int i = convertColumnIndexToModel(col);
        return getMyCellRenderer(row, i);
    }

    public MyCellRender getMyCellRenderer(int row, int column) {
        // Every cell, whatever its column, gets a new string renderer.
        return new StringCellRender(getMyNumberFormatter());
    }
}
