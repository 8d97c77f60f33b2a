/*
 * Outcome record with an int id, a name, description, note, an optional topic id and four text
 * labels: two groups, an event and a non-event. Outcomes sort and print by name, since compareTo
 * and toString both use only that field. duplicate builds a new instance from all nine fields, and
 * copyFrom overwrites all nine in place. Both copy references, and String and Long values are
 * immutable, so neither object can alter the other's fields through them.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

@SuppressWarnings("serial")
public class Outcome implements Serializable, Comparable<Outcome>, SpeedyCopy<Outcome> {

	private int id;
	private String name;
	private String description;
	private String note;
	private Long topicId;
	private String groupa;
	private String groupb;
	private String event;
	private String nonevent;
	
	public Outcome() {
	}

	public Outcome(int id) {
		this.id = id;
	}

	public Outcome(int id, String name, String description, String note, Long topicId, String groupa, String groupb, String event, String nonevent) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.note = note;
		this.topicId = topicId;
		this.groupa = groupa;
		this.groupb = groupb;
		this.event = event;
		this.nonevent = nonevent;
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

	public String getGroupa() {
		return groupa;
	}

	public void setGroupa(String groupa) {
		this.groupa = groupa;
	}

	public String getGroupb() {
		return groupb;
	}

	public void setGroupb(String groupb) {
		this.groupb = groupb;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getNonevent() {
		return nonevent;
	}

	public void setNonevent(String nonevent) {
		this.nonevent = nonevent;
	}
	
	@Override
	public void copyFrom(Outcome obj) {
		this.id = obj.getId();
		this.name = obj.getName();
		this.description = obj.getDescription();
		this.note = obj.getNote();
		this.topicId = obj.getTopicId();
		// Reads the fields directly, which Java allows for another instance of the same class; the
		// values are the same ones the getters return.
		this.groupa = obj.groupa;
		this.groupb = obj.groupb;
		this.event = obj.event;
		this.nonevent = obj.nonevent;
	}
	
	@Override
	public String toString() {
		// Returns null when no name is set.
		return this.getName();
	}

	@Override
	public int compareTo(Outcome t) {
		// Orders by String.compareTo on the names, which is case-sensitive. Both names must be
		// non-null, or this throws NullPointerException. Two outcomes with the same name compare
		// as 0 whatever their ids.
		return this.getName().compareTo(t.getName());
	}

	@Override
	public Outcome duplicate() {
		return new Outcome(id, name, description, note, topicId, groupa, groupb, event, nonevent);
	}

}
