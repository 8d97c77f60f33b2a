/*
 * Regresses each row's standardized effect on its precision and reports whether the fitted
 * intercept differs from zero. The constructor fills the regression once from the rows kept by the
 * parent class. getGuiReport then turns the intercept into a t statistic and a two-sided p-value
 * and passes them, with the number formatter, to a report panel.
 */
package qualevan.core.analysis.eggerpublicationpias;

import formattazione.numeri.MyNumberFormatter;

import java.util.List;

import javax.swing.JPanel;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.IAnalysis;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.analysis.impl.AAnalysis;
import qualevan.core.analysis.impl.AnalysisDataBean;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.apache.commons.math.stat.regression.SimpleRegression;

public class EggerAnalysis extends AAnalysis implements IAnalysis {

  /**
   * It is filled only in the constructor, so repeated report calls reuse the same fit.
   */
  private final SimpleRegression regression = new SimpleRegression();
  private final MyNumberFormatter myNumberFormatter;

  public EggerAnalysis(List<AnalysisDataBean> rows, String pressEffectSizeType, double confidenceInterval, MyNumberFormatter myNumberFormatter) throws AnalysisException {
    super("", rows, pressEffectSizeType, confidenceInterval);

    for (AnalysisDataBean row : getDatarows()) {
      // precision (1 / standard error) vs standardized effect (effect size / standard error)
      this.regression.addData(1.d / row.getCalculationEffectSize().getStandardError(), row.getCalculationEffectSize().getEffectSize() / row.getCalculationEffectSize().getStandardError());
    }

    this.myNumberFormatter = myNumberFormatter;
  }

  public JPanel getGuiReport(final boolean panelTitle) {
    // The degrees of freedom are one less than the value the parent class reports.
    final TDistributionImpl distribution = new TDistributionImpl(this.getDf() - 1);
    double p = 0.;
    try {
      // Two-sided p-value: if the t distribution's cumulative probability at |t| is 0.98, then p =
      // 2 * (1 - 0.98) = 0.04. If a MathException is thrown, p stays 0.
      p = 2. * (1. - distribution.cumulativeProbability(Math.abs(regression.getIntercept() / regression.getInterceptStdErr())));
    } catch (MathException ex) {
      TuliTuliTools.whatAnError(ex.getMessage());
    }
    return new EggerReportPanel(regression.getIntercept(), regression.getIntercept() / regression.getInterceptStdErr(), p, myNumberFormatter);
  }
}
