/*
 * Renderer for Double cells. The grid shows the value with two decimals, while tooltip and
 * clipboard text use the formatter's formatInLang on the full value. Null or non-Double values
 * give empty text in all three cases.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class DoubleTwoDecimalCellRender extends MyCellRender {

	public DoubleTwoDecimalCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}

	public void setValue(Object value) {
		if (value == null) {
			super.setValue("");
			return;		
		}	
		// Only a Double matches, so an Integer or Float model value renders as a blank cell.
		if (value instanceof Double) {
			super.setValue(myNumberFormatter.formatDouble((Double) value, 2));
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

	/**
	 * quando si aggiunge al clipboard: serve per mettere su excel un numero
	 */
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
