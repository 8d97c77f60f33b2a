/*
 * Holds the study, subgroup, comparison, timepoint and outcome labels of one database row, and
 * joins whichever of them are set into a slash-separated identifying name.
 */
package qualevan.core.tools;

public class DatabaseRowCompleteName {

	/**
	 * Any argument after the study may be null, and that part is then left out of the composite
	 * name.
	 */
	public DatabaseRowCompleteName(
			String studyName,
			String subgroupName,
			String comparisonName,
			String timepointId,
			String outcomeName) {
		this.studyName = studyName;
		this.subgroupName = subgroupName;
		this.comparisonName = comparisonName;
		this.timepointId = timepointId;
		this.outcomeName = outcomeName;
	}
	
	public DatabaseRowCompleteName() {
	}
	
	/**
	 * With only the study given, the composite name is just the study name.
	 */
	public DatabaseRowCompleteName(String studyName) {
		this.studyName = studyName;
	}

	/*Studies*/
	protected String studyName;
	public String getStudyName(){ return this.studyName;}
	public void setStudyName(String studyName){this.studyName=studyName;}
	
	/*Subgroup*/
	protected String subgroupName = null;
	public String getSubgroupName(){ return this.subgroupName;}
	public void setSubgroupName(String subgroupName){this.subgroupName=subgroupName;}
	
	/*Comparison*/
	protected String comparisonName = null;
	public String getComparisonName(){ return this.comparisonName;}
	public void setComparisonName(String comparisonName){this.comparisonName=comparisonName;}
	
	/*Timepoint*/
	protected String timepointId = null;
	public String getTimepointId(){ return this.timepointId;}
	public void setTimepointId(String timepointId){this.timepointId=timepointId;}
	
	/*Outcome*/
	protected String outcomeName = null;
	public String getOutcomeName(){ return this.outcomeName;}
	public void setOutcomeName(String outcomeName){this.outcomeName=outcomeName;}

	
	/*Full name of the study that is identificatory*/
	public String getCompositeName() {
		// Null parts are skipped without leaving empty slots, so study "S", comparison "C" and
		// timepoint "T1" give "S/C/T1".
		String tmp = studyName;
		if (subgroupName!=null) tmp +=  "/" + subgroupName;	
		if (comparisonName!=null) tmp +=  "/" + comparisonName;
		if (timepointId!=null) tmp +=  "/" + timepointId;
		if (outcomeName!=null) tmp +=  "/" + outcomeName;
		return tmp;
	}
	
	@Override
	public String toString() {
		// Printing or logging the object shows the composite name.
		return this.getCompositeName();
	}
	
}
