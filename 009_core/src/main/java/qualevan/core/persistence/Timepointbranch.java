/*
 * Record linking a timepoint id to a comparison branch id under its own long id. duplicate creates
 * a new instance and copyFrom overwrites an existing one, each carrying all three fields.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

/**
 * Identifies a branch for a specific timepoint.
 */
@SuppressWarnings("serial")
public class Timepointbranch implements Serializable, SpeedyCopy<Timepointbranch>{

	/**
	 * Primitive long that defaults to 0 from the no-argument constructor, while timepointId and
	 * comparisonbranchId are wrappers that may stay null.
	 */
	private long id;
	private Integer timepointId;
	private Long comparisonbranchId;

	public Timepointbranch() {
	}

	public Timepointbranch(long id) {
		this.id = id;
	}

	public Timepointbranch(long id, Integer timepointId,
			Long comparisonbranchId) {
		this.id = id;
		this.timepointId = timepointId;
		this.comparisonbranchId = comparisonbranchId;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Integer getTimepointId() {
		return this.timepointId;
	}

	public void setTimepointId(Integer timepointId) {
		this.timepointId = timepointId;
	}

	public Long getComparisonbranchId() {
		return this.comparisonbranchId;
	}

	public void setComparisonbranchId(Long comparisonbranchId) {
		this.comparisonbranchId = comparisonbranchId;
	}

	@Override
	public Timepointbranch duplicate() {
		// Null ids are carried over as null, as in copyFrom.
		return new Timepointbranch(id, timepointId, comparisonbranchId);
	}

	@Override
	public void copyFrom(Timepointbranch obj) {
		// Null ids are carried over as null.
		this.comparisonbranchId = obj.getComparisonbranchId();
		// Each assignment reads only obj, so their order does not matter.
		this.id = obj.getId();
		this.timepointId = obj.getTimepointId();
	}

}
