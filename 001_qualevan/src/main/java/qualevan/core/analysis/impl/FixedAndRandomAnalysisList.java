/*
 * An ArrayList of FixedAndRandomAnalysis objects; each constructor only forwards its capacity or
 * source collection to ArrayList and adds no behaviour.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.Collection;

public class FixedAndRandomAnalysisList extends ArrayList<FixedAndRandomAnalysis>{

	public FixedAndRandomAnalysisList(int i) {
		super(i);
	}

	public FixedAndRandomAnalysisList() {
		super();
	}

	public FixedAndRandomAnalysisList(Collection<? extends FixedAndRandomAnalysis> clctn) {
		super(clctn);
	}

}
