/*
 * Links one subgroup to one study as a row of SUBGROUPBRANCH, whose two foreign keys each delete
 * the row by cascade; duplicate and copyFrom carry the id and both links.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

/**
 * Identifies a branch of a study for a subgroup.
 */
@SuppressWarnings("serial")
public class Subgroupbranch implements Serializable, SpeedyCopy<Subgroupbranch> {

	/**
	 * A long, matching the BIGINT key.
	 */
	private long id;
	/**
	 * Boxed Integer and Long, so either link may be null, as the SUBGROUPID and STUDYID columns
	 * allow.
	 */
	private Integer subgroupId;
	private Long studyId;

	public Subgroupbranch() {
	}

	public Subgroupbranch(long id) {
		this.id = id;
	}

	public Subgroupbranch(long id, Integer subgroupId, Long studyId) {
		this.id = id;
		this.subgroupId = subgroupId;
		this.studyId = studyId;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Integer getSubgroupId() {
		return this.subgroupId;
	}

	public void setSubgroupId(Integer subgroupId) {
		this.subgroupId = subgroupId;
	}

	public Long getStudyId() {
		return this.studyId;
	}

	public void setStudyId(Long studyId) {
		this.studyId = studyId;
	}

	@Override
	public Subgroupbranch duplicate() {
		return new Subgroupbranch(id, subgroupId, studyId);
	}

	@Override
	public void copyFrom(Subgroupbranch obj) {
		this.id = obj.getId();
		this.subgroupId = obj.getSubgroupId();
		this.studyId = obj.getStudyId();
	}

}
