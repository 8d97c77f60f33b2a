/*
 * Numeric recode rule that matches any value at or above its lower limit; a null limit matches
 * nothing. String input is parsed with Double.parseDouble first, so non-numeric text throws
 * NumberFormatException.
 */
package qualevan.moderatorrecode.apis;

import java.io.Serializable;

public abstract class AbstractNumericalRole extends AbstractRole implements IRecodeRole, Serializable {

    public AbstractNumericalRole(String codedValue, double lowerLimit) {
        super(codedValue);
        this.lowerLimit = lowerLimit;
    }

    public AbstractNumericalRole(String codedValue) {
        super(codedValue);        
    }

    public AbstractNumericalRole() {
    }
    /**
     * Null means no limit has been set, which makes every match fail.
     */
    protected Double lowerLimit = null;

    public Double getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(Double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    @Override
    public boolean match(String valueToRecode) {        
        return match(Double.parseDouble(valueToRecode)); 
    }

    @Override
    public boolean match(double valueToRecode) {       
        // With a limit of 10, both 10 and 12.5 match but 9.99 does not.
        if (lowerLimit != null) {
            return valueToRecode >= lowerLimit;
        } else {
            return false;
        }
    }
}
