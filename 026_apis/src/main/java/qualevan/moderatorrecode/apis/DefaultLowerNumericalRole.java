/*
 * Numeric rule whose lower limit is the most negative finite double, so it matches every finite
 * value and serves as a catch-all.
 */
package qualevan.moderatorrecode.apis;

import java.io.Serializable;

public class DefaultLowerNumericalRole extends AbstractNumericalRole implements IRecodeRole, Serializable {

    public DefaultLowerNumericalRole() {
        lowerLimit = -Double.MAX_VALUE;
    }

    public DefaultLowerNumericalRole(String codedValue) {
        super(codedValue);
        lowerLimit = -Double.MAX_VALUE;
    }
}
