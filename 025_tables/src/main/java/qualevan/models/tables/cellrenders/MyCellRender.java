/*
 * Common base for the table renderers. It right-aligns cell text, holds the formatter that
 * subclasses use, and declares the tooltip and clipboard text hooks; AbstractTable calls toToolTip
 * for cell tooltips.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public abstract class MyCellRender extends DefaultTableCellRenderer {
	
	protected final MyNumberFormatter myNumberFormatter;
	
	public MyCellRender(MyNumberFormatter myNumberFormatter) {
		super();
		setHorizontalAlignment(SwingConstants.RIGHT);
		this.myNumberFormatter = myNumberFormatter;
	}
	
	/**
	 * Both hooks receive the raw model value, not the text shown in the cell.
	 */
	public abstract String toToolTip(Object value);
	public abstract String toClipboard(Object value);

}
