/*
 * Behaves exactly like DoubleTwoDecimalCellRender: Double values shown with two decimals.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class ESCellRender extends DoubleTwoDecimalCellRender{

	public ESCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}
	
}
