/*
 * Abstract base for tables over an OverallsTableModel that sets only the first column's preferred
 * width. The second constructor also passes a sortable flag on to AbstractAnalysisTable.
 */
package qualevan.core.analysis.tables;

import formattazione.numeri.MyNumberFormatter;

import qualevan.core.analysis.panels.TablesGenerator;

public abstract class OverallTable extends AbstractAnalysisTable{
   
    public OverallTable(OverallsTableModel tableModel,MyNumberFormatter myNumberFormatter) {
        super(tableModel,myNumberFormatter);
        
        getColumnModel().getColumn(0).setPreferredWidth(TablesGenerator.firstColumnWidth);
    }
    
    public OverallTable(OverallsTableModel tableModel,boolean sortable,MyNumberFormatter myNumberFormatter) {
        super(tableModel,sortable,myNumberFormatter);
        
        getColumnModel().getColumn(0).setPreferredWidth(TablesGenerator.firstColumnWidth);
    }

}
