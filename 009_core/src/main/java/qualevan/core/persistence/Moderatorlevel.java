/*
 * Pairs a ModeratorlevelId key with an Integer level. The static fields number the levels from 1
 * for study to 5 for outcomebranch.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

public class Moderatorlevel implements Serializable, SpeedyCopy<Moderatorlevel> {

    public static int studyLevel = 1;
    public static int subgroupbranchLevel = 2;
    public static int comparisonbranchLevel = 3;
    public static int timepointbranchLevel = 4;
    public static int outcomebranchLevel = 5;

    private ModeratorlevelId id;
    private Integer moderatorlevel;

    public Moderatorlevel() {
    }

    public Moderatorlevel(ModeratorlevelId id) {
        this.id = id;
    }

    public Moderatorlevel(ModeratorlevelId id, Integer moderatorlevel) {
        this.id = id;
        this.moderatorlevel = moderatorlevel;
    }

    public ModeratorlevelId getId() {
        return this.id;
    }

    public void setId(ModeratorlevelId id) {
        this.id = id;
    }

    public Integer getModeratorlevel() {
        return this.moderatorlevel;
    }

    public void setModeratorlevel(Integer moderatorlevel) {
        this.moderatorlevel = moderatorlevel;
    }

    /**
     * Duplicates the id as well, so the copy shares no mutable key with this object. The id and
     * the level must both be non-null, or this throws NullPointerException.
     */
    public Moderatorlevel duplicate() {
        return new Moderatorlevel(getId().duplicate(), moderatorlevel.intValue());
    }

    /**
     * Copies into the existing id object instead of replacing it. This keeps the key instance, but
     * this.id, obj's id and obj's level must all be non-null.
     */
    public void copyFrom(Moderatorlevel obj) {
        id.copyFrom(obj.getId());
        moderatorlevel = obj.getModeratorlevel().intValue();
    }
}
