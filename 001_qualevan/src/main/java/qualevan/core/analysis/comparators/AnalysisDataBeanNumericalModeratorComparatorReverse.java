/*
 * Orders analysis rows by a numerical moderator's value in descending order by negating the
 * ascending comparator, and gives the ordering its own localized label.
 */
package qualevan.core.analysis.comparators;

import java.util.Comparator;

import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.persistence.Moderator;

import org.openide.util.NbBundle;

public class AnalysisDataBeanNumericalModeratorComparatorReverse extends AnalysisDataBeanNumericalModeratorComparator implements Comparator<AnalysisDataBean> {

  public AnalysisDataBeanNumericalModeratorComparatorReverse(final Moderator moderator) throws ModeratorComparatorInconsistenceException {
    super(moderator);
  }

  public int compare(final AnalysisDataBean adb1, final AnalysisDataBean adb2) {
    // The parent yields only -1, 0 or 1, so negating is exact, and rows lacking a value move to
    // the front.
    return -1 * super.compare(adb1, adb2);
  }

  @Override
  public String toString() {
      return NbBundle.getMessage(AnalysisDataBeanNumericalModeratorComparatorReverse.class, "CumulativeOrderByReverse", moderator.getName());
  }
}
