/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a field holding a number (or a whole number) written in the formatter's locale.
 */
package metaanalsysis.guiutil.guicheckers;

import java.text.ParseException;
import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public abstract class FieldNumberRole extends FieldRole {

    private final boolean integer;

    protected FieldNumberRole(JTextField field, Number value, MyNumberFormatter formatter, boolean integer) {
        super(field, value == null ? null
                : integer ? formatter.formatInLang(value.intValue()) : formatter.formatInLang(value.doubleValue()), formatter);
        this.integer = integer;
    }

    /** The rule on the number read. */
    protected abstract boolean accepts(double value);

    @Override
    public boolean isValid() {
        try {
            double value = formatter.parseDouble(field.getText());
            return (!integer || value == Math.rint(value)) && accepts(value);
        } catch (ParseException ex) {
            return false;
        }
    }

    @Override
    protected String fixedText() {
        return integer ? formatter.formatInLang(getIntegerValue()) : formatter.formatInLang(getDoubleValue());
    }
}
