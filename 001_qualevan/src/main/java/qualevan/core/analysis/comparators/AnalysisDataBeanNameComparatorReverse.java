/*
 * Orders analysis rows by name in reverse alphabetical order and gives the ordering a localized
 * label.
 */
package qualevan.core.analysis.comparators;

import java.util.Comparator;

import qualevan.core.analysis.impl.AnalysisDataBean;

import org.openide.util.NbBundle;

public class AnalysisDataBeanNameComparatorReverse implements Comparator<AnalysisDataBean> {

  @Override
  public int compare(final AnalysisDataBean o1, final AnalysisDataBean o2) {

    // Swapping the operands reverses the order without negating the result, so "b" sorts before
    // "a".
    return o2.getName().compareTo(o1.getName());
  }

  @Override
  public String toString() {
    return NbBundle.getMessage(AnalysisDataBeanNameComparator.class, "AnalysisDataBeanNameComparator.comparator.nameReverse");
  }
}
