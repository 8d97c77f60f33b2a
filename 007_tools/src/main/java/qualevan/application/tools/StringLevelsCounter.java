/*
 * Counts how often each string occurs, keeping keys in natural String order as a TreeMap. It
 * renders the counts either as HTML in key order or as a plain-text report sorted from highest to
 * lowest count, where each count is shown against the total from conta().
 */
package qualevan.application.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class StringLevelsCounter extends TreeMap<String, Integer> {

    /**
     * Increments the count for value, starting at 1 for a new key; a key that maps to null is also
     * reset to 1.
     */
    public void addStringKey(String value) {
        if (containsKey(value)) {
            Integer get = get(value);
            if (get == null) {
                put(value, 1);
            } else {
                put(value, get + 1);
            }
        } else {
            put(value, 1);
        }
    }

    public int getKeyCount(String value) {
        Integer get = get(value);
        if (get == null) {
            return 0;
        }
        return get;
    }

    public String toHtmlString() {
        String ret = "<html>";
        String aCapo = "";
        // Entries follow key order and are separated by <br/>; an empty counter yields
        // "<html></html>".
        for (String key : this.keySet()) {
            ret = ret + aCapo + key + ": " + get(key) + " instances";
            aCapo = "<br/>";
        }
        return ret + "</html>";
    }

    public String toReportString() {
        String ret = "";
        // Example: {a=2, b=5} gives "\n   - b (5/7)     \n   - a (2/7)     "; conta() is
        // recomputed for every key.
        for (String key : getKeysDaGrandeAPiccola()) {
            ret = ret + "\n   - " + key + " (" + get(key) + "/" + conta() + ")     ";
        }
        return ret;
    }

    public int conta() {
        int k = 0;
        for (String key : this.keySet()) {
            k += this.get(key);
        }
        return k;
    }

    // Keys ordered from the highest count to the lowest
    public List<String> getKeysDaGrandeAPiccola() {
        List<String> ret = new ArrayList<String>();
        // Each pass picks the largest count not yet taken; the strict > keeps ties in key order,
        // so {a=2, b=5, c=2} gives [b, a, c].
        for (int i = 0; i < this.keySet().size(); i++) {
            int c = -1;
            String questa = "";
            for (String s : this.keySet()) {
                if (this.get(s) > c && !ret.contains(s)) {
                    c = this.get(s);
                    questa = s;
                }
            }
            ret.add(questa);
        }
        return ret;
    }
}
