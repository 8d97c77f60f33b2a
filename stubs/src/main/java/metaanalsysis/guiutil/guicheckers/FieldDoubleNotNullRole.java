/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * any number.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldDoubleNotNullRole extends FieldNumberRole {

    public FieldDoubleNotNullRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, false);
    }

    @Override
    protected boolean accepts(double value) {
        return true;
    }
}
