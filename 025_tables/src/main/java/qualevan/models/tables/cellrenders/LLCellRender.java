/*
 * Behaves exactly like DoubleTwoDecimalCellRender: Double values shown with two decimals.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class LLCellRender extends DoubleTwoDecimalCellRender{

	public LLCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}
	
}
