/*
 * Displays trim-and-fill results in a Swing table and picks a number-formatting renderer for each
 * column. Both constructors pass the model and formatter to the base table, then widen the first
 * column. getCellRenderer maps each view column back to its model column, so the effect size,
 * limit, p value, variance and standard error columns keep their renderers when the user moves
 * columns.
 */
package qualevan.core.analysis.trimandfillpublicationbias;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.table.TableCellRenderer;

import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.core.analysis.tables.AbstractAnalysisTable;
import qualevan.core.analysis.tables.OverallsTableModel;
import qualevan.models.tables.cellrenders.ESCellRender;
import qualevan.models.tables.cellrenders.LLCellRender;
import qualevan.models.tables.cellrenders.SECellRender;
import qualevan.models.tables.cellrenders.SigCellRender;
import qualevan.models.tables.cellrenders.StringCellRender;
import qualevan.models.tables.cellrenders.ULCellRender;
import qualevan.models.tables.cellrenders.VarianceCellRender;

public class TrimAndFillTable extends AbstractAnalysisTable{

    /**
     * Column 0 is sized only after super has built the column model, so its width comes from
     * TablesGenerator.firstColumnWidth.
     */
    public TrimAndFillTable(TrimAndFillTableModel tm, MyNumberFormatter myNumberFormatter) {
        super(tm, myNumberFormatter);
        
        getColumnModel().getColumn(0).setPreferredWidth(TablesGenerator.firstColumnWidth);
    }
    
    public TrimAndFillTable(OverallsTableModel tm, boolean sortable, MyNumberFormatter myNumberFormatter) {
        super(tm, sortable, myNumberFormatter);
        getColumnModel().getColumn(0).setPreferredWidth(TablesGenerator.firstColumnWidth);
    }
    
    @Override
    public TableCellRenderer getCellRenderer(int row, int col) {
        
        // Converting to the model index ties each renderer to a data column. If the user drags
        // column 1 to view position 3, col is 3 but modelColumn stays 1, so it still gets
        // ESCellRender.
        int modelColumn = convertColumnIndexToModel(col);
        
        if (modelColumn == 1 ) {
            return new ESCellRender(getMyNumberFormatter());            
        }else if (modelColumn == 2 ) {
            return new LLCellRender(getMyNumberFormatter());            
        }
        else if (modelColumn == 3) {
            return new ULCellRender(getMyNumberFormatter());            
        }
        else if (modelColumn == 4) {
            return new SigCellRender(getMyNumberFormatter());            
        }
        
        else if (modelColumn == 5) {
            return new VarianceCellRender(getMyNumberFormatter());            
        }
        
        else if (modelColumn == 6) {
            return new SECellRender(getMyNumberFormatter());            
        }
        
        else {
            return new StringCellRender(getMyNumberFormatter());
        }
    }    
}
