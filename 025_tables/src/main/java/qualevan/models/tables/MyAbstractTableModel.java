/*
 * Table model base whose column count and column names both come from getHeaders, and whose cells
 * are never editable.
 */
package qualevan.models.tables;

import javax.swing.table.AbstractTableModel;

public abstract class MyAbstractTableModel extends AbstractTableModel {
		
	public abstract String[] getHeaders();
	public abstract String[] getHeadersToolType();
	
	

	public MyAbstractTableModel() {
		super();
	}

	public String getColumnName(int columnIndex) {
		// An index past the end of getHeaders throws ArrayIndexOutOfBoundsException.
		return getHeaders()[columnIndex];
	}
	
	public int getColumnCount() {
		return getHeaders().length;
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

}
