/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a standard deviation, greater than zero.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;

public class FieldDeviazioneStandardRole extends FieldNumberRole {

    public FieldDeviazioneStandardRole(JTextField field, Number value, MyNumberFormatter formatter) {
        super(field, value, formatter, false);
    }

    @Override
    protected boolean accepts(double value) {
        return value > 0;
    }
}
