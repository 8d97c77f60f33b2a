package qualevan.core.analysis.impl;

import java.util.HashMap;
import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.core.analysis.HeterogeneityStatistic;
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
 * differences between the random effect calculated separately for each
 * subgroup. Each subgroup uses its own T2 to weight its rows. Q within is
 * calculated and used as an estimation of the Q of each subgroup.
 * <p>
 * While the Q is simply the difference between the Q total and the Q within
 */
public class qTest2AnovaRandomSeparate extends SubgroupHeterogeneityStatistic {


    private double totalWidthin = 0;

    public qTest2AnovaRandomSeparate(String name, List<FixedAndRandomAnalysis> sourceLevelsAnalysis, String pressEffectSizeType, double confidenceInterval) throws AnalysisException {
        super(name);

        // Keyed by row bean, so a row equal to one from an earlier subgroup overwrites that entry
        // with the later subgroup's values.
        HashMap<AnalysisDataBean, GrigliaQTestSeparato> righeGlobali = new HashMap<>();

        for (FixedAndRandomAnalysis tmp : sourceLevelsAnalysis) {
            // ottengo un analysis e i suoi dati
            // assegno il t2 del livello
            // compiendo il peso uguale a 1/ (v+ t2)
            // calcolo wi pari a eff*peso
            // sommo tutti i pesi
            // sommo tutti i wi
            // calcolo la media ponderata EsPool
            // calcoliamo il qi parziale come i*(Ei-EsPool)^2
            //  il qTot è la somma dei qi
            // WITHIN SUBGRUPPO qi*2 = i*(Ei-EsLivello)^2
            // qTot-Qi' w
            // df è pari al numero di livelli-1
            // p


            HeterogeneityStatistic liH = new HeterogeneityStatistic("", tmp);

            for (AnalysisDataBean row : tmp.getDatarows()) {
                righeGlobali.put(row, new GrigliaQTestSeparato());
                righeGlobali.get(row).setT2Livello(liH.getT2());
                righeGlobali.get(row).setOverAllLivello(tmp.getRandomOverall().getCalculationEffectSize().getEffectSize());
                // Each row is weighted by its own subgroup's T2, e.g. variance 0.04 and T2 0.06
                // give weight 10; zero variance with zero T2 gives infinity.
                righeGlobali.get(row).setPesoCorretto(1 / (row.getCalculationEffectSize().getVariance() + liH.getT2()));
                righeGlobali.get(row).setWi(row.getCalculationEffectSize().getEffectSize() * righeGlobali.get(row).getPesoCorretto());
            }
        }
        double sommaPesiTmp = 0.0;
        double sommaWITmp = 0;

        // Only sums are taken, so HashMap iteration order does not change the result beyond
        // rounding.
        for (AnalysisDataBean row : righeGlobali.keySet()) {
            sommaPesiTmp = sommaPesiTmp + righeGlobali.get(row).getPesoCorretto();
            sommaWITmp = sommaWITmp + righeGlobali.get(row).getWi();
        }

        // Weighted mean over all rows; with no rows this is 0/0 and yields NaN.
        double globalEs = sommaWITmp / sommaPesiTmp;

        double qTot = 0;

        for (AnalysisDataBean row : righeGlobali.keySet()) {
            double tmp = 0;
            // Total Q measures each row against the global mean, using the subgroup-specific
            // weights.
            tmp = (righeGlobali.get(row).getPesoCorretto()) * Math.pow(row.getCalculationEffectSize().getEffectSize() - globalEs, 2);
            righeGlobali.get(row).setQParziale(tmp);
            qTot = qTot + tmp;
        }

        double qWhithin = 0;

        for (AnalysisDataBean row : righeGlobali.keySet()) {
            double tmp = 0;
            // Within Q measures each row against its own subgroup's random-effects overall, with
            // the same weights.
            tmp = righeGlobali.get(row).getPesoCorretto() * Math.pow(row.getCalculationEffectSize().getEffectSize() - righeGlobali.get(row).getOverAllLivello(), 2);
            righeGlobali.get(row).setQParzialeXLivello(tmp);
            qWhithin = qWhithin + tmp;
        }

        // Between-subgroup Q; df counts subgroups, not rows.
        q = qTot - qWhithin;
        df = sourceLevelsAnalysis.size() - 1;

        ChiSquaredDistribution chiSquaredDistribution = new ChiSquaredDistributionImpl(df);
        try {
            p = 1 - chiSquaredDistribution.cumulativeProbability(q);
        } catch (MathException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
