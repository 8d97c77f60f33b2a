/*
 * Orders analysis rows by descending sample size, so the largest samples come first, and labels
 * the ordering from the package resource bundle.
 */
package qualevan.core.analysis.comparators;

import java.util.Comparator;

import qualevan.core.analysis.impl.AnalysisDataBean;

import org.openide.util.NbBundle;

public class AnalysisDataBeanSampleSizeReverseComparator implements Comparator<AnalysisDataBean> {

  public int compare(final AnalysisDataBean o1, final AnalysisDataBean o2) {
    // The return values are the ascending comparator's with the signs swapped, so a larger sample
    // gives -1.
    return o1.getSampleSize().getSampleSize() > o2.getSampleSize().getSampleSize() ? -1 : o1.getSampleSize().getSampleSize() == o2.getSampleSize().getSampleSize() ? 0 : 1;
  }

  @Override
  public String toString() {
    return NbBundle.getMessage(AnalysisDataBeanNameComparator.class, "AnalysisDataBeanNameComparator.comparator.samplesizeReverse");
  }

}
