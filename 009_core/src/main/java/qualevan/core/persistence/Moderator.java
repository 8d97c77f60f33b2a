/*
 * Holds a moderator's descriptive fields, its type code and its system level, and adds static
 * helpers that normalise a newline-separated list of default values. Instances sort and display by
 * name. duplicate builds a new object from all eight fields, while copyFrom overwrites this one in
 * place. fixDefaultValues collapses blank lines, can sort the entries and drops repeated ones.
 * digestFilteredDefaultValuesFromAString only splits the text and joins it again in sorted order.
 */
package qualevan.core.persistence;

import java.io.Serializable;
import java.util.Arrays;

import qualevan.application.tools.SpeedyCopy;

public class Moderator implements Serializable, Comparable<Moderator>, SpeedyCopy<Moderator> {

    private int id;
    private String name;
    private String description;
    private Integer moderatortype;
    private String defvalues;
    private String note;
    private Long topicId;
    private String systemlevel;

    public static int categoricalType = 3;
    public static int integerType = 1;
    public static int continuousType = 2;
    public static String standardSystemLevel = "standard";
    public static String publicationYearSystemLevel = "publicationYear";
    public static String publicationTypeSystemLevel = "publicationType";

    public Moderator() {
    }

    /**
     * Sets only the id and system level, so name and every other field stay null. toString and
     * compareTo depend on the name.
     */
    public Moderator(int id, String systemlevel) {
        this.id = id;
        this.systemlevel = systemlevel;
    }

    public Moderator(int id, String name, String description, Integer moderatortype, String defvalues, String note, Long topicId, String systemlevel) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.moderatortype = moderatortype;
        this.defvalues = defvalues;
        this.note = note;
        this.topicId = topicId;
        this.systemlevel = systemlevel;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getModeratortype() {
        return this.moderatortype;
    }

    public void setModeratortype(Integer moderatortype) {
        this.moderatortype = moderatortype;
    }

    public String getDefvalues() {
        return this.defvalues;
    }

    public void setDefvalues(String defvalues) {
        this.defvalues = defvalues;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getTopicId() {
        return this.topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getSystemlevel() {
        return this.systemlevel;
    }

    public void setSystemlevel(String systemlevel) {
        this.systemlevel = systemlevel;
    }

    /**
     * Overwrites all eight fields, id included, so this object takes on the source's identity. The
     * argument must be non-null.
     */
    @Override
    public void copyFrom(Moderator moderator) {
        this.id = moderator.getId();
        this.name = moderator.getName();
        this.description = moderator.getDescription();
        this.moderatortype = moderator.getModeratortype();
        this.defvalues = moderator.getDefvalues();
        this.note = moderator.getNote();
        this.topicId = moderator.getTopicId();
        this.systemlevel = moderator.getSystemlevel();
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Case-sensitive order by name. A null name on either side throws NullPointerException.
     */
    public int compareTo(Moderator o) {
        return this.getName().compareTo(o.getName());
    }

    @Override
    public Moderator duplicate() {
        return new Moderator(id, name, description, moderatortype, defvalues, note, topicId, systemlevel);
    }

    /**
     * Throws NullPointerException for null input. For example, "b\n\nb\na" with reorder true
     * becomes "a\nb", and with reorder false it becomes "b\na".
     */
    public static String fixDefaultValues(String valueToFix, boolean reorder) {
        String correct = "";

        // collapse empty lines
        while (valueToFix.indexOf("\n\n") != -1) {
            valueToFix = valueToFix.replaceAll("\n\n", "\n");
        }

        // split drops trailing empty strings, so a final newline disappears. A leading newline
        // still yields an empty first element.
        String[] splitted = valueToFix.split("\n");
        // Sorting puts equal entries next to each other. Without it, the loop below removes only
        // repeats that are already consecutive.
        if (reorder) {
            Arrays.sort(splitted);
        }
        String acapo = "";
        // Starting at the empty string means an empty first entry, such as the one a leading
        // newline produces, matches and is skipped.
        String lastString = "";
        for (String tmp : splitted) {
            // Skips any entry equal to the one just kept. The newline separator is added only
            // after the first kept entry, so there is never a leading or trailing newline.
            if (!tmp.equals(lastString)) {
                correct += acapo + tmp;
                acapo = "\n";
                lastString = tmp;
            }
        }
        return correct;
    }

    /**
     * Null gives an empty array. Trailing empty entries are dropped by split, while empty entries
     * in the middle are kept.
     */
    public static String[] getDefaultValuesIntoArray(String values) {
        if (values == null) {
            return new String[0];
        }
        return values.split("\n");
    }

    public static String getDefaultValuesFromAnArray(String[] s) {
        String ret = "";
        // Sorts the caller's array in place, so the array passed in is reordered too.
        Arrays.sort(s);

        String acapo = "";
        // Joins the entries with newline separators and no trailing newline. An empty array gives
        // an empty result.
        for (String tmp : s) {
            ret += acapo;
            ret += tmp;
            acapo = "\n";
        }
        return ret;
    }

    /**
     * Unlike fixDefaultValues, this keeps duplicates and empty middle lines and accepts null. For
     * example, "b\n\na" becomes "\na\nb", and null becomes an empty string.
     */
    public static String digestFilteredDefaultValuesFromAString(String s) {
        return getDefaultValuesFromAnArray(getDefaultValuesIntoArray(s));
    }
}
