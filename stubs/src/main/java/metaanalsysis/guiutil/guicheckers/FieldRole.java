/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers),
 * which no registry serves: a role ties a text field to the rule its text must follow; GuiChecker
 * marks a field whose text breaks its rule.
 */
package metaanalsysis.guiutil.guicheckers;

import java.awt.Color;
import java.text.ParseException;
import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public abstract class FieldRole {

    private static final Color INVALID_BACKGROUND = new Color(255, 200, 200);
    protected final JTextField field;
    protected final MyNumberFormatter formatter;
    private final Color background;

    /** Writes the initial text (empty for null) into the field. */
    protected FieldRole(JTextField field, String initialText, MyNumberFormatter formatter) {
        this.field = field;
        this.formatter = formatter;
        this.background = field.getBackground();
        field.setText(initialText == null ? "" : initialText);
    }

    public JTextField getField() {
        return field;
    }

    /** Whether the field's text follows the rule. */
    public abstract boolean isValid();

    /** The written form of a valid field's text. */
    protected String fixedText() {
        return field.getText().trim();
    }

    /** Marks the field valid or not; with fix, a valid text is rewritten in its written form. */
    boolean check(boolean fix) {
        boolean valid = isValid();
        if (valid && fix && !fixedText().equals(field.getText())) {
            field.setText(fixedText());
        }
        field.setBackground(valid ? background : INVALID_BACKGROUND);
        return valid;
    }

    /** Gives the field back its own background. */
    void unmark() {
        field.setBackground(background);
    }

    public double getDoubleValue() {
        try {
            return formatter.parseDouble(field.getText());
        } catch (ParseException ex) {
            throw new NumberFormatException(field.getText());
        }
    }

    public int getIntegerValue() {
        return (int) Math.round(getDoubleValue());
    }
}
