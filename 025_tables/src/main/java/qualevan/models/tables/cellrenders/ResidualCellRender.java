/*
 * Behaves exactly like DoubleTwoDecimalCellRender: Double values shown with two decimals.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class ResidualCellRender extends DoubleTwoDecimalCellRender{

	public ResidualCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}
	
}
