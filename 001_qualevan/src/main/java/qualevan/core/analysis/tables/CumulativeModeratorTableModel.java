/*
 * Read-only Swing table model with one row per AnalysisDataBean, showing for a single moderator
 * each entry's name, its numeric value of that moderator, its effect-size figures and its sample
 * sizes. The headers and toolType arrays run in parallel, twelve entries each, and getColumnCount
 * takes its value from headers. For that reason getValueAt, getColumnClass and
 * CumulativeModeratorTable's renderers must keep the same column order. Row data is read from the
 * list on every call and is not cached.
 */
package qualevan.core.analysis.tables;

import java.util.List;

import qualevan.application.style.LabelsProvider;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.persistence.Moderator;
import qualevan.models.tables.MyAbstractTableModel;

import org.openide.util.NbBundle;

public class CumulativeModeratorTableModel extends MyAbstractTableModel {

	/**
	 * Column titles come from the LabelsProvider bundle and are resolved once, when the model is
	 * built; their count sets the column count.
	 */
	private String [] headers = {NbBundle.getMessage(LabelsProvider.class, "headers.labels.dataentry"), 
                                    NbBundle.getMessage(LabelsProvider.class, "headers.labels.moderatorValue"),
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
	 * Header tooltips in the same order as headers, so entry i describes column i.
	 */
	private String [] toolType = {NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.dataentry"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.moderatorValue"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.effectSize"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.lowerLimit"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.upperLimit"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"), 
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.variance"),
                                      NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.standarderror"), 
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
	 * Stored by reference as passed in, so rows added to or removed from that list change
	 * getRowCount the next time it is called.
	 */
	private List<AnalysisDataBean> rows;
	/**
	 * Chooses which numerical moderator column 1 shows; its id is the lookup key into each row's
	 * moderators table.
	 */
	private final Moderator moderator;
	
	
	public CumulativeModeratorTableModel(List<AnalysisDataBean> rows, Moderator moderator) {
		super();
		
		this.rows = rows;
		this.moderator = moderator;
	}
	
        /**
         * Nothing in this class changes it, so isRandomMode reports true.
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
            // A row at or past the end yields an empty string instead of an exception; e.g. with 5
            // rows, row 5 returns "".
            if (row < getRowCount()) {
                
                    if (column == 0) {
                            return rows.get(row).getName();
                    } else if (column == 1) {
                            // Fetches this row's value for the chosen moderator by the moderator's
                            // id among the row's numerical moderators.
                            return rows.get(row).getModeratorsTable().getNumericalModerators().get(moderator.getId());
                    } else if (column == 2) {
                            // Columns 2 to 7 all come from the row's effect-size object, in this
                            // order: effect size, lower limit, upper limit, p-value, variance and
                            // standard error.
                            return rows.get(row).getPressEffectSize().getEffectSize();
                    } else if (column == 3) {
                            return rows.get(row).getPressEffectSize().getLowerLimit();
                    } else if (column == 4) {
                            return rows.get(row).getPressEffectSize().getUpperLimit();
                    } else if (column == 5) {
                            return rows.get(row).getPressEffectSize().getPValue();
                    } else if (column == 6) {
                            return rows.get(row).getPressEffectSize().getVariance();
                    } else if (column == 7) {
                            return rows.get(row).getPressEffectSize().getStandardError();
                    } else if (column == 8) {
                            // Columns 8 to 11 come from the row's sample-size object: total, group
                            // A, group B and the not-signed size.
                            return rows.get(row).getSampleSize().getSampleSize();
                    } else if (column == 9) {
                            return rows.get(row).getSampleSize().getGroupASize();
                    } else if (column == 10) {
                            return rows.get(row).getSampleSize().getGroupBSize();
                    } else if (column == 11) {
                            return rows.get(row).getSampleSize().getNotSignedSize();
                    } 
                    
                    // A column index above 11 also returns an empty string.
                    return "";
            } else {
                return "";
            }
	}
	
	
	public Class<?> getColumnClass(int column) {
		
                // The declared types tell JTable how to treat each column: Double for 1 to 7,
                // Integer for 8 to 11, and String for column 0 and any other index.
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
                        return Integer.class;
                } else if (column == 9) {
                        return Integer.class;
                } else if (column == 10) {
                        return Integer.class;
                } else if (column == 11) {
                        return Integer.class;
		} else {
			return String.class;
		}
	}
	
	
	/**
	 * Every cell is read-only.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	
	/**
	 * Indexes headers directly, so a column outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	public String getColumnName(int columnIndex) { 
		return headers[columnIndex];
	}	
	
}
