/*
 * Checked exception signalling that a numerical moderator comparator was given a categorical
 * moderator.
 */
package qualevan.core.analysis.comparators;

public class ModeratorComparatorInconsistenceException extends Exception {

  public ModeratorComparatorInconsistenceException() {
    super();
  }

  public ModeratorComparatorInconsistenceException(final String msg) {
    super(msg);
  }

}
