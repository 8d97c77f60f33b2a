/*
 * Displays a DataEntryTableModel. The constructor gives each of the fourteen columns a preferred
 * width from TablesGenerator, and getCellRenderer picks a formatting renderer per model column
 * using the table's number formatter. The renderer order mirrors the model's column order: the
 * name, the effect-size figures, the weight, the residual and its p-value, then four sample sizes.
 */
package qualevan.core.analysis.tables;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.table.TableCellRenderer;

import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.models.tables.cellrenders.ESCellRender;
import qualevan.models.tables.cellrenders.IntegerCellRender;
import qualevan.models.tables.cellrenders.LLCellRender;
import qualevan.models.tables.cellrenders.ResidualCellRender;
import qualevan.models.tables.cellrenders.ResidualSigCellRender;
import qualevan.models.tables.cellrenders.SECellRender;
import qualevan.models.tables.cellrenders.SigCellRender;
import qualevan.models.tables.cellrenders.StringCellRender;
import qualevan.models.tables.cellrenders.ULCellRender;
import qualevan.models.tables.cellrenders.VarianceCellRender;
import qualevan.models.tables.cellrenders.WeightCellRender;

public class DataEntryTable extends AbstractAnalysisTable {

    public DataEntryTable(DataEntryTableModel model, MyNumberFormatter myNumberFormatter) {
        super(model, myNumberFormatter);

        // Widths are set by view positions 0 to 13, one per model header; a column added to the
        // model needs its own line here.
        getColumnModel().getColumn(0).setPreferredWidth(TablesGenerator.firstColumnWidth);
        getColumnModel().getColumn(1).setPreferredWidth(TablesGenerator.effectSizeColumnWidth);
        getColumnModel().getColumn(2).setPreferredWidth(TablesGenerator.effectSizeColumnWidth);
        getColumnModel().getColumn(3).setPreferredWidth(TablesGenerator.effectSizeColumnWidth);
        getColumnModel().getColumn(4).setPreferredWidth(TablesGenerator.pValueColumnWidth);
        getColumnModel().getColumn(5).setPreferredWidth(TablesGenerator.varianceColumnWidth);
        getColumnModel().getColumn(6).setPreferredWidth(TablesGenerator.varianceColumnWidth);
        // Column 7 holds the weight, while 8 and 9 hold the residual and its p-value, sized like
        // the effect-size and p-value columns.
        getColumnModel().getColumn(7).setPreferredWidth(TablesGenerator.weightColumnWidth);
        getColumnModel().getColumn(8).setPreferredWidth(TablesGenerator.effectSizeColumnWidth);
        getColumnModel().getColumn(9).setPreferredWidth(TablesGenerator.pValueColumnWidth);
        getColumnModel().getColumn(10).setPreferredWidth(TablesGenerator.sampleSizeColumnWidth);
        getColumnModel().getColumn(11).setPreferredWidth(TablesGenerator.sampleSizeColumnWidth);
        getColumnModel().getColumn(12).setPreferredWidth(TablesGenerator.sampleSizeColumnWidth);
        getColumnModel().getColumn(13).setPreferredWidth(TablesGenerator.sampleSizeColumnWidth);
    }

    @Override
    public TableCellRenderer getCellRenderer(int rowIndex, int colIndex) {

        TableCellRenderer ret = null;

        // Converting to the model index ties each renderer to the column's content when the user
        // reorders columns; e.g. dragging the weight column (model 7) to view position 1 gives
        // colIndex 1, modelIndex 7 and a WeightCellRender.
        int modelIndex = convertColumnIndexToModel(colIndex);
        if (modelIndex == 1) {
            ret = new ESCellRender(getMyNumberFormatter());
        } else if (modelIndex == 2) {
            ret = new LLCellRender(getMyNumberFormatter());
        } else if (modelIndex == 3) {
            ret = new ULCellRender(getMyNumberFormatter());
        } else if (modelIndex == 4) {
            ret = new SigCellRender(getMyNumberFormatter());
        } else if (modelIndex == 5) {
            ret = new VarianceCellRender(getMyNumberFormatter());
        } else if (modelIndex == 6) {
            ret = new SECellRender(getMyNumberFormatter());
        } else if (modelIndex == 7) {
            ret = new WeightCellRender(getMyNumberFormatter());
        } else if (modelIndex == 8) {
            // The residual columns get their own renderers, but the model decides whether they
            // show random or fixed values.
            ret = new ResidualCellRender(getMyNumberFormatter());
        } else if (modelIndex == 9) {
            ret = new ResidualSigCellRender(getMyNumberFormatter());
        } else if (modelIndex == 10) {
            // Model columns 10 to 13 are sample sizes and all use the integer renderer.
            ret = new IntegerCellRender(getMyNumberFormatter());
        } else if (modelIndex == 11) {
            ret = new IntegerCellRender(getMyNumberFormatter());
        } else if (modelIndex == 12) {
            ret = new IntegerCellRender(getMyNumberFormatter());
        } else if (modelIndex == 13) {
            ret = new IntegerCellRender(getMyNumberFormatter());
        } else {
            // Column 0, the entry name, and any index past 13 use the string renderer; each call
            // creates a new renderer object.
            ret = new StringCellRender(getMyNumberFormatter());
        }
        return ret;
    }

}
