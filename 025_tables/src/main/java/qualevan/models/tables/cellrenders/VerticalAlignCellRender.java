/*
 * Renderer that shows any value through DefaultTableCellRenderer's own setValue and pins it to the
 * top of the cell. Tooltip and clipboard text are the value's toString, or empty for null.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.SwingConstants;

public class VerticalAlignCellRender extends MyCellRender {

	public VerticalAlignCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}
	
	@Override
	public void setValue(Object value) {
		super.setValue(value);
		// Set again on each call because one renderer component is reused to paint many cells.
		setVerticalAlignment(SwingConstants.TOP);
	}

	@Override
	public String toToolTip(Object value) {
		if (value == null) {
			return "";
		}
		return value.toString();
	}

	@Override
	public String toClipboard(Object value) {
		if (value == null) {
			return "";
		}
		return value.toString();
	}
}
