/*
 * Pairs one study row with its stabilized effect size and stabilized variance and with the rank of
 * each among all rows. confronta then classifies a pair of rows by comparing both ranks. The ranks
 * must be set before confronta runs: until then both stay 0, so every pair counts as tied.
 */
package qualevan.core.analysis.beggspublicationbias;

import qualevan.core.analysis.impl.AnalysisDataBean;

/**
 * bean che gestisce una riga nella analisi di beggs
 */
public class BeggsAnalysisRowBean {

    private AnalysisDataBean row;
    private double effectSizeStabilizzato;
    /**
     * Ranks are integers kept as doubles, and confronta compares them with ==, so a tie needs
     * exactly equal values.
     */
    private double esRank;
    private double varianceRank;
    private double varianzaStabilizzata;

    public BeggsAnalysisRowBean(AnalysisDataBean row, double correctedEffectSize, double esRank, double varianceRank, double varianzaStabilizzata) {
        this.row = row;
        this.effectSizeStabilizzato = correctedEffectSize;
        this.esRank = esRank;
        this.varianceRank = varianceRank;
        this.varianzaStabilizzata = varianzaStabilizzata;
    }

    public BeggsAnalysisRowBean() {
    }

    public BeggsAnalysisRowBean(AnalysisDataBean row) {
        this.row = row;
    }

    public AnalysisDataBean getRow() {
        return row;
    }

    public void setRow(AnalysisDataBean row) {
        this.row = row;
    }

    
    public double getEffectSizeStabilizzato() {
        return effectSizeStabilizzato;
    }

    public void setEffectSizeStabilizzato(double correctedEffectSize) {
        this.effectSizeStabilizzato = correctedEffectSize;
    }

    public double getEsRank() {
        return esRank;
    }

    public void setEsRank(double esRank) {
        this.esRank = esRank;
    }

    public double getVarianceRank() {
        return varianceRank;
    }

    public void setVarianceRank(double varianceRank) {
        this.varianceRank = varianceRank;
    }

    public double getVarianzaStabilizzata() {
        return varianzaStabilizzata;
    }

    public void setVarianzaStabilizzata(double varianzaStabilizzata) {
        this.varianzaStabilizzata = varianzaStabilizzata;
    }
    /**
     * Codes returned by confronta, which callers match against these fields to count each kind of
     * pair.
     */
    public static int concordante = 1, discordante = 2, accoppiato = 3;

    /**
     * confronto due riga di beggs usando il ragionamento di concordanza spiegato nelal letteratura delle meta-analisi
     */
    public int confronta(BeggsAnalysisRowBean bean) {
        // A tie on either rank is checked first, so such a pair is never counted as concordant or
        // discordant. For example, esRank 2 against 2 with varianceRank 1 against 3 gives
        // accoppiato.
        if (getEsRank() == bean.getEsRank() || varianceRank == bean.varianceRank) {
            return accoppiato;
        }
        // Concordant when both ranks move the same way, as with esRank 3 > 1 and varianceRank 2 >
        // 1. Opposite directions fall through to discordante.
        if ((getEsRank() > bean.getEsRank() && varianceRank > bean.varianceRank) || (getEsRank() < bean.getEsRank() && varianceRank < bean.varianceRank)) {
            return concordante;
        }
        return discordante;
    }
}
