/*
 * Renderer for Double cells. The grid shows three decimals, and tooltip and clipboard text use
 * formatInLang on the full value. Null or other types give empty text.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class SigCellRender extends MyCellRender {

	public SigCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}

	public void setValue(Object value) {
		if (value == null) {
			super.setValue("");
			return;		
		}
		if (value instanceof Double) {
			// Three decimals here instead of two is the only way the display differs from
			// DoubleTwoDecimalCellRender.
			super.setValue(myNumberFormatter.formatDouble((Double) value, 3));
		} else {
			super.setValue("");
		}
	}
	
	@Override
	public String toToolTip(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Double) {
			return myNumberFormatter.formatInLang(((Double) value).doubleValue());
		}
		return "";
	}
	
	@Override
	public String toClipboard(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Double) {
			return myNumberFormatter.formatInLang(((Double) value).doubleValue());
		}
		return "";
	}

}
