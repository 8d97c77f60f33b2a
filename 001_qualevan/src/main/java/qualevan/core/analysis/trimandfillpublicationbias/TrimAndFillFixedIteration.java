/*
 * Computes a trim and fill pass whose centre is the fixed-effect overall of the rows not yet
 * removed, so each pass re-estimates the point the ranks are measured from.
 */
package qualevan.core.analysis.trimandfillpublicationbias;

import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.impl.FixedAndRandomAnalysis;

public class TrimAndFillFixedIteration extends ATrimAndFillIteration
{

    public TrimAndFillFixedIteration(
            List<AnalysisDataBean> analysisRows,
            List<AnalysisDataBean> removedAnalysisRows,
            String pressEffectSizeType,
            double confidenceInterval,
            int sideSearch) throws AnalysisException
    {
        super(analysisRows, removedAnalysisRows, pressEffectSizeType, confidenceInterval, sideSearch);
    }

    @Override
    protected AnalysisDataBean calculateOverall() throws AnalysisException
    {
        // calcola l'overall corrente con un'analisi di tipo fixed
        FixedAndRandomAnalysis analysis = new FixedAndRandomAnalysis("", getAnalysisRows(), this.pressEffectSizeType, this.confidenceInterval);
        analysis.runFixed();
        return analysis.getFixedOverall();
    }
}
