/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a p value, greater than zero and at most one.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldPValueRole extends FieldNumberRole {

    public FieldPValueRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, false);
    }

    @Override
    protected boolean accepts(double value) {
        return value > 0 && value <= 1;
    }
}
