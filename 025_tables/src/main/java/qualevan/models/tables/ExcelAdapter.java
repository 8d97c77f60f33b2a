package qualevan.models.tables;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import qualevan.models.tables.cellrenders.MyCellRender;

/**
 * Ctrl+C copies the selected cells to the clipboard, cells separated by tabs and rows by new
 * lines, each cell written by its renderer's toClipboard (so a spreadsheet reads the numbers).
 */
public class ExcelAdapter extends KeyAdapter {

	private final JTable table;

	public ExcelAdapter(JTable table) {
		this.table = table;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_C && (e.isControlDown() || e.isMetaDown())) {
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(copySelection()), null);
			e.consume();
		}
	}

	/**
	 * The text of the selected cells.
	 */
	String copySelection() {
		int[] rows = table.getSelectedRows();
		int[] cols = table.getSelectedColumns();
		StringBuilder sb = new StringBuilder();
		for (int r : rows) {
			for (int c = 0; c < cols.length; c++) {
				if (c > 0) {
					sb.append('\t');
				}
				Object value = table.getValueAt(r, cols[c]);
				TableCellRenderer renderer = table.getCellRenderer(r, cols[c]);
				if (renderer instanceof MyCellRender) {
					sb.append(((MyCellRender) renderer).toClipboard(value));
				} else if (value != null) {
					sb.append(value);
				}
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
