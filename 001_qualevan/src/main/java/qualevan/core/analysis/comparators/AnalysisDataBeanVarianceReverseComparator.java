/*
 * Orders analysis rows by descending variance of their effect-size calculation, largest first, and
 * labels the ordering from the package resource bundle.
 */
package qualevan.core.analysis.comparators;

import java.util.Comparator;

import qualevan.core.analysis.impl.AnalysisDataBean;

import org.openide.util.NbBundle;

public class AnalysisDataBeanVarianceReverseComparator implements Comparator<AnalysisDataBean> {

  public int compare(final AnalysisDataBean o1, final AnalysisDataBean o2) {

    // A larger variance gives -1 and sorts first, and equal variances give 0.
    return o1.getCalculationEffectSize().getVariance() > o2.getCalculationEffectSize().getVariance() ? -1 : o1.getCalculationEffectSize().getVariance().doubleValue() == o2.getCalculationEffectSize().getVariance().doubleValue() ? 0 : 1;
  }

  @Override
  public String toString() {
  return NbBundle.getMessage(AnalysisDataBeanNameComparator.class, "AnalysisDataBeanNameComparator.comparator.varianceReverse");
}
}
