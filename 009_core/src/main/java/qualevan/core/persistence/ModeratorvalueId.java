/*
 * Composite key made of a moderator id and two long ids. It has value-based equals and hashCode,
 * plus the duplicate and copyFrom methods that Moderatorvalue uses to give copies their own key.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

@SuppressWarnings("serial")
public class ModeratorvalueId implements Serializable, SpeedyCopy<ModeratorvalueId> {

	private int moderatorId;
	private long studyId;
	private long longidgenId;

	public ModeratorvalueId() {
	}

	public ModeratorvalueId(int moderatorId, long studyId, long longidgenId) {
		this.moderatorId = moderatorId;
		this.studyId = studyId;
		this.longidgenId = longidgenId;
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

	public long getLongidgenId() {
		return this.longidgenId;
	}

	public void setLongidgenId(long longidgenId) {
		this.longidgenId = longidgenId;
	}

	@Override
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ModeratorvalueId))
			return false;
		ModeratorvalueId castOther = (ModeratorvalueId) other;
		
		// All three fields must match; the instanceof check above also rejects null, so the
		// earlier null test only returns sooner.
		return (this.getModeratorId() == castOther.getModeratorId())
				&& (this.getStudyId() == castOther.getStudyId())
				&& (this.getLongidgenId() == castOther.getLongidgenId());
	}

	@Override
	public int hashCode() {
		// Standard 17/37 fold over the three fields, consistent with equals. Each long is cast to
		// int, keeping only its low 32 bits. For moderatorId 2, studyId 5 and longidgenId 5:
		// 37*17+2=631, then 37*631+5=23352, then 37*23352+5=864029.
		int result = 17;
		
		result = 37 * result + this.getModeratorId();
		result = 37 * result + (int) this.getStudyId();
		result = 37 * result + (int) this.getLongidgenId();
		return result;
	}

	@Override
	public ModeratorvalueId duplicate() {
		return new ModeratorvalueId(moderatorId, studyId, longidgenId);
	}

	@Override
	public void copyFrom(ModeratorvalueId obj) {
		this.moderatorId = obj.getModeratorId();
		this.longidgenId = obj.getLongidgenId();
		this.studyId = obj.getStudyId();
	}
}
