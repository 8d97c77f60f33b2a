/*
 * Contract for an analysis that exposes its overall result row.
 */
package qualevan.analysis.models;

public interface IOverallCalculatorAnalysis {
    public IOverallRow getOverall();
}
