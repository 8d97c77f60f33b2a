/*
 * Exposes a list of HeterogeneityStatistic rows as a read-only Swing table model with seven fixed
 * columns: entry name, Q, df, p-value, I², tau squared and tau. Labels and tooltips come from
 * NbBundle keys on LabelsProvider, except Q and I², which are literal. The header array sets the
 * column count, so getValueAt, getColumnClass and the displaying table's renderers must all be
 * kept in step with it by index.
 */
package qualevan.core.analysis.tables;

import java.util.List;

import qualevan.application.style.LabelsProvider;
import qualevan.core.analysis.HeterogeneityStatistic;
import qualevan.models.tables.MyAbstractTableModel;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class HeterogeneityTableModel extends MyAbstractTableModel {

    
    /**
     * Column labels in model order; getColumnCount and getColumnName both read this array. The I²
     * entry is HTML, so a Swing header draws the 2 as a superscript.
     */
    private  String[] headers={NbBundle.getMessage(LabelsProvider.class, "headers.labels.dataentry"),
        "Q",
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.df"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalue"),
        "<html>I<SUP>2</SUP></html>",
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.tausquare"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.tau")
    };

    /**
     * Tooltip texts in the same order as headers; a column added to one array needs a matching
     * entry here.
     */
    private  String[] toolType={NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.dataentry"),
        "Q",
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.df"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"),
        "<html>I<SUP>2</SUP></html>",
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.tausquare"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.tau")
    };

    @Override
    public String[] getHeaders() {
        return headers;
    }

    @Override
    public String[] getHeadersToolType() {
        return toolType;
    }
  
    /**
     * The caller's list is stored by reference, not copied, so row count and values follow that
     * list.
     */
    private final List<HeterogeneityStatistic> heterogeneityStatitic;

    public HeterogeneityTableModel(List<HeterogeneityStatistic> rows) {
        this.heterogeneityStatitic=rows;

    }

    @Override
    public int getRowCount() {
        return heterogeneityStatitic.size();

    }

    @Override
    public int getColumnCount() {

        return headers.length;

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Only rows at or past the end are screened and give null, so callers must pass a
        // non-negative row.
        if (rowIndex < getRowCount()) {

            
            // Each column index maps to one getter in header order. For example, column 4 returns
            // getI2 under the I² header, and an unknown column gives null.
            if (columnIndex == 0) {
                return heterogeneityStatitic.get(rowIndex).getName();
            } 
            
            else if (columnIndex == 1) {
               return heterogeneityStatitic.get(rowIndex).getQ();
            } 
           
            else if (columnIndex == 2) {
               return heterogeneityStatitic.get(rowIndex).getDf();
            } 
           
            else if (columnIndex == 3) {
                return heterogeneityStatitic.get(rowIndex).getP();
            } 
            
             else if (columnIndex == 4) {
               return heterogeneityStatitic.get(rowIndex).getI2();
            } 
           
            else if (columnIndex == 5) {
                return heterogeneityStatitic.get(rowIndex).getT2();
            } 
            else if (columnIndex == 6) {
                return heterogeneityStatitic.get(rowIndex).getT();
            } 
            else {
                return null;
            }

        } else {
            return null;
        }

    }

    //Serve per determinre formattazioni delle colonne, colori e valori possibili.
    @Override
    public Class<?> getColumnClass(int columnIndex) {

        // Every column except 0 reports Double, df included, so Swing and a TableRowSorter treat
        // them as numbers. Column 0 and any other index fall back to String.
        if (columnIndex == 1) {
           return Double.class;
        }
        
        if (columnIndex == 2) {
            return Double.class;
        }
        
        if (columnIndex == 3) {
           return Double.class;
        }
        
        if (columnIndex == 4) {
            return Double.class;
        }
        
          if (columnIndex == 5) {
            return Double.class;
        }
        
          if (columnIndex == 6) {
            return Double.class;
        }

    
        
        return String.class;

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public String getColumnName(int columnIndex) {
        // There is no bounds check, so an index outside 0..6 throws
        // ArrayIndexOutOfBoundsException.
        return headers[columnIndex];
    }

}
