/*
 * Runs trim and fill with fixed-effect overalls, doing all the work in the constructor. It takes
 * the observed fixed overall, sorts the data rows by effect size, and repeats
 * TrimAndFillFixedIteration. Each pass is given the studies the previous pass chose to remove,
 * until lzero or srank repeats. Each removed study is then mirrored around the last iteration's
 * overall to make a black study. A final fixed analysis on the observed plus black studies gives
 * overallNero, and both overalls go into overalls for the report.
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

/// rappresenta un'analisi di tipo "fixed"
/// esegue Trim & Fill
public class TrimAndFillFixedAnalysis extends ATrimAndFillAnalysis implements IAnalysis
{

    public TrimAndFillFixedAnalysis(
            List<AnalysisDataBean> rows,
            String pressEffectSizeType,
            double confidenceInterval,
            int sideSearch) throws AnalysisException
    {
        super(org.openide.util.NbBundle.getMessage(TrimAndFillFixedAnalysis.class, "analysis.trimandfillFixed.name"),
                rows,
                pressEffectSizeType,
                confidenceInterval,
                sideSearch);

        // uso l'analisi di tipo fixed per generare l'overall
        FixedAndRandomAnalysis an = new FixedAndRandomAnalysis("", rows, pressEffectSizeType, confidenceInterval);
        an.runFixed();
        // overall estratto
        overallBianco = an.getFixedOverall().duplicate();
        overallBianco.setName(NbBundle.getMessage(TrimAndFillFixedAnalysis.class, "analysis.trimandFill.observedLabel"));

        whiteStudies.addAll(rows);

        // Neither lzero nor srank can be negative, so these start values always differ from the
        // first pass and the loop body runs at least once.
        int lzeroVecchio = -1;
        int srankVecchio = -2;
        // Sorting the list from getDatarows in place fixes the order that tied rows keep in the
        // iteration's stable sorts.
        Collections.sort(getDatarows(), new AnalysisDataBeanEffectSizeComparator());
        TrimAndFillFixedIteration trim = new TrimAndFillFixedIteration(
                getDatarows(),
                removedStudies,
                pressEffectSizeType,
                confidenceInterval,
                this.sideSearch);
        lzero = trim.getLzero();
        int srankNuovo = trim.getSrank();
        removedStudies = trim.getStudiesToRemove();

        int i = 0;
        // Stops as soon as either lzero or srank equals its previous value. Passes giving lzero 2,
        // 3, 3 stop after the third; a 51st pass throws AnalysisException.
        while (lzeroVecchio != lzero && srankNuovo != srankVecchio)
        {
            if (++i > 50)
            {
                throw new AnalysisException("Trim and feel loop");
            }
            lzeroVecchio = lzero;
            srankVecchio = srankNuovo;

            trim = new TrimAndFillFixedIteration(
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
            // Each removed study is mirrored around the overall of the last iteration, which was
            // computed without the removed studies.
            IEffectSizeResults simmetric = row.getCalculationEffectSize().getSimmetric(trim.getOverall().getCalculationEffectSize().getEffectSize(), confidenceInterval);
            AnalysisDataBean der = row.duplicate();
            der.setName("Estimated value: " + der.getName());
            // The prefix is also written onto the source row, which is in whiteStudies, so the
            // observed study and its mirror show the same name.
            row.setName(der.getName()); // cambio anche il nome della riga originale
            der.setCalculationEffectSize(simmetric);
            der.pressConversion(confidenceInterval);
            // The mirror takes the sample size of the study it came from.
            der.setSampleSize(row.getSampleSize());
            blackStudies.add(der);
        }

        // calcola l'overall degli studi bianchi e neri
        List<AnalysisDataBean> allStudies = new ArrayList<AnalysisDataBean>();
        allStudies.addAll(whiteStudies);
        allStudies.addAll(blackStudies);
        FixedAndRandomAnalysis analisiBiancaENera = new FixedAndRandomAnalysis("Estimated Overall", allStudies, pressEffectSizeType, confidenceInterval);
        analisiBiancaENera.runFixed();
        analisiBiancaENera.getFixedOverall().setName(NbBundle.getMessage(TrimAndFillFixedAnalysis.class, "analysis.trimandFill.estimatedLabel"));
        overallNero = analisiBiancaENera.getFixedOverall();

        overalls.add(overallBianco);
        overalls.add(overallNero);
    }

    @Override
    public JPanel getGuiReport(boolean panelTitle)
    {
        return getReport(panelTitle, org.openide.util.NbBundle.getMessage(TrimAndFillFixedAnalysis.class, "analysis.trimandfillFixed.name"));
    }
}
