/*
 * Topic record with a name, status text, type flag, last-modified time, description, note,
 * pre-analysis text and a version number. Status values and type flags are the static string and
 * int constants declared at the top. clone and copyFrom each carry over all nine instance fields,
 * and updateLastmodify stamps the current time.
 */
package qualevan.core.persistence;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class Topic implements Cloneable, Serializable {

	/**
	 * These status strings and the type flags below are static but not final, so an assignment to
	 * one changes the value every caller reads.
	 */
	public static String openedTopic = "opened";
	public static String closedTopic = "closed";
	
	// TOPICTYPE FLAG
	public static int standardTopicType = 1;
	public static int cronbachTopicType = 2;
	public static int oneGroupSummaryTopicType = 3;
	
	private long id;
	private Long lastmodify;
	private String name;
	private String status;
	private String description;
	private String note;
	private String preanalysis;
	private Integer topictype;
	/**
	 * Starts at 1.0 for the two short constructors. The full constructor overwrites it with its
	 * argument, which may be null.
	 */
	private Double version = 1.00;

	public Topic() {
	}

	public Topic(long id) {
		this.id = id;
	}

	public Topic(long id, Long lastmodify, String name, String preanalysis, String status, String description, String note, Integer topictype, Double version) {
		this.id = id;
		this.lastmodify = lastmodify;
		this.name = name;
		this.preanalysis = preanalysis;
		this.status = status;
		this.description = description;
		this.note = note;
		this.topictype = topictype;
		this.version = version;
	}

	public Integer getTopictype() {
		return topictype;
	}

	public void setTopictype(Integer topictype) {
		this.topictype = topictype;
	}

	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getLastmodify() {
		return this.lastmodify;
	}

	public void setLastmodify(Long lastmodify) {
		this.lastmodify = lastmodify;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getPreanalysis() {
		return this.preanalysis;
	}

	public void setPreanalysis(String preanalysis) {
		this.preanalysis = preanalysis;
	}
	
	public Double getVersion() {
		return version;
	}

	public void setVersion(Double version) {
		this.version = version;
	}

	/**
	 * Builds a new Topic through the full constructor rather than Object.clone, copying all nine
	 * fields by reference. The String, Long, Integer and Double values are immutable, so neither
	 * copy can change them for the other.
	 */
	public Topic clone() {
		return new Topic(id, lastmodify, name, preanalysis, status, description, note, topictype, version);
	}

	public void copyFrom(Topic obj) {
		this.id = obj.getId();
		this.name = obj.getName();
		this.description = obj.getDescription();
		this.note = obj.getNote();
		this.lastmodify = obj.lastmodify;
		this.preanalysis = obj.preanalysis;
		this.status = obj.status;
		this.topictype = obj.getTopictype();
		this.version = obj.getVersion();
	}

	/**
	 * Stores the current time as milliseconds since the epoch, taken from Date.getTime.
	 */
	public void updateLastmodify() {
		setLastmodify(new Date().getTime());

	}

	@Override
	public String toString() {
		return this.getName();
	}

}
