/*
 * Shows a SubgroupHeterogeneityTableModel and picks a renderer per model column, each built with
 * the table's MyNumberFormatter. It sets no column widths of its own.
 */
package qualevan.core.analysis.tables;

import formattazione.numeri.MyNumberFormatter;

import javax.swing.table.TableCellRenderer;

import qualevan.models.tables.cellrenders.DoubleTwoDecimalCellRender;
import qualevan.models.tables.cellrenders.IntegerCellRender;
import qualevan.models.tables.cellrenders.SigCellRender;
import qualevan.models.tables.cellrenders.StringCellRender;

@SuppressWarnings("serial")
public class SubgroupHeterogeneityTable extends AbstractAnalysisTable{

  
    public SubgroupHeterogeneityTable(SubgroupHeterogeneityTableModel tableModel,MyNumberFormatter myNumberFormatter ) {
        super(tableModel,myNumberFormatter);
     
       
    }


    
@Override
public TableCellRenderer getCellRenderer(int row, int col){
     
   // Mapping to the model index keeps renderers tied to data columns when columns are reordered.
   // For example, model column 3, the p-value, gets SigCellRender.
   col = convertColumnIndexToModel(col);

   // Q is drawn with two decimals and df as an integer, while the name column or any unknown
   // column gets StringCellRender.
   if (col == 1) {
       return new DoubleTwoDecimalCellRender(getMyNumberFormatter());
   } else if (col == 2) {
       return new IntegerCellRender(getMyNumberFormatter());
   } else if (col == 3) {
       return new SigCellRender(getMyNumberFormatter());
   } else if (col == 4) {
       return new DoubleTwoDecimalCellRender(getMyNumberFormatter());
   } else if (col == 5) {
       return new DoubleTwoDecimalCellRender(getMyNumberFormatter());
   } else if (col == 6) {
       return new DoubleTwoDecimalCellRender(getMyNumberFormatter());
   } else {
       return new StringCellRender(getMyNumberFormatter());
   }

}



}
