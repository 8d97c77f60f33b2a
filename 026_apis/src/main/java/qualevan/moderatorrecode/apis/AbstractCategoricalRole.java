/*
 * Stores the coded value a categorical recode rule produces, together with the raw values it
 * accepts. Matching on that list is left to subclasses; this class only holds, edits and prunes
 * the list. filterMatchedValues keeps only entries that also appear in a given list of allowed
 * values, in their current order.
 */
package qualevan.moderatorrecode.apis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class AbstractCategoricalRole extends AbstractRole implements IRecodeRole, Serializable{
    public AbstractCategoricalRole(String codedValue,String[] matchedValue) {
        super(codedValue);
        
        // A null array is ignored, so the list stays the empty default and loops over it never see
        // null.
        if (matchedValue != null)
        {
            this.matchedValue = matchedValue;
        }
    }
    public AbstractCategoricalRole(String codedValue) {
        super(codedValue);        
    }
    public AbstractCategoricalRole() {
    }    
        
    /**
     * Starts as an empty array rather than null, so roles built by the shorter constructors can be
     * looped over at once.
     */
    protected String[] matchedValue = new String[0];

    public String [] getMatchedValue() {
        return matchedValue;
    }
    public void setMatchedValue(String[] matchedValue) {
        this.matchedValue = matchedValue;
    }
    public String getMatchedValue(int index)
    {        
        return matchedValue[index];
    }
    public void setMatchedValue(int index, String newMatchedValue)
    {        
        matchedValue[index] = newMatchedValue;
    }
    /**
     * Keeps each entry that also appears in defaultValues, in its existing order; e.g. matched
     * {a,b,c} with defaults {c,a} becomes {a,c}.
     */
    public void filterMatchedValues(String[] defaultValues)
    {        
        ArrayList<String> newMatched = new ArrayList<String>();
        ArrayList<String> def = new ArrayList<String>();
        def.addAll(Arrays.asList(defaultValues));
        
        for (String s:getMatchedValue())
        {
            if(def.contains(s))
            {
                newMatched.add(s);
            }
        }
        // Replaces the array instead of editing it in place, so its length can shrink.
        setMatchedValue(newMatched.toArray(new String[0]));
    }
}
