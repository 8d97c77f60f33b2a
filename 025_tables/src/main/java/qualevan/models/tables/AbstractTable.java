/*
 * Base Swing table that pairs a MyAbstractTableModel with a MyNumberFormatter and sets up a
 * gridded, bordered, optionally sortable grid with single-cell selection. Subclasses choose a
 * renderer for each cell through getCellRenderer. When that renderer is a MyCellRender, its
 * toToolTip supplies the cell tooltip, and header tooltips come from the model's
 * getHeadersToolType. After construction, the only key listener on the table is an ExcelAdapter
 * built over this table.
 */
package qualevan.models.tables;

import formattazione.numeri.MyNumberFormatter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import qualevan.models.tables.cellrenders.MyCellRender;

public abstract class AbstractTable extends JTable {
	
	/**
	 * Public, static and not final, so one change here applies to every table built afterwards;
	 * each constructor reads it only once.
	 */
	public static Dimension intercellSpacing = new Dimension(5, 5);
	
	/**
	 * Same model object passed to super, kept with its own type so the header tooltip code can
	 * call getHeadersToolType without casting getModel().
	 */
	MyAbstractTableModel tm;

	private final MyNumberFormatter myNumberFormatter;

	public AbstractTable(MyAbstractTableModel tm, MyNumberFormatter myNumberFormatter) {
		this(tm, true, false, myNumberFormatter);
	}
	
	public AbstractTable(MyAbstractTableModel tm, boolean sortable, MyNumberFormatter myNumberFormatter) {
		this(tm, sortable, false, myNumberFormatter);
	}		

	/**
	 * The shorter constructors delegate here with verticalAlign false, and the two-argument form
	 * also passes sortable true.
	 */
	public AbstractTable(MyAbstractTableModel tm, boolean sortable, boolean verticalAlign, MyNumberFormatter myNumberFormatter) {
		super(tm);
		this.tm = tm;
		this.myNumberFormatter = myNumberFormatter;

		
		setFillsViewportHeight(true);
		setGridColor(Color.GRAY);
		setShowGrid(true);
		// When sortable is true, JTable installs a row sorter, so view row order can differ from
		// model row order.
		setAutoCreateRowSorter(sortable);
		setCellSelectionEnabled(true);
		setBorder(new LineBorder(Color.BLACK, 1));
		setIntercellSpacing(intercellSpacing);
		
		
		TableCellRenderer defaultRenderer = getTableHeader().getDefaultRenderer();

	
		
		// replace the default key handling with the Excel-style copy/paste adapter
		KeyListener[] keyListeners = getKeyListeners();
		// Runs after super(tm) so that every listener present by now is dropped, leaving
		// ExcelAdapter as the only key listener.
		for (KeyListener c : keyListeners) {
			removeKeyListener(c);
		}
		addKeyListener(new ExcelAdapter(this));
		
	}

	@Override
	public abstract TableCellRenderer getCellRenderer(int rowIndex, int columnIndex);
		
	public abstract MyCellRender getMyCellRenderer(int rowIndex, int columnIndex);
	
	/**
	 * Returns an empty string, never null, when the pointer is outside any cell or the renderer is
	 * not a MyCellRender. The value passed on is read with view indices, so a sorted or moved
	 * column still yields the cell that is under the pointer.
	 */
	public String getToolTipText(MouseEvent me) {
		java.awt.Point p = me.getPoint();
		int rowIndex = rowAtPoint(p);
		int colIndex = columnAtPoint(p);
		if (rowIndex < 0 || colIndex < 0) {
			return "";
		}
		int realColumnIndex = convertColumnIndexToModel(colIndex);		
		TableCellRenderer cellRenderer = getCellRenderer(rowIndex, colIndex);
		if (cellRenderer instanceof MyCellRender) {
			return ((MyCellRender) cellRenderer).toToolTip(getValueAt(rowIndex, colIndex));
		}
		return "";
	}


	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel) {
			@Override
			public String getToolTipText(MouseEvent e) {
				String tip = null;
				java.awt.Point p = e.getPoint();
				int index = columnModel.getColumnIndexAtX(p.x);
				int realIndex = columnModel.getColumn(index)
						.getModelIndex();

				// Indexed by model column, so the array needs one entry per model column, and a
				// dragged column keeps its own tip.
				String[] headersToolType = tm.getHeadersToolType();
				return headersToolType[realIndex];
			}
		};
	}

	public MyAbstractTableModel getTm() {
		return tm;
	}

	public MyNumberFormatter getMyNumberFormatter() {
		return myNumberFormatter;
	}
	
	

}
