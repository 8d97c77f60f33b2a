/*
 * Contract for a recode rule: test a string or a number, and report the coded output.
 */
package qualevan.moderatorrecode.apis;

public interface IRecodeRole {

    boolean match(String valueToRecode);

    boolean match(double valueToRecode);

    public String getCodedValue();
}
