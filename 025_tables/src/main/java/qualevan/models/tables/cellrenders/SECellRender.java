/*
 * Behaves exactly like DoubleTwoDecimalCellRender: Double values shown with two decimals.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class SECellRender extends DoubleTwoDecimalCellRender{

	public SECellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}
	
}
