/*
 * Orders analysis rows by ascending raw fixed weight and labels that ordering with a localized
 * string from this package's resource bundle.
 */
package qualevan.core.analysis.comparators;

import java.util.Comparator;

import qualevan.core.analysis.impl.AnalysisDataBean;

import org.openide.util.NbBundle;

public class AnalysisDataBeanFixedWeightComparator implements Comparator<AnalysisDataBean> {

  public int compare(final AnalysisDataBean o1, final AnalysisDataBean o2) {

    // Returns only 1, 0 or -1, so the smallest weight comes first in an ascending sort.
    return o1.getRawFixedWeight() > o2.getRawFixedWeight() ? 1 : o1.getRawFixedWeight() == o2.getRawFixedWeight() ? 0 : -1;
  }

  @Override
  public String toString() {
    return NbBundle.getMessage(AnalysisDataBeanNameComparator.class, "AnalysisDataBeanNameComparator.comparator.weight");
  }
}
