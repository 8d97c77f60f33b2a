/*
 * Categorical rule that matches a string exactly equal to one of its accepted values; numeric
 * input never matches, because the inherited numeric match returns false.
 */
package qualevan.moderatorrecode.apis;

import java.io.Serializable;

public class StringRole extends AbstractCategoricalRole implements IRecodeRole, Serializable {

    public StringRole() {
    }

    public StringRole(String codedValue) {
        super(codedValue);
    }

    public StringRole(String codedValue, String[] matchedValue) {
        super(codedValue, matchedValue);
    }

    @Override
    public boolean match(String valueToRecode) {
        for (String x : this.matchedValue) {
            // Comparison is exact and case-sensitive; no trimming or normalising is done.
            if (x.equals(valueToRecode)) {
                return true;
            }
        }
        return false;

    }
}
