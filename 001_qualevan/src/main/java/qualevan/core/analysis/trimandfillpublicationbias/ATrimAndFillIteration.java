/*
 * Computes one pass of the trim and fill rank estimate. The constructor wraps every starting row
 * in a TrimAndFillDataRow and keeps apart the rows not already removed. It then runs elabora, so
 * all results exist once construction ends and the getters only read them. elabora asks the
 * subclass for the overall of the kept rows and ranks all rows by their distance from it. It sums
 * the signed ranks on one side into srank, estimates lzero from that sum, and picks that many of
 * the most extreme rows as studiesToRemove. The caller feeds that list into the next iteration.
 */
package qualevan.core.analysis.trimandfillpublicationbias;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.core.analysis.impl.AnalysisDataBean;

public abstract class ATrimAndFillIteration
{

    private int lzero = 0;
    // valore del rank della procedura, che deve corrispondere ad S
    private int srank = 0;
    private final List<AnalysisDataBean> analysisRows = new ArrayList<AnalysisDataBean>();
    /**
     * Holds every starting row, removed ones included, so ranks and the lzero estimate always use
     * the full count n.
     */
    private List<TrimAndFillDataRow> trimAndFillDataRows = new ArrayList<TrimAndFillDataRow>();
    private AnalysisDataBean overall;
    private List<AnalysisDataBean> studiesToRemove = new ArrayList<AnalysisDataBean>();
    protected final String pressEffectSizeType;
    protected final double confidenceInterval;
    protected int sideSearch;

    /**
     * @return the srank
     */
    public int getSrank()
    {
        return srank;
    }

    /**
     * @return the lzero
     */
    public int getLzero()
    {
        return lzero;
    }

    public ATrimAndFillIteration(
            List<AnalysisDataBean> startingAnalysisRows,
            List<AnalysisDataBean> removedAnalysisRows,
            String pressEffectSizeType,
            double confidenceInterval,
            int sideSearch) throws qualevan.analysis.models.AnalysisException
    {
        this.sideSearch = sideSearch;
        this.pressEffectSizeType = pressEffectSizeType;
        this.confidenceInterval = confidenceInterval;

        for (AnalysisDataBean row : startingAnalysisRows)
        {
            trimAndFillDataRows.add(new TrimAndFillDataRow(row));
            // List.contains matches with AnalysisDataBean.equals; only rows not matched go into
            // analysisRows, which is all calculateOverall sees.
            if (removedAnalysisRows.contains(row) == false)
            {
                analysisRows.add(row);
            }
        }
        // elabora runs inside this constructor, so a subclass's calculateOverall executes before
        // that subclass's own fields are initialised; overrides may rely only on the fields set
        // above.
        this.elabora();
    }

    /**
     * @return the sideSearch
     */
    public int getSideSearch()
    {
        return sideSearch;
    }

    /**
     * @return the analysisRows
     */
    public List<AnalysisDataBean> getAnalysisRows()
    {
        return analysisRows;
    }

    /**
     * @return the trimAndFillDataRows
     */
    public List<TrimAndFillDataRow> getTrimAndFillDataRows()
    {
        return trimAndFillDataRows;
    }

    protected abstract AnalysisDataBean calculateOverall() throws AnalysisException;

    private void elabora() throws AnalysisException
    {
        overall = calculateOverall();

        // calcola la differenza
        for (TrimAndFillDataRow row : trimAndFillDataRows)
        {
            Double effectSize = row.getDataEntryRow().getCalculationEffectSize().getEffectSize();
            Double effectSize1 = overall.getCalculationEffectSize().getEffectSize();
            row.setDifference(effectSize - effectSize1);
        }

        // calcola i ranghi
        Collections.sort(trimAndFillDataRows, new TrimAndFillDataRowAbsoluteDifferenceComparator());
        for (int i = 0; i < trimAndFillDataRows.size(); i++)
        {
            trimAndFillDataRows.get(i).setRank(i + 1);
        }
        // ranghi positivi e negativi
        for (TrimAndFillDataRow row : trimAndFillDataRows)
        {
            // Rows below the overall get negative ranks, so the example becomes -1, 2, -3.
            if (row.getDifference() < 0)
            {
                row.setRank(-1 * row.getRank());
            }
        }

        // somma dei ranghi del lato opposto a quello cercato
        if (this.sideSearch == AnalysisFilter.leftSideSearch)
        {
            for (TrimAndFillDataRow row : trimAndFillDataRows)
            {
                if (row.getRank() > 0)
                {
                    srank += row.getRank();
                }
            }
        }
        else
        {
            for (TrimAndFillDataRow row : trimAndFillDataRows)
            {
                if (row.getRank() < 0)
                {
                    srank += row.getRank();
                }
            }
        }


        srank = Math.abs(srank);

        // stima del numero di valori rimossi
        double numeratore = 4 * srank - trimAndFillDataRows.size() * (trimAndFillDataRows.size() + 1);
        double denumeratore = (2 * trimAndFillDataRows.size() - 1);
        float tmp = (float) (numeratore / denumeratore);
        lzero = Math.round(tmp);
        if (lzero < 0)
        {
            // stima negativa: nessuno studio da rimuovere
            lzero = 0;
        }

        // ordina mettendo per primi i ranghi più estremi del lato considerato
        // e aggiunge le prime lzero righe agli studi da rimuovere
        if (this.sideSearch == AnalysisFilter.leftSideSearch)
        {
            Collections.sort(trimAndFillDataRows, new TrimAndFillDataRowRankReverseComparator());
        }
        else
        {
            Collections.sort(trimAndFillDataRows, new TrimAndFillDataRowRankComparator());
        }
        for (int i = 0; i < lzero; i++)
        {
            studiesToRemove.add(trimAndFillDataRows.get(i).getDataEntryRow());
        }
    }

    /**
     * @return the studiesToRemove
     */
    public List<AnalysisDataBean> getStudiesToRemove()
    {
        return studiesToRemove;
    }

    /**
     * @return the overall
     */
    public AnalysisDataBean getOverall()
    {
        return overall;
    }
}
