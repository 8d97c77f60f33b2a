/*
 * Concrete numeric rule matching values at or above its lower limit, which stays unset unless
 * given later.
 */
package qualevan.moderatorrecode.apis;

import java.io.Serializable;

public class NumericalRole extends AbstractNumericalRole implements IRecodeRole, Serializable {

    public NumericalRole() {
    }

    public NumericalRole(String codedValue) {
        super(codedValue);
    }
}
