/*
 * Orders analysis rows alphabetically by name with String.compareTo, which is case-sensitive and
 * compares character codes, and gives the ordering a localized label.
 */
package qualevan.core.analysis.comparators;

import java.util.Comparator;

import qualevan.core.analysis.impl.AnalysisDataBean;

import org.openide.util.NbBundle;

public class AnalysisDataBeanNameComparator implements Comparator<AnalysisDataBean> {

  public int compare(final AnalysisDataBean o1, final AnalysisDataBean o2) {

    return o1.getName().compareTo(o2.getName());
  }

  @Override
  public String toString() {
    return NbBundle.getMessage(AnalysisDataBeanNameComparator.class, "AnalysisDataBeanNameComparator.comparator.name");
  }
}
