/*
 * Behaves exactly like SigCellRender: Double values shown with three decimals, blank otherwise.
 */
package qualevan.models.tables.cellrenders;

import formattazione.numeri.MyNumberFormatter;

public class ResidualSigCellRender extends SigCellRender{

	public ResidualSigCellRender(MyNumberFormatter myNumberFormatter) {
		super(myNumberFormatter);
	}
	
}
