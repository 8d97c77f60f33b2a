/*
 * Contract for topic statistic builders: rebuild, read the statistic, and render it as a table.
 */
package qualevan.analysis.variables;

import qualevan.models.tables.AbstractTable;

public interface IVariablesStatisticReport {

	public ModelVariableStatistic getModelVariableStatistic();

	public AbstractTable getTable();
	
	public void refresh();
}
