/*
 * Drives the special-commands panel through its controller: it types a command, fills the output
 * area, presses the button and checks the rewritten text.
 */
package qualevan.optionpanel.specialcommands;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;
import org.openide.util.Lookup;

public class SpecialcommandsPanelTest {

    @Test
    public void checkkeysRefusesEveryLine() {
        Container panel = (Container) new SpecialcommandsOptionsPanelController().getComponent(Lookup.EMPTY);
        find(panel, JTextField.class).setText("checkkeys");
        JTextArea output = find(panel, JTextArea.class);
        // Two input lines. The expected result prints each one again after a newline, followed by
        // false.
        output.setText("0123abcd5e\nffffffff00");
        find(panel, JButton.class).doClick();
        assertEquals("\n0123abcd5e false\nffffffff00 false", output.getText());
    }

    // Direct children first: the scroll pane's own buttons must not be taken for the panel's.
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        for (Component child : c.getComponents()) {
            // Recurses into nested containers only after every direct child has been checked, and
            // returns null when no match exists anywhere.
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
