/*
 * Displays the rows of a CumulativeModeratorTableModel. The constructor sizes the twelve columns
 * from the widths in TablesGenerator, and getCellRenderer picks a formatting renderer by model
 * column, each built on the table's number formatter. The column positions used here must stay in
 * step with the order of values the model returns.
 */
package qualevan.core.analysis.tables;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.table.TableCellRenderer;

import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.models.tables.cellrenders.DoubleTwoDecimalCellRender;
import qualevan.models.tables.cellrenders.ESCellRender;
import qualevan.models.tables.cellrenders.IntegerCellRender;
import qualevan.models.tables.cellrenders.LLCellRender;
import qualevan.models.tables.cellrenders.SECellRender;
import qualevan.models.tables.cellrenders.SigCellRender;
import qualevan.models.tables.cellrenders.StringCellRender;
import qualevan.models.tables.cellrenders.ULCellRender;
import qualevan.models.tables.cellrenders.VarianceCellRender;

public class CumulativeModeratorTable extends AbstractAnalysisTable {

	public CumulativeModeratorTable(CumulativeModeratorTableModel model, MyNumberFormatter myNumberFormatter) {
		super(model, myNumberFormatter);
		
		// Each index is a view position, and the twelve calls match the model's twelve headers, so
		// a column added to the model needs a width line here too.
		getColumnModel().getColumn(0).setPreferredWidth(TablesGenerator.firstColumnWidth);
		getColumnModel().getColumn(1).setPreferredWidth(TablesGenerator.moderatorColumnWidth);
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
        public TableCellRenderer getCellRenderer(int rowIndex, int colIndex) {

	    	TableCellRenderer ret = null;
	    	
	    	// Mapping the view index to the model index keeps a dragged column on its renderer;
	    	// e.g. if effect size (model 2) is moved to view position 0, colIndex 0 gives
	    	// modelIndex 2 and an ESCellRender.
	    	int modelIndex = convertColumnIndexToModel(colIndex);
	    	// Model column 1 is the moderator value, shown with two decimals.
	    	if (modelIndex == 1) {
    			ret = new DoubleTwoDecimalCellRender(getMyNumberFormatter());
    		} else if (modelIndex == 2) {
    			ret = new ESCellRender(getMyNumberFormatter());
    		} else if (modelIndex == 3) {
    			ret = new LLCellRender(getMyNumberFormatter());
    		} else if (modelIndex == 4) {
    			ret = new ULCellRender(getMyNumberFormatter());
    		} else if (modelIndex == 5) {
    			ret = new SigCellRender(getMyNumberFormatter());
    		} else if (modelIndex == 6) {
    			ret = new VarianceCellRender(getMyNumberFormatter());
    		} else if (modelIndex == 7) {
    			ret = new SECellRender(getMyNumberFormatter());
    		} else if (modelIndex == 8) {
				// Model columns 8 to 11 are the sample-size counts and all share the integer
				// renderer.
				ret = new IntegerCellRender(getMyNumberFormatter());
	    }  else if (modelIndex == 9) {
			ret = new IntegerCellRender(getMyNumberFormatter());
    		} else if (modelIndex == 10) {
    			ret = new IntegerCellRender(getMyNumberFormatter());
    		} else if (modelIndex == 11) {
    			ret = new IntegerCellRender(getMyNumberFormatter());
	    } else {
			// Column 0, the data-entry name, and any index past 11 fall back to the string
			// renderer; every call builds a new renderer object.
			ret = new StringCellRender(getMyNumberFormatter());
	    }
	    return ret;
	}
}
