package qualevan.models.tables;

import javax.swing.JTable;
import javax.swing.ToolTipManager;

/**
 * Common setup of the program's report tables.
 */
public class TableFunctions {

	/**
	 * Registers the table and its header with the tooltip manager, so the cell and header
	 * tooltips of AbstractTable are shown.
	 */
	public static void showToolTips(JTable table) {
		ToolTipManager.sharedInstance().registerComponent(table);
		if (table.getTableHeader() != null) {
			ToolTipManager.sharedInstance().registerComponent(table.getTableHeader());
		}
	}
}
