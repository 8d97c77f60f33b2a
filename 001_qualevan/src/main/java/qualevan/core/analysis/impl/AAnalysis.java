/*
 * Holds the study rows, degrees of freedom, effect size types and confidence interval that a
 * concrete analysis works on. Rows come either from an explicit list or from a project's stored
 * filter, and df is always set to the row count minus one. An empty row set raises an
 * AnalysisException, so subclasses can assume at least one row once construction succeeds.
 * filterByModerator later narrows the rows and recomputes df with the same check.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Project;

import org.openide.util.NbBundle;

public abstract class AAnalysis {

  protected List<AnalysisDataBean> datarows = new ArrayList<AnalysisDataBean>();

  protected int df;

  protected String name;

  protected String pressEffectSizeType;

  protected String calculationEffectSizeType;

  private double confidenceInterval;

  public List<AnalysisDataBean> getDatarows() {
    return datarows;
  }

  public void setDatarows(List<AnalysisDataBean> datarows) {
    this.datarows = datarows;
  }

  public int getDf() {
    return df;
  }

  /**
   * k is the number of studies, derived from df: 5 rows give df 4 and k 5.
   */
  public int getK() {
    return (this.getDf() + 1);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPressEffectSizeType() {
    return pressEffectSizeType;
  }

  public void setPressEffectSizeType(String pressEffectSizeType) {
    this.pressEffectSizeType = pressEffectSizeType;
  }

  public String getCalculationEffectSizeType() {
    return calculationEffectSizeType;
  }

  public void setCalculationEffectSizeType(String calculationEffectSizeType) {
    this.calculationEffectSizeType = calculationEffectSizeType;
  }

  public double getConfidenceInterval() {
    return confidenceInterval;
  }

  /**
   * @param name analysis name
   * @param rows list of data rows for the analysis
   * @param pressEffectSizeType chosen effect size type for report presentation
   * @param confidenceInterval
   */
  public AAnalysis(String name, List<AnalysisDataBean> rows, String pressEffectSizeType,
      double confidenceInterval)
      throws AnalysisException {
    this.name = name;
    // An empty list gives df -1, which the check below turns into an exception whose message
    // receives the count 0.
    df = rows.size() - 1;
    if (df < 0) {
      throw new AnalysisException(NbBundle.getMessage(AAnalysis.class, "Error.pochiStudi", df + 1));
    }
    // Rows go into this object's own ArrayList, so later adds or removals on the caller's list do
    // not change datarows.
    for (AnalysisDataBean row : rows) {
      datarows.add(row);
    }
    this.pressEffectSizeType = pressEffectSizeType;
    // Only the presentation type is passed in; the type used for calculation is looked up from it.
    calculationEffectSizeType = AnalysisFilter.findCalculationEffectSizeType(pressEffectSizeType);
    this.confidenceInterval = confidenceInterval;
  }

  public AAnalysis(String name, Project project, IApplicationManager iApplicationManager)
      throws AnalysisException {
    this.name = name;
    // The rows are taken from the project's topic after its stored filter is applied, using the
    // application manager.
    this.datarows = DataRowsHandler.extractFilteredDataRows(project.getTopicId(),
        AnalysisFilter.readAnalysisFilter(project.getFilter()), iApplicationManager, true);

    df = datarows.size() - 1;
    if (df < 0) {
      throw new AnalysisException(
          NbBundle.getMessage(AAnalysis.class, "Error.pochiStudi", df + 1));
    }
    // Unlike the other constructor, the confidence interval and both effect size types all come
    // from the project filter.
    AnalysisFilter filter = AnalysisFilter.readAnalysisFilter(project.getFilter());
    this.confidenceInterval = filter.getConfidenceInterval();
    this.pressEffectSizeType = filter.getPressEffectSizeType();
    this.calculationEffectSizeType = filter.getCalculationEffectSizeType();
  }

  public void filterByModerator(Moderator moderator) throws AnalysisException {
    // datarows is replaced before df is checked, so a filter that leaves no rows still replaces
    // the list before the exception is thrown.
    this.datarows = DataRowsHandler.filterModeratorRowsNotNull(datarows, moderator);
    df = datarows.size() - 1;
    if (df < 0) {
      throw new AnalysisException(NbBundle.getMessage(AAnalysis.class, "Error.pochiStudi", df + 1));
    }
  }
}
