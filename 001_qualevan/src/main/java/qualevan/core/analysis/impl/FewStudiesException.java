/*
 * Analysis exception whose message is "Few studies: " followed by the given count.
 */
package qualevan.core.analysis.impl;

import qualevan.analysis.models.AnalysisException;

public class FewStudiesException extends AnalysisException {

	public FewStudiesException(int n){
		super("Few studies: " + n);
	}

}
