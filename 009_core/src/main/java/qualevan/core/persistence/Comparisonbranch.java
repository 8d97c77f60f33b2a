/*
 * Links a comparison id and a subgroup branch id under the branch's own long id, and both links
 * may be null. duplicate builds a new instance, while copyFrom overwrites this one in place.
 */
package qualevan.core.persistence;

import java.io.Serializable;

import qualevan.application.tools.SpeedyCopy;

public class Comparisonbranch implements Serializable, SpeedyCopy<Comparisonbranch> {

  private long id;
  private Integer comparisonId;
  private Long subgroupbranchId;

  public Comparisonbranch() {
  }

  /**
   * Sets only the id and leaves both links null until they are set.
   */
  public Comparisonbranch(long id) {
    this.id = id;
  }

  public Comparisonbranch(long id, Integer comparisonId, Long subgroupbranchId) {
    this.id = id;
    this.comparisonId = comparisonId;
    this.subgroupbranchId = subgroupbranchId;
  }

  public long getId() {
    return this.id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public Integer getComparisonId() {
    return this.comparisonId;
  }

  public void setComparisonId(Integer comparisonId) {
    this.comparisonId = comparisonId;
  }

  public Long getSubgroupbranchId() {
    return this.subgroupbranchId;
  }

  public void setSubgroupbranchId(Long subgroupbranchId) {
    this.subgroupbranchId = subgroupbranchId;
  }

  public Comparisonbranch duplicate() {
    return new Comparisonbranch(id, comparisonId, subgroupbranchId);
  }

  /**
   * Null ids are carried over as null, as in duplicate().
   */
  public void copyFrom(Comparisonbranch obj) {
    // obj must be non-null. The id is overwritten as well, so afterwards this object carries obj's
    // identity, not just its links.
    comparisonId = obj.getComparisonId();
    id = obj.getId();
    subgroupbranchId = obj.getSubgroupbranchId();
  }
}
