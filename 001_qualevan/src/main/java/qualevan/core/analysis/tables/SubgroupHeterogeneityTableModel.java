/*
 * Exposes SubgroupHeterogeneityStatistic rows as a read-only four-column table model: name, Q, df
 * and p-value. Labels and tooltips come from LabelsProvider bundle keys, with Q left literal. The
 * column count follows the header array, so adding a column means extending headers, toolType,
 * getValueAt and getColumnClass together.
 */
package qualevan.core.analysis.tables;

import java.util.List;

import qualevan.application.style.LabelsProvider;
import qualevan.core.analysis.SubgroupHeterogeneityStatistic;
import qualevan.models.tables.MyAbstractTableModel;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class SubgroupHeterogeneityTableModel extends MyAbstractTableModel {

    
    private  String[] headers={NbBundle.getMessage(LabelsProvider.class, "headers.labels.dataentry"),
        "Q",
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.df"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalue")
    };

    /**
     * The trailing comma after the last initialiser is legal Java and adds no element, so this
     * array also has four entries.
     */
    private  String[] toolType={NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.dataentry"),
        "Q",
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.df"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"),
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
     * The caller's list is kept by reference, so the row count follows its size.
     */
    private final List<SubgroupHeterogeneityStatistic> subgroupheterogeneityStatitic;

    public SubgroupHeterogeneityTableModel(List<SubgroupHeterogeneityStatistic> rows) {
        this.subgroupheterogeneityStatitic=rows;

    }

    @Override
    public int getRowCount() {
        return subgroupheterogeneityStatitic.size();

    }

    @Override
    public int getColumnCount() {

        return headers.length;

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Rows at or past the end return null. Column 0 gives getName, columns 1 to 3 give Q, df
        // and p, and any other column gives null.
        if (rowIndex < getRowCount()) {

            
            if (columnIndex == 0) {
                return subgroupheterogeneityStatitic.get(rowIndex).getName();
            } 
            
            else if (columnIndex == 1) {
               return subgroupheterogeneityStatitic.get(rowIndex).getQ();
            } 
           
            else if (columnIndex == 2) {
               return subgroupheterogeneityStatitic.get(rowIndex).getDf();
            } 
           
            else if (columnIndex == 3) {
                return subgroupheterogeneityStatitic.get(rowIndex).getP();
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

        // Columns 1 to 3, df included, report Double; column 0 and other indexes are String.
        if (columnIndex == 1) {
           return Double.class;
        }
        
        if (columnIndex == 2) {
            return Double.class;
        }
        
        if (columnIndex == 3) {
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
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
        return headers[columnIndex];
    }

}
