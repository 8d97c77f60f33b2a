/*
 * Displays an OverallsTableModel as a twelve-column analysis table, with preferred widths taken
 * from TablesGenerator constants and a cell renderer chosen per model column. Each renderer
 * receives the MyNumberFormatter passed to the constructor, so that formatter governs how numbers
 * look. Column positions here must match the model's order: name, k, effect size, lower and upper
 * limit, p-value, variance, standard error and four sample sizes.
 */
package qualevan.core.analysis.tables;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.table.TableCellRenderer;

import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.models.tables.cellrenders.ESCellRender;
import qualevan.models.tables.cellrenders.IntegerCellRender;
import qualevan.models.tables.cellrenders.LLCellRender;
import qualevan.models.tables.cellrenders.SECellRender;
import qualevan.models.tables.cellrenders.SigCellRender;
import qualevan.models.tables.cellrenders.StringCellRender;
import qualevan.models.tables.cellrenders.ULCellRender;
import qualevan.models.tables.cellrenders.VarianceCellRender;

@SuppressWarnings("serial")
public class OverallEntryTable extends AbstractAnalysisTable {

    /**
     * Widths are set by column position and assume the model's twelve columns; getColumn throws if
     * the model has fewer.
     */
    public OverallEntryTable(OverallsTableModel tableModel,MyNumberFormatter myNumberFormatter) {
        super(tableModel,myNumberFormatter);
        
      
        
        // Both limits share the effect-size width, variance and standard error share one width,
        // and the four sample-size columns share another.
        getColumnModel().getColumn(0).setPreferredWidth(TablesGenerator.firstColumnWidth);
        getColumnModel().getColumn(1).setPreferredWidth(TablesGenerator.kColumnWidth);
        getColumnModel().getColumn(2).setPreferredWidth(TablesGenerator.effectSizeColumnWidth);
        getColumnModel().getColumn(3).setPreferredWidth(TablesGenerator.effectSizeColumnWidth);
        getColumnModel().getColumn(4).setPreferredWidth(TablesGenerator.effectSizeColumnWidth);
        getColumnModel().getColumn(5).setPreferredWidth(TablesGenerator.pValueColumnWidth);
        getColumnModel().getColumn(6).setPreferredWidth(TablesGenerator.varianceColumnWidth);
        getColumnModel().getColumn(7).setPreferredWidth(TablesGenerator.varianceColumnWidth);
        getColumnModel().getColumn(8).setPreferredWidth(TablesGenerator.sampleSizeColumnWidth);
        getColumnModel().getColumn(9).setPreferredWidth(TablesGenerator.sampleSizeColumnWidth);
        getColumnModel().getColumn(10).setPreferredWidth(TablesGenerator.sampleSizeColumnWidth);
        getColumnModel().getColumn(11).setPreferredWidth(TablesGenerator.sampleSizeColumnWidth);

    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int col) {

        // Converting to the model index keeps each renderer attached to its data column after the
        // user drags columns into another order.
        col = convertColumnIndexToModel(col);

        // A new renderer is created on every call. For example, model column 5, the p-value, gets
        // SigCellRender, while counts in column 1 and columns 8 to 11 get IntegerCellRender.
        if (col == 1) {
            return new IntegerCellRender(getMyNumberFormatter());
        } else if (col == 2) {
            return new ESCellRender(getMyNumberFormatter());
        } else if (col == 3) {
            return new LLCellRender(getMyNumberFormatter());
        } else if (col == 4) {
            return new ULCellRender(getMyNumberFormatter());
        } else if (col == 5) {
            return new SigCellRender(getMyNumberFormatter());
        } else if (col == 6) {
            return new VarianceCellRender(getMyNumberFormatter());
        } else if (col == 7) {
            return new SECellRender(getMyNumberFormatter());
        } else if (col == 8) {
            return new IntegerCellRender(getMyNumberFormatter());
        } else if (col == 9) {
            return new IntegerCellRender(getMyNumberFormatter());
        } else if (col == 10) {
            return new IntegerCellRender(getMyNumberFormatter());
        } else if (col == 11) {
            return new IntegerCellRender(getMyNumberFormatter());
        } else {
            // Column 0, the entry name, and any unexpected index fall back to StringCellRender.
            return new StringCellRender(getMyNumberFormatter());
        }
    }

}
