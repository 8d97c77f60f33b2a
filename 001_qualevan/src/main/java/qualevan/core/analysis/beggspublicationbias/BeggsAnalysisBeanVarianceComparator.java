package qualevan.core.analysis.beggspublicationbias;

import java.util.Comparator;

/**
 * comparator che ordina le righe in maniera decrescente rispetto alla varianza stabilizzata
 */
public class BeggsAnalysisBeanVarianceComparator implements Comparator<BeggsAnalysisRowBean> {

    @Override
    public int compare(BeggsAnalysisRowBean t, BeggsAnalysisRowBean t1) {
        // Larger variances sort first, so rank 1 goes to the largest. Equal values return 0 and
        // stay adjacent.
        return (t.getVarianzaStabilizzata() > t1.getVarianzaStabilizzata()) ? -1 : (t.getVarianzaStabilizzata() == t1.getVarianzaStabilizzata()) ? 0 : 1;
    }
}
