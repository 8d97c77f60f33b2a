/*
 * Holds one comparison record of a topic, matching the COMPARISON table: an int id, free-text
 * name, description and note, and the owning topic's id. duplicate returns a new object with the
 * same field values, while copyFrom writes another instance's values into this one, id included,
 * so values can be copied out and copied back.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

/**
 * Comparisons sort and display by name, and can be copied field by field through SpeedyCopy.
 */
@SuppressWarnings("serial")
public class Comparison implements Serializable, Comparable<Comparison>, SpeedyCopy<Comparison> {

	private int id;
	private String name;
	private String description;
	private String note;
	/**
	 * Nullable; the Default row with id -1 that the database assembly inserts has no topic.
	 */
	private Long topicId;

	public Comparison() {
	}

	public Comparison(int id) {
		this.id = id;
	}

	public Comparison(int id, String name, String description, String note, Long topicId) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.note = note;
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

	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	@Override
	public void copyFrom(Comparison obj) {
		this.id = obj.getId();
		this.name = obj.getName();
		this.description = obj.getDescription();
		this.note = obj.getNote();
		this.topicId = obj.getTopicId();
	}

	@Override
	public String toString() {
		return this.getName();
	}

	@Override
	public int compareTo(Comparison t) {
		// Uses String.compareTo, so case counts ("Zeta" sorts before "alpha"), and a null name on
		// either side throws NullPointerException.
		return this.getName().compareTo(t.getName());
	}

	@Override
	public Comparison duplicate() {
		return new Comparison(id, name, description, note, topicId);
	}

}
