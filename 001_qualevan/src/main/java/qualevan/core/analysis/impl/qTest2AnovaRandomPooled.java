package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.core.analysis.SubgroupHeterogeneityStatistic;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ChiSquaredDistribution;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;
import org.openide.util.Exceptions;

/**
 * It implements the first way (the more traditional) to assess the subgroup
 * heterogeneity, i.e. the difference between the pooled effect of each subgroup
 * for each comparison.
 * <p>
 * In this case the between subgroup heterogeneity is obtained by the
 * differences between the random effect calculated for each subgroup using
 * a single T2 within subgroup, pooled over all subgroups. Q within is
 * calculated and used as an estimation of the Q of each subgroup.
 * <p>
 * While the Q is simply the difference between the Q total and the Q within
 */
public class qTest2AnovaRandomPooled extends SubgroupHeterogeneityStatistic {

    private double totalWidthin = 0;
    private final List<FixedAndRandomAnalysis> randomStandardAnalysis;

    public qTest2AnovaRandomPooled(String name, List<FixedAndRandomAnalysis> sourceLevelsAnalysis, String pressEffectSizeType, double confidenceInterval) throws AnalysisException {
        super(name);
        this.randomStandardAnalysis = sourceLevelsAnalysis;

        double sommaQi = 0.0;
        double sommaDf = 0.0;
        double sommaC = 0.0;
        List<AnalysisDataBean> righeGlobali = new ArrayList<>();
        // prima fase calcolo T2 totale
        for (FixedAndRandomAnalysis tmp : sourceLevelsAnalysis) {
            sommaQi = sommaQi + (tmp.calculateHeterogeneity()).getQ();
            sommaDf = sommaDf + tmp.getDf();
            sommaC = sommaC + tmp.getVariableC();
            // creo le righe globali
            for (AnalysisDataBean row : tmp.getDatarows()) {
                // The global analysis gets duplicate() results, not the subgroup's own row
                // objects.
                righeGlobali.add(row.duplicate());
            }

        }

        // Pooled within-subgroup T2 from summed Q, df and C, e.g. Q 10 + 6, df 4 + 3, C 20 + 25
        // give (16 - 7) / 45 = 0.2.
        double t2Within = (sommaQi - sommaDf) / sommaC;
        // A negative estimate means less spread than expected, so T2 is clamped to 0.
        if (t2Within < 0) {
            t2Within = 0;
        }

        // seconda fase calcolo RANDOM con T2 within
        for (FixedAndRandomAnalysis tmp : sourceLevelsAnalysis) {
            // Must follow the T2 estimate: every subgroup is reweighted with the same pooled T2.
            tmp.runRandom(t2Within);
        }

        FixedAndRandomAnalysis globalAnalysis;

        globalAnalysis = new FixedAndRandomAnalysis("", righeGlobali, pressEffectSizeType, confidenceInterval);

        globalAnalysis.runFixed();
        // The global analysis uses the same pooled T2 as the subgroups, so their random Q values
        // are comparable.
        globalAnalysis.runRandom(t2Within);

        df = sourceLevelsAnalysis.size() - 1;
        for (FixedAndRandomAnalysis row : sourceLevelsAnalysis) {
            totalWidthin = totalWidthin + row.getVariableQRandom();
        }
        // Between-subgroup Q is the random Q over all rows minus the summed subgroup random Qs.
        q = globalAnalysis.getVariableQRandom() - totalWidthin;

        ChiSquaredDistribution chiSquaredDistribution = new ChiSquaredDistributionImpl(df);
        try {
            p = 1 - chiSquaredDistribution.cumulativeProbability(q);
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
