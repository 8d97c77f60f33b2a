/*
 * Holds one stored value of a moderator for a study, keyed by a composite ModeratorvalueId. The
 * value sits in one of three typed fields (categorical text, integer, continuous double),
 * alongside a type code and a note. getNumericalValue picks the numeric field by type code, while
 * hasSameValue and isNull look only at the three value fields. clone shares the same id object,
 * whereas duplicate and copyFrom give the copy its own id through ModeratorvalueId.duplicate.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

@SuppressWarnings("serial")
public class Moderatorvalue implements Serializable, SpeedyCopy<Moderatorvalue> {

	private ModeratorvalueId id;
	private Integer moderatortype;
	private String categoricalvalue;
	private Integer integervalue;
	private Double continuousvalue;
	private String note;

	public static final String PROP_NOTE = "note";
	public static final String PROP_INTEGERVALUE = "integervalue";
	public static final String PROP_CONTINUOUSVALUE = "continuousvalue";
	public static final String PROP_CATEGORICALVALUE = "categoricalvalue";

	public Moderatorvalue() {
	}

	public Moderatorvalue(ModeratorvalueId id) {
		this.id = id;
	}

	public Moderatorvalue(ModeratorvalueId id, Integer moderatortype,
			String categoricalvalue, Integer integervalue,
			Double continuousvalue, String note) {
		this.id = id;
		this.moderatortype = moderatortype;
		this.categoricalvalue = categoricalvalue;
		this.integervalue = integervalue;
		this.continuousvalue = continuousvalue;
		this.note = note;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getIntegervalue() {
		return integervalue;
	}

	public void setIntegervalue(Integer integervalue) {
		this.integervalue = integervalue;
	}

	public Double getContinuousvalue() {
		return continuousvalue;
	}

	/**
	 * Returns continuousvalue when the type code equals Moderator.continuousType. When it equals
	 * Moderator.integerType, the integer is widened to a Double, so 4 becomes 4.0. Any other type
	 * code, or a null integer, gives null; a set field that does not match the type is ignored.
	 */
	public Double getNumericalValue() {
		if (moderatortype == Moderator.continuousType) {
			return getContinuousvalue();
		} else if (moderatortype == Moderator.integerType) {
			if (getIntegervalue() == null) {
				return null;
			} else {
				return new Double(getIntegervalue());
			}
		} else {
			return null;
		}
	}

	public void setContinuousvalue(Double continuousvalue) {
		this.continuousvalue = continuousvalue;
	}

	public String getCategoricalvalue() {
		return categoricalvalue;
	}

	public void setCategoricalvalue(String categoricalvalue) {
		this.categoricalvalue = categoricalvalue;
	}

	public ModeratorvalueId getId() {
		return this.id;
	}

	public void setId(ModeratorvalueId id) {
		this.id = id;
	}

	public Integer getModeratortype() {
		return moderatortype;
	}

	public void setModeratortype(Integer moderatortype) {
		this.moderatortype = moderatortype;
	}

	/**
	 * Shallow copy: the new object shares this id instance, so a setter called on that id shows
	 * through both objects; duplicate gives an independent key.
	 */
	public Moderatorvalue clone() {
		return new Moderatorvalue(id, moderatortype, categoricalvalue,
				integervalue, continuousvalue, note);
	}

	@Override
	public void copyFrom(Moderatorvalue obj) {
		// Needs obj's id to be non-null, since duplicate is called on it.
		this.id = obj.getId().duplicate();
		this.categoricalvalue = obj.getCategoricalvalue();
		this.continuousvalue = obj.getContinuousvalue();
		this.integervalue = obj.getIntegervalue();
		this.moderatortype = obj.getModeratortype();
		this.note = obj.getNote();
	}

	/**
	 * Compares only the categorical, continuous and integer values, ignoring id, type code and
	 * note. For each field, null on both sides matches, null on one side fails, and otherwise the
	 * values must be equal. So categorical "a" and integer 3 on both sides, with continuous null
	 * on both, gives true. The double test uses !=, so 0.0 matches -0.0 and NaN never matches
	 * itself.
	 */
	public boolean hasSameValue(Moderatorvalue mv) {
		if (this.getCategoricalvalue() != null || mv.getCategoricalvalue() != null) {
			if (this.getCategoricalvalue() == null
					|| mv.getCategoricalvalue() == null) {
				return false;
			}
			if (!this.getCategoricalvalue().equals(mv.getCategoricalvalue())) {
				return false;
			}
		}
		if (this.getContinuousvalue() != null || mv.getContinuousvalue() != null) {
			if (this.getContinuousvalue() == null
					|| mv.getContinuousvalue() == null) {
				return false;
			}
			if (this.getContinuousvalue().doubleValue() != mv.getContinuousvalue().doubleValue()) {
				return false;
			}
		}
		if (this.getIntegervalue() != null || mv.getIntegervalue() != null) {
			if (this.getIntegervalue() == null
					|| mv.getIntegervalue() == null) {
				return false;
			}
			if (this.getIntegervalue().intValue() != mv.getIntegervalue().intValue()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Moderatorvalue duplicate() {
		return new Moderatorvalue(id.duplicate(), moderatortype, categoricalvalue, integervalue, continuousvalue, note);
	}

	/**
	 * True only when all three value fields are null; a note or type code alone does not change
	 * the result.
	 */
	public boolean isNull() {
		return (getCategoricalvalue() == null
				&& getContinuousvalue() == null && getIntegervalue() == null);
	}

	/**
	 * Compares the two long parts of the key by value, so studyId 5 with longidgenId 5 gives true.
	 * Needs a non-null id.
	 */
	public boolean isStudyLinked() {
		if (getId().getStudyId() == getId().getLongidgenId()) {
			return true;
		}
		return false;
	}
}
