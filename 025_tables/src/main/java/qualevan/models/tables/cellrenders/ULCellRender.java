/*
 * Behaves exactly like DoubleTwoDecimalCellRender: Double values shown with two decimals.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class ULCellRender extends DoubleTwoDecimalCellRender{

	public ULCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}
	
}
