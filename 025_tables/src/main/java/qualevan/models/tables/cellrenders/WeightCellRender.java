/*
 * Renderer for Double percentages. The grid shows the value with two decimals and a percent sign,
 * the tooltip shows it unscaled, and the clipboard gets it divided by 100. Null or other types
 * give empty text.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class WeightCellRender extends MyCellRender {

	public WeightCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}
	
	@Override
	public void setValue(Object value) {
		if (value == null) {
			super.setValue("");
			return;		
		}
		if (value instanceof Double) {
			// For example, 12.5 is shown as the two-decimal form of 12.5 followed by "%".
			super.setValue(myNumberFormatter.formatDouble((Double) value, 2) + "%");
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
			// Dividing by 100 turns a displayed 12.5% into 0.125, the fraction form of the same
			// percentage.
			return myNumberFormatter.formatInLang(((Double) value).doubleValue() / 100.0);
		}
		return "";
	}

}
