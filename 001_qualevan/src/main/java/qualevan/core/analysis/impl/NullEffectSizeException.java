/*
 * Signals an analysis error whose message is the localized Error.nullEffectSize text filled with
 * the row name.
 */
package qualevan.core.analysis.impl;

import qualevan.analysis.models.AnalysisException;

import org.openide.util.NbBundle;

public class NullEffectSizeException extends AnalysisException{

    public NullEffectSizeException(String rowName){
        super(NbBundle.getMessage(NullEffectSizeException.class, "Error.nullEffectSize", rowName));
    }

}
