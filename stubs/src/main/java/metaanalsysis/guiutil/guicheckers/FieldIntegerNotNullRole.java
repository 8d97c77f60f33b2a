/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * any whole number.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldIntegerNotNullRole extends FieldNumberRole {

    public FieldIntegerNotNullRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, true);
    }

    @Override
    protected boolean accepts(double value) {
        return true;
    }
}
