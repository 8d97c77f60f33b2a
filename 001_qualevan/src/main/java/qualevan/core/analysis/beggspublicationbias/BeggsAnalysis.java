package qualevan.core.analysis.beggspublicationbias;

import formattazione.numeri.MyNumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.IAnalysis;
import qualevan.core.analysis.impl.AAnalysis;
import qualevan.core.analysis.impl.AnalysisDataBean;
import qualevan.core.analysis.impl.FixedAndRandomAnalysis;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.NormalDistributionImpl;

/**
 * Begg's rank-correlation test for publication bias. All the work runs in the constructor, which
 * fills the result bean shown by the report panel.
 */
public class BeggsAnalysis extends AAnalysis implements IAnalysis {

    private BeggsPublicationBiasBean beggsPublicationBiasBean = new BeggsPublicationBiasBean();

    /**
     * Final, so the constructor's writes always go into the field that getGuiReport reads.
     */
    public final BeggsPublicationBiasBean getBeggsPublicationBiasBean() {
        return beggsPublicationBiasBean;
    }

    public void setBeggsPublicationBiasBean(BeggsPublicationBiasBean beggsPublicationBiasBean) {
        this.beggsPublicationBiasBean = beggsPublicationBiasBean;
    }
    List<BeggsAnalysisRowBean> beggsRows = new ArrayList<BeggsAnalysisRowBean>();

    private final MyNumberFormatter myNumberFormatter;

    public BeggsAnalysis(List<AnalysisDataBean> rows, String pressEffectSizeType, double confidenceInterval
            , MyNumberFormatter myNumberFormatter) throws AnalysisException {
        super("", rows, pressEffectSizeType, confidenceInterval);
        this.myNumberFormatter = myNumberFormatter;
        FixedAndRandomAnalysis an = new FixedAndRandomAnalysis("", rows, pressEffectSizeType, confidenceInterval);
        // Must run before getFixedOverall, which gives the pooled fixed effect each study is
        // centred on.
        an.runFixed();
        //riempio la struttura dati specifica di beggs
        for (AnalysisDataBean row : datarows) {
            beggsRows.add(new BeggsAnalysisRowBean(row));
        }
        //per ogni studio calcolo l'effect size stabilizzato
        double inversoSommatoriaPesi = 0;
        for (BeggsAnalysisRowBean row : beggsRows) {
            inversoSommatoriaPesi += row.getRow().getRawFixedWeight();
        }
        // Inverse of the summed fixed weights. With no rows the sum is 0 and this becomes
        // Infinity.
        inversoSommatoriaPesi = 1d / inversoSommatoriaPesi;
        for (BeggsAnalysisRowBean row : beggsRows) {
            // Stabilized variance is v_i - 1/sum(w). For example, v = 0.04 with weights summing to
            // 100 gives 0.03.
            row.setVarianzaStabilizzata(row.getRow().getCalculationEffectSize().getVariance() - inversoSommatoriaPesi);
        }
        for (BeggsAnalysisRowBean row : beggsRows) {
            double num = row.getRow().getCalculationEffectSize().getEffectSize() - an.getFixedOverall().getCalculationEffectSize().getEffectSize();
            double den = Math.sqrt(row.getVarianzaStabilizzata());
            // Standardized deviation from the pooled effect. With effect 0.5, pooled 0.3 and
            // stabilized variance 0.03, this is 0.2 / 0.173, about 1.15.
            row.setEffectSizeStabilizzato(num / den);
        }
        //ora ordino le righe per campionamento rispetto all'effect size stabilizzato
        Collections.sort(beggsRows, new BeggsAnalysisBeanESComparator());
        // Dense ranking over the descending sort: equal neighbours (exact == on doubles) share a
        // rank, and the next distinct value gets rank + 1, so 2.0, 1.5, 1.5, 0.3 become 1, 2, 2,
        // 3. Later steps only compare ranks, so this numbering does not change the pair counts.
        int rank = 1;
        for (int i = 0; i < beggsRows.size(); i++) {
            if (i == 0) {
                beggsRows.get(i).setEsRank(rank);
                continue;
            }
            //se il corrente e' uguale al precedente
            if (beggsRows.get(i).getEffectSizeStabilizzato() == beggsRows.get(i - 1).getEffectSizeStabilizzato()) {
                //prendo al riga corrente e le setto lo stesso rank precedente
                beggsRows.get(i).setEsRank(rank);
            } else {
                beggsRows.get(i).setEsRank(++rank);
            }
        }
        //ora ordino le righe per campionamento rispetto alla variabilità stabilizzata
        Collections.sort(beggsRows, new BeggsAnalysisBeanVarianceComparator());
        // Same dense ranking, now in variance order. The effect-size ranks set above stay on each
        // row.
        rank = 1;
        for (int i = 0; i < beggsRows.size(); i++) {
            if (i == 0) {
                beggsRows.get(i).setVarianceRank(rank);
                continue;
            }
            //se il corrente è uguale al precedente
            if (beggsRows.get(i).getVarianzaStabilizzata() == beggsRows.get(i - 1).getVarianzaStabilizzata()) {
                //prendo al riga corrente e le setto lo stesso rank precedente
                beggsRows.get(i).setVarianceRank(rank);
            } else {
                beggsRows.get(i).setVarianceRank(++rank);
            }
        }
        for (BeggsAnalysisRowBean row : beggsRows) {
            row.setVarianzaStabilizzata(row.getRow().getCalculationEffectSize().getVariance() - inversoSommatoriaPesi);
        }
        //ora confronto tutte le n(n-1)/2 possibili coppie di righe
        int concordanti = 0, discordanti = 0, accoppiati = 0;
        // Each unordered pair is seen once. A tie in either ranking counts as accoppiati and adds
        // to neither concordanti nor discordanti.
        for (int i = 0; i < beggsRows.size(); i++) {
            for (int j = i + 1; j < beggsRows.size(); j++) {
                // ora mi applico la formula per Kendall's Tau con i dati sotto
                int confronto = beggsRows.get(i).confronta(beggsRows.get(j));

                if (confronto == BeggsAnalysisRowBean.accoppiato) {
                    accoppiati++;
                } else if (confronto == BeggsAnalysisRowBean.concordante) {
                    concordanti++;
                } else { //se non è concorda ne accoppiato è per forza discordante
                    discordanti++;
                }
            }
        }
        // Null variance of C - D is n(n-1)(2n+5)/18. For n = 10 that is 125, so Z = (C - D) /
        // 11.18. With fewer than two rows it is 0 and Z becomes NaN.
        double KendallsTauDenominator = ((double) beggsRows.size()) * ((double) beggsRows.size() - 1) * (2 * (double) beggsRows.size() + 5) / 18d;
        //Beggs Z value
        getBeggsPublicationBiasBean().setZetaValue(((double) concordanti - (double) discordanti) / Math.sqrt(KendallsTauDenominator));
        // two tail
        NormalDistributionImpl normalDistribution = new NormalDistributionImpl();
        try {
            // Two-tailed p is 2(1 - Phi(|Z|)), so Z = 1.96 gives about 0.05. On MathException the
            // bean keeps its earlier significance. Tau and the one-tailed value are not set here.
            getBeggsPublicationBiasBean().setSignificance2Tails((1 - normalDistribution.cumulativeProbability(Math.abs(getBeggsPublicationBiasBean().getZetaValue()))) * 2);
        } catch (MathException e) {
        }
    }

    @Override
    public JPanel getGuiReport(boolean panelTitle) {
        return new BeggsReportPanel(beggsPublicationBiasBean, myNumberFormatter);
    }
}
