/*
 * Holds an ordered list of recode rules and turns a raw moderator value into a coded string. The
 * recode methods search from the last rule back and return the coded value of the first rule that
 * matches, so later rules override earlier ones. The Moderatorvalue overload picks the string,
 * double or integer path from the moderator type. Static helpers turn the whole machine into
 * java.beans XML text and back, and normalise newline-separated value lists by sorting them and
 * dropping repeats.
 */
package qualevan.moderatorrecode.apis;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorvalue;

public class ModeratorRecodeMachine implements Serializable {

    protected ArrayList<IRecodeRole> roles = new ArrayList<IRecodeRole>();

    public ArrayList<IRecodeRole> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<IRecodeRole> roles) {
        this.roles = roles;
    }

    /**
     * Scans in list order, unlike recode, and returns the rule itself rather than its code, or
     * null if none match.
     */
    public IRecodeRole match(String valueToRecode) {
        for (IRecodeRole x : getRoles()) {
            if (x.match(valueToRecode)) {
                return x;
            }
        }

        return null;
    }

    /**
     * Returns the last rule matched before the first one that fails; with ascending lower limits
     * 0, 10, 20 and value 15, rules 0 and 10 match, 20 fails, so the 10 rule is returned. If the
     * first rule fails it is still returned, and an empty list gives null.
     */
    public IRecodeRole match(double valueToRecode) {
        IRecodeRole last = getRoles().isEmpty() ? null : getRoles().get(0);
        for (IRecodeRole x : getRoles()) {
            if (!(x.match(valueToRecode))) {
                return last;
            }
            last = x;

        }
        return last;
    }

    public String recode(String value) {
        if (value == null) {
            return null;
        }
        // later roles take precedence, so search from the end
        List<IRecodeRole> list = new ArrayList<IRecodeRole>();
        list.addAll(roles);
        Collections.reverse(list);
        for (IRecodeRole r : list) {
            if (r.match(value)) {
                return r.getCodedValue();
            }
        }
        return null;
    }

    public String recode(Integer value) {
        if (value != null) {
            // Integers go through the double path, so rules that only match strings never match
            // them.
            return recode(new Double(value.intValue()));
        }
        return null;
    }

    public String recode(Double value) {
        if (value == null) {
            return null;
        }
        List<IRecodeRole> list = new ArrayList<IRecodeRole>();
        list.addAll(roles);
        Collections.reverse(list);
        // With limits 0, 10 and 20, reversed order tests 20 first; value 15 fails it, matches 10
        // and returns that rule's code.
        for (IRecodeRole r : list) {
            if (r.match(value.doubleValue())) {
                return r.getCodedValue();
            }
        }
        return null;
    }

    public String recode(Moderatorvalue moderatorvalue) {
        Integer moderatortype = moderatorvalue.getModeratortype();
        // Types other than categorical or continuous fall through to the integer value.
        if (moderatortype.intValue() == Moderator.categoricalType) {
            return recode(moderatorvalue.getCategoricalvalue());
        } else if (moderatortype.intValue() == Moderator.continuousType) {
            return recode(moderatorvalue.getContinuousvalue());
        } else {
            return recode(moderatorvalue.getIntegervalue());
        }
    }

    public static String toSerializedObject(ModeratorRecodeMachine rm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // XMLEncoder writes UTF-8 by default, which is why the bytes are decoded as UTF-8 below.
        XMLEncoder xmlEncoder = new XMLEncoder(baos);
        xmlEncoder.writeObject(rm);
        xmlEncoder.close();
        return new String(baos.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Reverses toSerializedObject; any other top-level object in the XML causes a
     * ClassCastException at the cast.
     */
    public static ModeratorRecodeMachine toModeratorRecodingMachine(String rm) {
        InputStream is = null;
        try {
            is = new ByteArrayInputStream(rm.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(ModeratorRecodeMachine.class.getName()).log(Level.SEVERE, null, ex);
        }
        XMLDecoder d = new XMLDecoder(is);
        Object result = d.readObject();
        d.close();
        return (ModeratorRecodeMachine) result;
    }

    public static String[] transformMatchValuesFromStringToStringArray(String values) {
        // Normalising before splitting means the array comes back sorted, without repeats or empty
        // entries.
        return split(fixValues(values));
    }

    public static String transformMatchValuesFromStringArrayToString(String[] values) {
        return fixValues(join(values));
    }

    /**
     * Collapses doubled newlines, sorts the entries and keeps one copy of each; e.g. "b\n\na\nb"
     * becomes "b\na\nb", sorts to a, b, b and yields "a\nb".
     */
    public static String fixValues(String values) {
        String correct = "";
        values = values.replaceAll("\n\n", "\n");
        String[] splitted = split(values);
        Arrays.sort(splitted);
        String acapo = "";
        String lastString = "";
        for (String tmp : splitted) {
            // Because lastString starts empty, empty entries, which sort first, are skipped as
            // well as repeats.
            if (!tmp.equals(lastString)) {
                correct = correct + acapo + tmp;
                acapo = "\n";
                lastString = tmp;
            }

        }
        return correct;
    }

    public static String[] split(String values) {
        // String.split drops trailing empty strings, so "a\n" yields a single element.
        return values.split("\n");
    }

    public static String join(String[] values) {
        String correct = "";
        String acapo = "";
        for (String tmp : values) {
            // The separator goes only between entries, so the result has no trailing newline.
            correct = correct + acapo + tmp;
            acapo = "\n";
        }
        return correct;
    }
}
