/*
 * Holds a named recoding attached to a moderator id, with free-text recoding-machine, description
 * and note fields. It copies itself in two ways: clone builds a new object through the full
 * constructor, and copyFrom overwrites every field of an existing one. Instances display and sort
 * by name.
 */
package qualevan.core.persistence;

import java.io.Serializable;

public class Moderatorrecode implements Serializable, Cloneable, Comparable<Moderatorrecode> {

    private long id;
    private String name;
    private String moderatorrecodingmachine;
    private String description;
    private String note;
    private Integer moderatorId;

    public Moderatorrecode() {
    }

    /**
     * Sets only the id, so the name stays null, and toString and compareTo depend on the name.
     */
    public Moderatorrecode(long id) {
        this.id = id;
    }

    public Moderatorrecode(long id, String name, String moderatorrecodingmachine, String description, String note, Integer moderatorId) {
        this.id = id;
        this.name = name;
        this.moderatorrecodingmachine = moderatorrecodingmachine;
        this.description = description;
        this.note = note;
        this.moderatorId = moderatorId;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModeratorrecodingmachine() {
        return this.moderatorrecodingmachine;
    }

    public void setModeratorrecodingmachine(String moderatorrecodingmachine) {
        this.moderatorrecodingmachine = moderatorrecodingmachine;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getModeratorId() {
        return this.moderatorId;
    }

    public void setModeratorId(Integer moderatorId) {
        this.moderatorId = moderatorId;
    }

    /**
     * Builds the copy through the constructor instead of Object.clone, so no
     * CloneNotSupportedException can arise. The covariant return type spares callers a cast.
     */
    @Override
    public Moderatorrecode clone() {
        return new Moderatorrecode(id, name, moderatorrecodingmachine, description, note, moderatorId);
    }

    /**
     * Overwrites all six fields, id included, so the target takes on the source's identity. The
     * argument must be non-null.
     */
    public void copyFrom(Moderatorrecode moderatorrecode) {
        id = moderatorrecode.getId();
        name = moderatorrecode.getName();
        description = moderatorrecode.getDescription();
        moderatorrecodingmachine = moderatorrecode.getModeratorrecodingmachine();
        note = moderatorrecode.getNote();
        moderatorId = moderatorrecode.getModeratorId();
    }

    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * Case-sensitive order by name. A null name on either side throws NullPointerException.
     */
    public int compareTo(Moderatorrecode t) {
        return this.getName().compareTo(t.getName());
    }
}
