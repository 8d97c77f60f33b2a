/*
 * Renderer for Integer cells that passes the int value to formatInLang for the display, the
 * tooltip and the clipboard, so all three show the same text. Null or any other type gives empty
 * text.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class IntegerCellRender extends MyCellRender {

	public IntegerCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}

	public void setValue(Object value) {
		if (value == null) {
			super.setValue("");
			return;		
		}	
		// Only an Integer matches, so a Long or Double value renders as a blank cell.
		if (value instanceof Integer) {
			super.setValue(myNumberFormatter.formatInLang(((Integer) value).intValue()));
		} else {
			super.setValue("");
		}
	}
	
	@Override
	public String toToolTip(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Integer) {
			return myNumberFormatter.formatInLang(((Integer) value).intValue());
		}
		return "";
	}

	@Override
	public String toClipboard(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Integer) {
			return myNumberFormatter.formatInLang(((Integer) value).intValue());
		}
		return "";
	}
	
}
