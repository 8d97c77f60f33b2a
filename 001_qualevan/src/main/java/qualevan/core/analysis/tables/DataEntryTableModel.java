/*
 * Read-only Swing table model with one row per AnalysisDataBean, giving its name, effect-size
 * figures, weight, residual, residual p-value and sample sizes. The constructor's randomMode flag
 * decides whether each row's random or fixed value is shown, and it affects only the weight and
 * residual columns. The headers and toolType arrays run in parallel with fourteen entries each.
 * This column order must match getColumnClass and DataEntryTable's renderers.
 */
package qualevan.core.analysis.tables;

import java.util.List;

import qualevan.application.style.LabelsProvider;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.models.tables.MyAbstractTableModel;

import org.openide.util.NbBundle;

public class DataEntryTableModel extends MyAbstractTableModel {
	
	/**
	 * Column titles are read from the LabelsProvider bundle when the model is created;
	 * headers.length is the column count.
	 */
	private String [] headers = {NbBundle.getMessage(LabelsProvider.class, "headers.labels.dataentry"), 
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.effectSize"), 
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.lowerLimit"),
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.upperLimit"), 
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalue"), 
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.variance"),
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.standarderror"), 
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.weight"),
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.res"),
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalueRes"),
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.globalSS"), 
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.groupASS"),
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.groupBSS"),
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.notAssignedSS")};   
	
	/**
	 * Tooltips that match headers position by position.
	 */
	private String [] toolType = {NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.dataentry"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.effectSize"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.lowerLimit"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.upperLimit"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.variance"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.standarderror"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.weight"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.res"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalueRes"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.globalSS"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.groupASS"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.groupBSS"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.notAssignedSS")};	

    public String[] getHeaders() {
        return headers;
    }

    public String[] getHeadersToolType() {
        return toolType;
    }
	
	
	/**
	 * Held by reference as given, so each call reads the caller's current list.
	 */
	private List<AnalysisDataBean> rows;

	
	public DataEntryTableModel(List<AnalysisDataBean> rows_, boolean randomMode_) {
		super();

		rows = rows_;
                // Field initializers run before the constructor body, so this assignment overrides
                // the default of true declared below.
                randomMode = randomMode_;
	}
	
        /**
         * Only a default; the single constructor always overwrites it.
         */
        boolean randomMode = true;
	
	
        public boolean isRandomMode() {
            return randomMode;
        }
        
	
	public int getRowCount() {
		return rows.size();
	}

	
	public int getColumnCount() {
		return headers.length;
	}

	
	public Object getValueAt(int row, int column) {
		// Past the last row, and for any column above 13, the result is null rather than an empty
		// string.
		if (row < getRowCount()) {
			
		    if (column == 0) {
		    	return rows.get(row).getName();
		    } else if (column == 1) {
		    	return rows.get(row).getPressEffectSize().getEffectSize();
		    } else if (column == 2) {
		    	return rows.get(row).getPressEffectSize().getLowerLimit();
		    } else if (column == 3) {
		    	return rows.get(row).getPressEffectSize().getUpperLimit();
		    } else if (column == 4) {
		    	return rows.get(row).getPressEffectSize().getPValue();
		    } else if (column == 5) {
		    	return rows.get(row).getPressEffectSize().getVariance();
		    } else if (column == 6) {
		    	return rows.get(row).getPressEffectSize().getStandardError(); 
		    } else if (column == 7) {
		    	// In random mode column 7 shows the random weight, otherwise the fixed weight;
		    	// e.g. a model built with randomMode false returns row 0's getFixedWeight() from
		    	// getValueAt(0, 7).
		    	if (isRandomMode())
		    	    return rows.get(row).getRandomWeight();
		        return rows.get(row).getFixedWeight();
		    } else if (column == 8) {
		    	// The residual follows the same mode switch as the weight, so columns 7 to 9
		    	// always agree on random or fixed.
		    	if (isRandomMode())
		    	    return rows.get(row).getRandomResiduo();
		        return rows.get(row).getFixedResiduo();
		    } else if (column == 9) {
		    	if (isRandomMode())
		    	    return rows.get(row).getRandomResiduoPValue();
		        return rows.get(row).getFixedResiduoPValue();
		    } else if (column == 10) {
		    	// Columns 10 to 13 are the total sample size, group A, group B and the not-signed
		    	// size.
		    	return rows.get(row).getSampleSize().getSampleSize();
		    } else if (column == 11) {
		    	return rows.get(row).getSampleSize().getGroupASize();
		    } else if (column == 12) {
		    	return rows.get(row).getSampleSize().getGroupBSize();
		    } else if (column == 13) {
		    	return rows.get(row).getSampleSize().getNotSignedSize();
		    } 
		        
			return null;
		} else {
			return null;
		}
	}

	
	/**
	 * Double for columns 1 to 9, Integer for 10 to 13, and String for column 0 and any other
	 * index; these must agree with what getValueAt returns.
	 */
	public Class<?> getColumnClass(int column) {
		
		if (column == 1) {
			return Double.class;
		} else if (column == 2) {
			return Double.class;
		} else if (column == 3) {
			return Double.class;
		} else if (column == 4) {
			return Double.class;
		} else if (column == 5) {
			return Double.class;
		} else if (column == 6) {
			return Double.class;
		} else if (column == 7) {
			return Double.class;
		} else if (column == 8) {
			return Double.class;
		} else if (column == 9) {
			return Double.class;
		} else if (column == 10) {
			return Integer.class;
		} else if (column == 11) {
			return Integer.class;
		} else if (column == 12) {
			return Integer.class;
		} else if (column == 13) {
			return Integer.class;
		} else {
			return String.class;		
		}
	}
}
