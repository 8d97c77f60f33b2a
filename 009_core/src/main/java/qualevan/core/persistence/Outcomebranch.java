/*
 * Record that ties an outcome id and a timepoint branch id to an effect-size value kept as text,
 * under its own long id. duplicate builds a separate instance and copyFrom overwrites one in
 * place, and both take all four fields.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

/**
 * Identifies a branch for an outcome.
 */
@SuppressWarnings("serial")
public class Outcomebranch implements Serializable, SpeedyCopy<Outcomebranch> {

	/**
	 * Primitive long, so the no-argument constructor leaves it at 0 while outcomeId and
	 * timepointbranchId start as null.
	 */
	private long id;
	private Integer outcomeId;
	/**
	 * Stored as a String with no parsing or check here, so any text, or null, is accepted.
	 */
	private String effectsizevalue;
	private Long timepointbranchId;

	public Outcomebranch() {
	}

	public Outcomebranch(long id) {
		this.id = id;
	}

	public Outcomebranch(long id, Integer outcomeId, String effectsizevalue,
			Long timepointbranchId) {
		this.id = id;
		this.outcomeId = outcomeId;
		this.effectsizevalue = effectsizevalue;
		this.timepointbranchId = timepointbranchId;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Integer getOutcomeId() {
		return this.outcomeId;
	}

	public void setOutcomeId(Integer outcomeId) {
		this.outcomeId = outcomeId;
	}

	public String getEffectsizevalue() {
		return this.effectsizevalue;
	}

	public void setEffectsizevalue(String effectsizevalue) {
		this.effectsizevalue = effectsizevalue;
	}

	public Long getTimepointbranchId() {
		return this.timepointbranchId;
	}

	public void setTimepointbranchId(Long timepointbranchId) {
		this.timepointbranchId = timepointbranchId;
	}

	@Override
	public Outcomebranch duplicate() {
		// Accepts null outcomeId and timepointbranchId, like copyFrom.
		return new Outcomebranch(id, outcomeId, effectsizevalue, timepointbranchId);
	}

	@Override
	public void copyFrom(Outcomebranch obj) {
		// Each assignment reads only obj, so the order of these four lines does not matter.
		this.effectsizevalue = obj.getEffectsizevalue();
		this.id = obj.getId();
		// A null outcomeId or timepointbranchId is copied as is, as in duplicate().
		this.outcomeId = obj.getOutcomeId();
		this.timepointbranchId = obj.getTimepointbranchId();
	}

}
