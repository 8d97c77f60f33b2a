/*
 * Supplies read-only table data for trim-and-fill results, one row per AnalysisDataBean in the
 * list given to the constructor. Column headers and tooltips come from localized resource keys,
 * and the length of the header array sets the column count of seven. Column 0 shows each bean's
 * name. Columns 1 to 6 show the effect size, lower and upper limits, p value, variance and
 * standard error of the bean's press effect size, in the order that TrimAndFillTable's renderers
 * expect.
 */
package qualevan.core.analysis.trimandfillpublicationbias;

import java.util.List;

import qualevan.application.style.LabelsProvider;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.models.tables.MyAbstractTableModel;

public class TrimAndFillTableModel extends MyAbstractTableModel {
    
    /**
     * This order must match the column indexes used in getValueAt and getColumnClass, because
     * getColumnCount and getColumnName read this array directly.
     */
    private String[] headers = {
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.labels.dataentry"), 
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.labels.effectSize"), 
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.labels.lowerLimit"), 
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.labels.upperLimit"), 
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalue"), 
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.labels.variance"), 
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.labels.standarderror")
    };
    /**
     * Tooltip texts, one per header and in the same order.
     */
    private String[] toolType = {
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.dataentry"),
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.effectSize"),
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.lowerLimit"),
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.upperLimit"),
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"), 
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.variance"), 
        org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.standarderror")
    };
    
    
    public String[] getHeaders() { return headers; }
    public String[] getHeadersToolType() { return toolType; }
    private List<AnalysisDataBean> rows; 



    /**
     * The list is kept as passed, so later changes to it show up in getRowCount and getValueAt.
     */
    public TrimAndFillTableModel(List<AnalysisDataBean> rows) {
        this.rows = rows;
    }   
    
    /**
     * Starts as true, and this class never assigns it again.
     */
    boolean randomMode = true;
    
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

        // Rows at or past the end return null instead of failing in List.get. Column indexes above
        // 6 also reach the final null.
        if(rowIndex < getRowCount()) {
            if (columnIndex == 0) {
                return rows.get(rowIndex).getName();
            }
            
            if (columnIndex == 1) {
                // Each numeric cell calls getPressEffectSize again, so every value is read from
                // the bean at the moment the cell is drawn.
                return rows.get(rowIndex).getPressEffectSize().getEffectSize();
            }
            
            if (columnIndex == 2) {
                return rows.get(rowIndex).getPressEffectSize().getLowerLimit();
            }
            
            if (columnIndex == 3) {
                return rows.get(rowIndex).getPressEffectSize().getUpperLimit();
            }
            
            if (columnIndex == 4) {
                return rows.get(rowIndex).getPressEffectSize().getPValue();
            }
            
            if (columnIndex == 5) {
                return rows.get(rowIndex).getPressEffectSize().getVariance();
            }
            if (columnIndex == 6) {
                return rows.get(rowIndex).getPressEffectSize().getStandardError();
            }            
            
        }
        return null;
    }
    
    
    
    @Override
    public Class<?> getColumnClass(final int columnIndex) {

        // Reporting Double for columns 1 to 6 lets Swing sorters and renderers treat these columns
        // as numbers. With Double, 2.0 sorts before 10.0, whereas compared as text "10.0" would
        // come first.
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
        
        return String.class ;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so the table never opens an editor.
        return false;
    }    
    
    @Override
    public String getColumnName(int column) {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return headers[column];
    }
    
}
