/*
 * Runs trim and fill with random-effects overalls, doing all the work in the constructor. It takes
 * the observed random overall and sorts the data rows by effect size. It then repeats
 * TrimAndFillRandomIteration, each pass given the previous pass's studies to remove, until lzero
 * or srank repeats, with at most 50 extra passes. Each removed study is mirrored around the last
 * iteration's overall to make a black study. A final random analysis on observed plus black
 * studies gives overallNero; overalls holds the observed and filled overalls for the report.
 */
package qualevan.core.analysis.trimandfillpublicationbias;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.IAnalysis;
import qualevan.core.analysis.comparators.AnalysisDataBeanEffectSizeComparator;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.impl.FixedAndRandomAnalysis;
import qualevan.effectsizes.models.IEffectSizeResults;

import org.openide.util.NbBundle;

/// rappresenta un'analisi di tipo "Random"
/// esegue Trim & Fill
public class TrimAndFillRandomAnalysis extends ATrimAndFillAnalysis implements IAnalysis
{

    public TrimAndFillRandomAnalysis(
            List<AnalysisDataBean> rows,
            String pressEffectSizeType,
            double confidenceInterval, int sideSearch) throws AnalysisException
    {
        super(org.openide.util.NbBundle.getMessage(TrimAndFillRandomAnalysis.class, "analysis.trimandfillRandom.name"),
                rows,
                pressEffectSizeType,
                confidenceInterval,
                sideSearch);

        // uso l'analisi di tipo random per generare l'overall
        FixedAndRandomAnalysis an = new FixedAndRandomAnalysis("Observed Overall", rows, pressEffectSizeType, confidenceInterval);
        // Both runs are made, fixed first, and only the random overall is kept as the observed
        // one.
        an.runFixed();
        an.runRandom();
        // overall estratto
        overallBianco = an.getRandomOverall().duplicate();
        overallBianco.setName(NbBundle.getMessage(TrimAndFillRandomAnalysis.class, "analysis.trimandFill.observedLabel"));

        whiteStudies.addAll(rows);

        // lzero and srank are never negative, so these start values force at least one loop pass.
        int lzeroVecchio = -1;
        int srankVecchio = -2;
        // In-place sort of the list from getDatarows; tied rows keep this order in the iteration's
        // stable sorts.
        Collections.sort(getDatarows(), new AnalysisDataBeanEffectSizeComparator());
        TrimAndFillRandomIteration trim = new TrimAndFillRandomIteration(
                getDatarows(),
                removedStudies,
                pressEffectSizeType,
                confidenceInterval,
                this.sideSearch);
        lzero = trim.getLzero();
        int srankNuovo = trim.getSrank();
        removedStudies = trim.getStudiesToRemove();

        // ciclo finché lzero oppure srank non si stabilizzano
        int i = 0;
        // Example: passes giving lzero 2, 3, 3 stop after the third, since the last two values
        // match; a 51st pass throws AnalysisException.
        while (lzeroVecchio != lzero && srankNuovo != srankVecchio)
        {
            if (++i > 50)
            {
                throw new AnalysisException("Trim and feel loop");
            }
            lzeroVecchio = lzero;
            srankVecchio = srankNuovo;

            trim = new TrimAndFillRandomIteration(
                    getDatarows(),
                    removedStudies,
                    pressEffectSizeType,
                    confidenceInterval,
                    this.sideSearch);
            lzero = trim.getLzero();
            srankNuovo = trim.getSrank();
            removedStudies = trim.getStudiesToRemove();
        }

        // generazione gli studi neri
        for (AnalysisDataBean row : removedStudies)
        {
            // Mirrors each removed study around the overall of the final iteration, computed
            // without the removed studies; unlike the fixed analysis, names are left unchanged.
            IEffectSizeResults simmetric = row.getCalculationEffectSize().getSimmetric(trim.getOverall().getCalculationEffectSize().getEffectSize(), confidenceInterval);
            AnalysisDataBean der = row.duplicate();
            der.setCalculationEffectSize(simmetric);
            der.pressConversion(confidenceInterval);
            // The mirror takes the sample size of its source study.
            der.setSampleSize(row.getSampleSize());
            blackStudies.add(der);
        }

        // calcola l'overall degli studi bianchi e neri
        List<AnalysisDataBean> allStudies = new ArrayList<AnalysisDataBean>();
        // The filled overall uses the observed studies plus the mirrors; fixed is run before
        // random, as for the observed overall.
        allStudies.addAll(whiteStudies);
        allStudies.addAll(blackStudies);
        FixedAndRandomAnalysis analisiBiancaENera = new FixedAndRandomAnalysis("Estimated Overall", allStudies, pressEffectSizeType, confidenceInterval);
        analisiBiancaENera.runFixed();
        analisiBiancaENera.runRandom();
        analisiBiancaENera.getRandomOverall().setName(NbBundle.getMessage(TrimAndFillRandomAnalysis.class, "analysis.trimandFill.estimatedLabel"));
        overallNero = analisiBiancaENera.getRandomOverall();

        // Observed overall first, filled second: the order the report table receives.
        overalls.add(overallBianco);
        overalls.add(overallNero);
    }

    @Override
    public JPanel getGuiReport(boolean panelTitle)
    {
        return getReport(panelTitle, org.openide.util.NbBundle.getMessage(TrimAndFillFixedAnalysis.class, "analysis.trimandfillRandom.name"));
    }
}
