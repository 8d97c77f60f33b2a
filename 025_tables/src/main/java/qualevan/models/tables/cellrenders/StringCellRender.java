/*
 * Left-aligned renderer for text cells; its tooltip and clipboard text is the value's toString, or
 * empty for null.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.SwingConstants;

public class StringCellRender extends MyCellRender{
	
	public StringCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
		// Replaces the right alignment set in MyCellRender's constructor, so it has to run after
		// super.
		setHorizontalAlignment(SwingConstants.LEFT);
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
