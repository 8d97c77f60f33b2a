/*
 * Renders a HeterogeneityTableModel, setting only the first column's preferred width and choosing
 * a renderer per model column with the table's number formatter.
 */
package qualevan.core.analysis.tables;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.table.TableCellRenderer;

import qualevan.core.analysis.panels.TablesGenerator;
import qualevan.models.tables.cellrenders.DoubleTwoDecimalCellRender;
import qualevan.models.tables.cellrenders.IntegerCellRender;
import qualevan.models.tables.cellrenders.SigCellRender;
import qualevan.models.tables.cellrenders.StringCellRender;

public class HeterogeneityTable extends AbstractAnalysisTable {

	public HeterogeneityTable(HeterogeneityTableModel model, MyNumberFormatter myNumberFormatter) {
		super(model, myNumberFormatter);
		
		getColumnModel().getColumn(0).setPreferredWidth(TablesGenerator.firstColumnWidth);
	}

	
	@Override
	public TableCellRenderer getCellRenderer(int rowIndex, int colIndex) {
			
		TableCellRenderer ret = null;
		
		// The renderer is chosen by the model index, not the view index, so reordered columns keep
		// their format.
		int modelIndex = convertColumnIndexToModel(colIndex);
		
		// Columns 1 and 4 to 6 show two decimals, column 2 shows integers and column 3 uses
		// SigCellRender. Column 0 and any other index fall back to strings, and every call builds
		// a new renderer.
		if (modelIndex == 1) {
			ret = new DoubleTwoDecimalCellRender(getMyNumberFormatter());
		} else if (modelIndex == 2) {
			ret = new IntegerCellRender(getMyNumberFormatter());
		} else if (modelIndex == 3) {
			ret = new SigCellRender(getMyNumberFormatter());
		} else if (modelIndex == 4) {
			ret = new DoubleTwoDecimalCellRender(getMyNumberFormatter());
		} else if (modelIndex == 5) {
			ret = new DoubleTwoDecimalCellRender(getMyNumberFormatter());
		} else if (modelIndex == 6) {
			ret = new DoubleTwoDecimalCellRender(getMyNumberFormatter());
		} else {
			ret = new StringCellRender(getMyNumberFormatter());
		}

		return ret;
	}
}
