/*
 * Holds one preanalysis record of a topic as stored in the PREANALYSIS table, where FILTER is a
 * CLOB column. It has the same six fields as Project; duplicate returns a separate object with
 * equal values, and copyFrom writes every field of another instance, the id too, over this one.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

/**
 * A named analysis of a topic; its settings are kept as a serialized filter.
 */
@SuppressWarnings("serial")
public class Preanalysis implements Serializable, IAnalysable, SpeedyCopy<Preanalysis> {

	private int id;
	private String name;
	private String description;
	private String note;
	/**
	 * Kept as opaque text: this class neither parses nor checks it.
	 */
	private String filter;
	/**
	 * Nullable; in the table TOPICID references TOPIC with ON DELETE CASCADE, so removing the
	 * topic removes this row.
	 */
	private Long topicId;

	public Preanalysis() {
	}

	public Preanalysis(int id) {
		this.id = id;
	}

	public Preanalysis(int id, String name, String description, String note, String filter, Long topicId) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.note = note;
		this.filter = filter;
		this.topicId = topicId;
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

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getFilter() {
		return this.filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public Long getTopicId() {
		return this.topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	public Preanalysis duplicate() {
		return new Preanalysis(id, name, description, note, filter, topicId);
	}

	public void copyFrom(Preanalysis obj) {
		this.id = obj.getId();
		this.name = obj.getName();
		this.description = obj.getDescription();
		this.note = obj.getNote();
		this.filter = obj.getFilter();
		this.topicId = obj.getTopicId();
	}

	@Override
	public String toString() {
		return this.getName();
	}

}
