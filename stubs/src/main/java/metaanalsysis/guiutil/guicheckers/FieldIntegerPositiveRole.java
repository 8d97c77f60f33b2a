/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a whole number not below zero.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldIntegerPositiveRole extends FieldNumberRole {

    public FieldIntegerPositiveRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, true);
    }

    @Override
    protected boolean accepts(double value) {
        return value >= 0;
    }
}
