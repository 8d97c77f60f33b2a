/*
 * Base for recode rules: it holds the coded value a successful match yields and, by default,
 * rejects both string and numeric input, so subclasses override only the kind of match they
 * support.
 */
package qualevan.moderatorrecode.apis;

import java.io.Serializable;

public abstract class AbstractRole implements IRecodeRole, Serializable {

    public AbstractRole(String codedValue) {
        super();
        // Null is ignored, so the coded value stays the empty string.
        if (codedValue != null) {
            this.codedValue = codedValue;
        }
    }

    public AbstractRole() {
    }

    @Override
    public boolean match(String valueToRecode) {

        return false;

    }

    @Override
    public boolean match(double valueToRecode) {
        return false;

    }
    protected String codedValue = "";

    @Override
    public String getCodedValue() {
        return codedValue;
    }

    public void setCodedValue(String codedValue) {
        this.codedValue = codedValue;
    }
}
