/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers):
 * a text that is not blank.
 */
package metaanalsysis.guiutil.guicheckers;

import javax.swing.JTextField;

public class StringNotNullRole extends FieldRole {

    public StringNotNullRole(JTextField field, String value) {
        super(field, value, null);
    }

    @Override
    public boolean isValid() {
        return !field.getText().trim().isEmpty();
    }
}
