/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a number not below zero.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldDoubleMaggioreOUgualeAZeroRole extends FieldNumberRole {

    public FieldDoubleMaggioreOUgualeAZeroRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, false);
    }

    @Override
    protected boolean accepts(double value) {
        return value >= 0;
    }
}
