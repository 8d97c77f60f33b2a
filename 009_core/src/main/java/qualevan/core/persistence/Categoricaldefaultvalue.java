/*
 * Holds one value text of a moderator together with its own id and the owning moderator's id.
 * Instances sort by id, and duplicate copies them field by field.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

public class Categoricaldefaultvalue implements Serializable, Comparable<Categoricaldefaultvalue>, SpeedyCopy<Categoricaldefaultvalue> {

  private long id;
  private int moderatorId;
  private String modvalue;

  public Categoricaldefaultvalue(long id, String modvalue, int moderatorId) {
    this.id = id;
    this.moderatorId = moderatorId;
    this.modvalue = modvalue;
  }

  public Categoricaldefaultvalue() {
  }

  public long getId() {
    return this.id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public int getModeratorId() {
    return this.moderatorId;
  }

  public void setModeratorId(int moderatorId) {
    this.moderatorId = moderatorId;
  }

  public String getModvalue() {
    return this.modvalue;
  }

  public void setModvalue(String modvalue) {
    this.modvalue = modvalue;
  }

  /**
   * Compares the long ids directly, without subtracting them, so large ids cannot overflow an int
   * result. For example, ids 5 and 9 give -1, and ids 9 and 5 give 1.
   */
  public int compareTo(Categoricaldefaultvalue o) {
    return this.getId() > (o.getId()) ? 1 : (this.getId() == o.getId()) ? 0 : -1;
  }

  /**
   * Returns a new object with the same id, value text and moderator id.
   */
  public Categoricaldefaultvalue duplicate() {
    return new Categoricaldefaultvalue(id, modvalue, moderatorId);
  }

  public void copyFrom(Categoricaldefaultvalue obj) {
    throw new UnsupportedOperationException("Not supported yet.");
  }
}
