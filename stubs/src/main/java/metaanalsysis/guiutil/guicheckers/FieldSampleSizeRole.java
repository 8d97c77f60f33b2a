/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a sample size, a whole number of at least one.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldSampleSizeRole extends FieldNumberRole {

    public FieldSampleSizeRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, true);
    }

    @Override
    protected boolean accepts(double value) {
        return value >= 1;
    }
}
