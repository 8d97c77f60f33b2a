/*
 * Composite key made of a moderator id and a study id. It has value equality over both parts and a
 * matching hash, so it can key hash-based collections and Moderatorlevel rows.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

public class ModeratorlevelId implements Serializable, SpeedyCopy<ModeratorlevelId> {

    private int moderatorId;
    private long studyId;

    public ModeratorlevelId() {
    }

    public ModeratorlevelId(int moderatorId, long studyId) {
        this.moderatorId = moderatorId;
        this.studyId = studyId;
    }

    public int getModeratorId() {
        return this.moderatorId;
    }

    public void setModeratorId(int moderatorId) {
        this.moderatorId = moderatorId;
    }

    public long getStudyId() {
        return this.studyId;
    }

    public void setStudyId(long studyId) {
        this.studyId = studyId;
    }

    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof ModeratorlevelId)) {
            return false;
        }
        ModeratorlevelId castOther = (ModeratorlevelId) other;

        // Two keys are equal only when both the moderator id and the study id match.
        return (this.getModeratorId() == castOther.getModeratorId()) && (this.getStudyId() == castOther.getStudyId());
    }

    /**
     * Mixes the fields with the 17/37 scheme. The study id is cut to its low 32 bits, so ids that
     * differ only above bit 31 share a hash but stay unequal. For example, moderator 2 and study 3
     * give 37*17+2=631, then 37*631+3=23350.
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + this.getModeratorId();
        result = 37 * result + (int) this.getStudyId();
        return result;
    }

    public ModeratorlevelId duplicate() {
        return new ModeratorlevelId(moderatorId, studyId);
    }

    /**
     * Overwrites both parts in place. Moderatorlevel.copyFrom relies on this to keep its own id
     * object while taking another row's values.
     */
    public void copyFrom(ModeratorlevelId obj) {
        moderatorId = obj.getModeratorId();
        studyId = obj.getStudyId();
    }
}
