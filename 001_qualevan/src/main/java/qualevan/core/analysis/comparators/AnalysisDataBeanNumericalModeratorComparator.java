/*
 * Orders analysis rows by the numerical value each holds for one chosen moderator, and labels the
 * ordering with that moderator's name. The value is looked up by the moderator's id in the row's
 * moderators table.
 */
package qualevan.core.analysis.comparators;

import java.util.Comparator;

import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.persistence.Moderator;

import org.openide.util.NbBundle;

public class AnalysisDataBeanNumericalModeratorComparator implements Comparator<AnalysisDataBean> {

  /**
   * Holds the moderator whose id keys the lookup and whose name fills the label.
   */
  protected Moderator moderator = null;

  public AnalysisDataBeanNumericalModeratorComparator(final Moderator moderator) throws ModeratorComparatorInconsistenceException {
    // A categorical moderator is refused with the checked exception, so callers must catch it.
    if (moderator.getModeratortype().intValue() == Moderator.categoricalType) {
      throw new ModeratorComparatorInconsistenceException();
    }
    this.moderator = moderator;
  }

  public int compare(final AnalysisDataBean adb1, final AnalysisDataBean adb2) {
    // Missing values sort last, so the values 3.0, none and 1.5 sort as 1.5, 3.0 and then none,
    // and two missing values tie.
    if (adb1.getModeratorsTable().getNumericalModerators().get(moderator.getId()) == null) {
      return adb2.getModeratorsTable().getNumericalModerators().get(moderator.getId()) == null ? 0 : 1;
    } else if (adb2.getModeratorsTable().getNumericalModerators().get(moderator.getId()) == null) {
      return -1;
    } else if ((Double) adb1.getModeratorsTable().getNumericalModerators().get(moderator.getId()) > (Double) adb2.getModeratorsTable().getNumericalModerators().get(moderator.getId())) {
      return 1;
    } else if ((Double) adb1.getModeratorsTable().getNumericalModerators().get(moderator.getId()) < (Double) adb2.getModeratorsTable().getNumericalModerators().get(moderator.getId())) {
      return -1;
    } else {
      return 0;
    }
  }

  @Override
  public String toString() {
    return NbBundle.getMessage(AnalysisDataBeanNumericalModeratorComparator.class, "CumulativeOrderBy", moderator.getName());
  }

}
