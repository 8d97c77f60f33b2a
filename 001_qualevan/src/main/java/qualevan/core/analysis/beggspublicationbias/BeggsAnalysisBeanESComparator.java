package qualevan.core.analysis.beggspublicationbias;

import java.util.Comparator;

/**
 * comparator che ordina le righe in maniera decrescente rispetto all' effect size stabilizzato
 */
public class BeggsAnalysisBeanESComparator implements Comparator<BeggsAnalysisRowBean> {

    @Override
    public int compare(BeggsAnalysisRowBean t, BeggsAnalysisRowBean t1) {
        // Larger values sort first, so rank 1 goes to the largest effect. Returning 0 on equality
        // keeps ties adjacent for the rank loop.
        return (t.getEffectSizeStabilizzato() > t1.getEffectSizeStabilizzato()) ? -1 : (t.getEffectSizeStabilizzato() == t1.getEffectSizeStabilizzato()) ? 0 : 1;
    }
}
