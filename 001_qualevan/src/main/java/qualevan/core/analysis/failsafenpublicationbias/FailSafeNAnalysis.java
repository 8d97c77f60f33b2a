package qualevan.core.analysis.failsafenpublicationbias;

import java.util.List;

import javax.swing.JPanel;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.IAnalysis;
import qualevan.core.analysis.impl.AAnalysis;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.impl.DataRowsHandler;

public class FailSafeNAnalysis extends AAnalysis implements IAnalysis {

  /** Z value for p-value of 0.05 (2-tailed). */
  public static final double zValueForPValue_05_2tailed = 1.95996;

  /**
   * Runs after the super constructor, so datarows and df are already set. Example: sommaZValues
   * 9.8 with k = 5 rows gives (9.8 / 1.95996)^2 - 5 = 25 - 5 = 20.
   */
  protected long nValue = Math.round((Math.pow((DataRowsHandler.sommaZValues(datarows)/zValueForPValue_05_2tailed), 2)
      - (this.getDf() + 1)));

  public long getNValue() {
    return nValue;
  }

  /**
   * Rosenthal's rule of thumb (5*k+10): a result above this value makes the bias less serious.
   */
  protected long rosenthalValue;

  public long getRosenthalValue() {
    return rosenthalValue;
  }

  /**
   * Strictly greater, so a value equal to the threshold returns false.
   */
  public boolean isSecurityInterval() {
    if (nValue > rosenthalValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Metodo costruttore del calcolo del
   * FailSafeN Analysis
   *
   * @param rows
   * @param pressEffectSizeType
   * @param confidenceInterval
   */
  public FailSafeNAnalysis(List<AnalysisDataBean> rows, String pressEffectSizeType, double confidenceInterval) throws AnalysisException {
    super("", rows, pressEffectSizeType, confidenceInterval);

    // A small Z sum gives a negative N, which is clamped to 0.
    if (nValue < 0) {
      nValue = 0;
    }

    // This is 5k + 10 with k = df + 1, so k = 5 gives 35.
    rosenthalValue = (10 + (5 * (getDf() + 1)));
  }

  @Override
  public JPanel getGuiReport(boolean title) {
    return new FailSafeNReportPanel(nValue, rosenthalValue, isSecurityInterval());
  }

}
