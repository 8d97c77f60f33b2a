/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a sample size, a whole number of at least four.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldSampleSizeMaggioreUgualeA4Role extends FieldNumberRole {

    public FieldSampleSizeMaggioreUgualeA4Role(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, true);
    }

    @Override
    protected boolean accepts(double value) {
        return value >= 4;
    }
}
