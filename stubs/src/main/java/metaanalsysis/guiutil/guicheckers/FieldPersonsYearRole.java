/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * person-years, a whole number not below zero.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldPersonsYearRole extends FieldNumberRole {

    public FieldPersonsYearRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, true);
    }

    @Override
    protected boolean accepts(double value) {
        return value >= 0;
    }
}
