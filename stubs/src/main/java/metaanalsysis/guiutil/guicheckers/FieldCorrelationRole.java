/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a correlation, from -1 to 1.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldCorrelationRole extends FieldNumberRole {

    public FieldCorrelationRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, false);
    }

    @Override
    protected boolean accepts(double value) {
        return value >= -1 && value <= 1;
    }
}
