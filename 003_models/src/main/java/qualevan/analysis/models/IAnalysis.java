/*
 * Contract for an analysis with a name and a Swing panel report.
 */
package qualevan.analysis.models;

import javax.swing.JPanel;

public interface IAnalysis {
    public String getName();
    public JPanel getGuiReport(boolean isCohen);
}
