package qualevan.core.analysis.trimandfillpublicationbias;

import qualevan.core.analysis.impl.AnalysisDataBean;

// dati
public class TrimAndFillDataRow
{

    /**
     * Pairs an analysis row with its signed difference from the current overall and its signed
     * rank.
     */
    protected AnalysisDataBean dataEntryRow;
    protected double difference;
    /**
     * The rank is negative when the difference is negative, so the sign marks the side.
     */
    protected double rank;

    /**
     * Leaves dataEntryRow null.
     */
    public TrimAndFillDataRow()
    {
    }

    public TrimAndFillDataRow(AnalysisDataBean rigaDatiIniziale)
    {
        this.dataEntryRow = rigaDatiIniziale;
    }

    /**
     * @return the rigaDatiIniziale
     */
    public AnalysisDataBean getDataEntryRow()
    {
        return dataEntryRow;
    }

    /**
     * @param rigaDatiIniziale the rigaDatiIniziale to set
     */
    public void setDataEntryRow(AnalysisDataBean rigaDatiIniziale)
    {
        this.dataEntryRow = rigaDatiIniziale;
    }

    /**
     * @return the differenza
     */
    public double getDifference()
    {
        return difference;
    }

    /**
     * @param differenza the differenza to set
     */
    public void setDifference(double differenza)
    {
        this.difference = differenza;
    }

    /**
     * @return the rango
     */
    public double getRank()
    {
        return rank;
    }

    /**
     * @param rango the rango to set
     */
    public void setRank(double rango)
    {
        this.rank = rango;
    }
}
