/*
 * Base class for the analysis tables that passes the model, sort flag, vertical-alignment flag and
 * number formatter up to AbstractTable. It replaces an empty tooltip with a localized not-computed
 * warning and offers a typed lookup of the renderer picked for a cell.
 */
package qualevan.core.analysis.tables;

import formattazione.numeri.MyNumberFormatter;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import qualevan.models.tables.AbstractTable;
import qualevan.models.tables.MyAbstractTableModel;
import qualevan.models.tables.cellrenders.MyCellRender;

import org.openide.util.NbBundle;

public abstract class AbstractAnalysisTable extends AbstractTable {

	public AbstractAnalysisTable(MyAbstractTableModel model, MyNumberFormatter myNumberFormatter) {
		super(model, myNumberFormatter);
	}

	public AbstractAnalysisTable(MyAbstractTableModel model, boolean isSortable, MyNumberFormatter myNumberFormatter) {
		super(model, isSortable, myNumberFormatter);
	}

	public AbstractAnalysisTable(MyAbstractTableModel model, boolean isSortable, boolean doVerticalAlign, MyNumberFormatter myNumberFormatter) {
		super(model, isSortable, doVerticalAlign, myNumberFormatter);
	}

	
        @Override
	public String getToolTipText(MouseEvent e) {
		
		String ret = super.getToolTipText(e);
		
		// An empty tooltip from the parent is swapped for the bundle's "warning.notcomputed"
		// message, so the user sees the warning instead of nothing.
		if (ret.equals("")) {
			return NbBundle.getMessage(AbstractTable.class, "warning.notcomputed");
		}
		
		return ret;
	}
	
	
	/**
	 * Asks the subclass's getCellRenderer for the cell and returns that renderer cast to
	 * MyCellRender, or null when it is some other type.
	 */
	public MyCellRender getMyCellRenderer(int row, int column) {
		MyCellRender ret = null;
		
		TableCellRenderer cellRendered = getCellRenderer(row, column);
		
		if (cellRendered instanceof MyCellRender) {
			return (MyCellRender) cellRendered;
		}
		
		return ret;
	}
	
}
