/*
 * Orders analysis rows by ascending effect size, read from each row's effect-size calculation, and
 * supplies a localized label so the ordering can be shown by name in a list or menu.
 */
package qualevan.core.analysis.comparators;

import java.util.Comparator;

import qualevan.core.analysis.impl.AnalysisDataBean;

import org.openide.util.NbBundle;

public class AnalysisDataBeanEffectSizeComparator implements Comparator<AnalysisDataBean> {

  public int compare(final AnalysisDataBean o1, final AnalysisDataBean o2) {

    // The first test unboxes both values, and equality is checked on the double values, so equal
    // effect sizes give 0.
    return o1.getCalculationEffectSize().getEffectSize() > o2.getCalculationEffectSize().getEffectSize() ? 1 : o1.getCalculationEffectSize().getEffectSize().doubleValue() == o2.getCalculationEffectSize().getEffectSize().doubleValue() ? 0 : -1;
  }

  @Override
  public String toString() {
  return NbBundle.getMessage(AnalysisDataBeanEffectSizeComparator.class, "AnalysisDataBeanEffectSizeComparator.comparator.name");
}
}
