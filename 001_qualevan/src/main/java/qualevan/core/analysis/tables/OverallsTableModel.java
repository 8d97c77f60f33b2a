/*
 * Presents a list of AnalysisDataBean results as a read-only twelve-column Swing table model. The
 * columns are entry name, number of studies, effect size with its limits, p-value, variance and
 * standard error, then total, group A, group B and unassigned sample sizes. Effect-size columns
 * read through getPressEffectSize and sample-size columns through getSampleSize, so both must be
 * non-null for any row shown. Labels and tooltips come from NbBundle keys on LabelsProvider. The
 * header array's length sets the column count, so every index-based branch here and in
 * OverallEntryTable must move together.
 */
package qualevan.core.analysis.tables;

import java.util.List;

import qualevan.application.style.LabelsProvider;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.models.tables.MyAbstractTableModel;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class OverallsTableModel extends MyAbstractTableModel {

    
    /**
     * The first label is wrapped in HTML center tags, so a Swing header renders it centred. The
     * order of this array defines column order.
     */
    private  String[] headers={
        "<html><center>"+NbBundle.getMessage(LabelsProvider.class, "headers.labels.dataentry")+"</center></html>",
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.k"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.effectSize"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.lowerLimit"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.upperLimit"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalue"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.variance"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.standarderror"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.globalSS"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.groupASS"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.groupBSS"),
        NbBundle.getMessage(LabelsProvider.class, "headers.labels.notAssignedSS")};
    
    /**
     * Tooltips in the same order as headers, twelve entries, with no HTML.
     */
    private  String[] toolType={
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.dataentry"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.k"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.effectSize"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.lowerLimit"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.upperLimit"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.variance"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.standarderror"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.globalSS"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.groupASS"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.groupBSS"),
        NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.notAssignedSS")
    };

    
    
    /**
     * Held as the caller's list reference, so the row count tracks its size.
     */
    private List<AnalysisDataBean> rows;

    public OverallsTableModel(List<AnalysisDataBean> rows) {
        this.rows=rows;

    }

    @Override
    public String[] getHeaders() {
        return headers;
    }
   
    @Override
    public String[] getHeadersToolType() {
        return toolType;
    }
    
    /**
     * Package-private flag that starts at true; isRandomMode reports it, and only code in this
     * package can assign it.
     */
    boolean randomMode=true;
    public boolean isRandomMode(){
        return randomMode;
    }

    @Override
    public int getRowCount() {
        return rows.size();
         

    }

    @Override
    public int getColumnCount() {

        return headers.length;

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Rows at or past the end give null, so the row index must be non-negative.
        if (rowIndex < getRowCount()) {

            
            if (columnIndex == 0) {
                return rows.get(rowIndex).getName();
            } 
            
            else if (columnIndex == 1) {
               // Each column reads one getter. For example, column 3 returns
               // getPressEffectSize().getLowerLimit(), so a null getPressEffectSize would raise a
               // NullPointerException there.
               return rows.get(rowIndex).getNumberOfStudies();
            } 
            
            else if (columnIndex == 2) {
               return rows.get(rowIndex).getPressEffectSize().getEffectSize();
            } 
            
            else if (columnIndex == 3) {
               return rows.get(rowIndex).getPressEffectSize().getLowerLimit();
            } 
            
            else if (columnIndex == 4) {
               return rows.get(rowIndex).getPressEffectSize().getUpperLimit();
            } 
             
            else if (columnIndex == 5) {
               return rows.get(rowIndex).getPressEffectSize().getPValue();
            } 
          
            else if (columnIndex == 6) {
                return rows.get(rowIndex).getPressEffectSize().getVariance();
            } 
           
            else if (columnIndex == 7) {
                return rows.get(rowIndex).getPressEffectSize().getStandardError();
            } 
            else if (columnIndex == 8) {
                // Columns 8 to 11 read the bean's sample-size object in order: total, group A,
                // group B, then getNotSignedSize.
                return rows.get(rowIndex).getSampleSize().getSampleSize();
            }
            
            else if (columnIndex == 9) {
                return rows.get(rowIndex).getSampleSize().getGroupASize();
            }
            
            else if (columnIndex == 10) {
                return rows.get(rowIndex).getSampleSize().getGroupBSize();
            }
            
            else if (columnIndex == 11) {
                return rows.get(rowIndex).getSampleSize().getNotSignedSize();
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

        // Counts (column 1 and columns 8 to 11) report Integer and the statistics in columns 2 to
        // 7 report Double, so a TableRowSorter compares them numerically. Column 0 and any unknown
        // index are String.
        if (columnIndex == 1) {
           return Integer.class;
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
    
         if (columnIndex == 7) {
            return Double.class;
        }     
         
         if (columnIndex == 8) {
            return Integer.class;
        }   
         
         if (columnIndex == 9) {
            return Integer.class;
        }
         
          if (columnIndex == 10) {
            return Integer.class;
        }
        
            if (columnIndex == 11) {
            return Integer.class;
        }
        
         
        
        return String.class;

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Results are display-only, so no cell is editable.
        return false;
    }

    @Override
    public String getColumnName(int columnIndex) {
        // Indexes outside 0..11 throw ArrayIndexOutOfBoundsException.
        return headers[columnIndex];
    }

}
