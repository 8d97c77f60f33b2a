/*
 * Checks the text copied from a cell selection, and that Ctrl+C is consumed.
 */
package qualevan.models.tables;

import static org.junit.Assert.*;

import formattazione.numeri.MyNumberFormatter;
import java.awt.event.KeyEvent;
import java.math.RoundingMode;
import java.util.Locale;
import javax.swing.JTable;
import org.junit.Test;
import qualevan.models.tables.cellrenders.DoubleTwoDecimalCellRender;

public class ExcelAdapterTest {

    @Test
    public void copiesTheSelectedCellsAsTheRenderersClipboardText() {
        JTable t = new JTable(new Object[][]{{1.23456, 2.0, "x"}, {3.5, null, "y"}}, new Object[]{"a", "b", "c"});
        t.setDefaultRenderer(Object.class, new DoubleTwoDecimalCellRender(new MyNumberFormatter(Locale.US, false, RoundingMode.HALF_UP)));
        t.setCellSelectionEnabled(true);
        t.setRowSelectionInterval(0, 1);
        t.setColumnSelectionInterval(0, 1);
        // Columns a and b of both rows are copied. The renderer's clipboard text keeps every digit
        // of 1.23456, writes 2.0 as "2" and null as nothing, and column c is left out because it
        // is not selected.
        assertEquals("1.23456\t2\n3.5\t\n", new ExcelAdapter(t).copySelection());
        // Ctrl+C is consumed, so the table's own copy does not overwrite the clipboard afterwards
        KeyEvent ctrlC = new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c');
        new ExcelAdapter(t).keyPressed(ctrlC);
        assertTrue(ctrlC.isConsumed());
    }
}
