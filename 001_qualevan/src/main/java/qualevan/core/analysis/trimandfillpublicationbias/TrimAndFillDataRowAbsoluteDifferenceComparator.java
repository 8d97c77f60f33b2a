/*
 * Orders rows by the absolute value of their difference, smallest first; equal magnitudes compare
 * as 0. The iteration uses this order to assign ranks 1 to n, so -0.1 comes before 0.3.
 */
package qualevan.core.analysis.trimandfillpublicationbias;

import java.util.Comparator;

// comparator per i valori assoluti della differenza
public class TrimAndFillDataRowAbsoluteDifferenceComparator implements Comparator<TrimAndFillDataRow>
{

    @Override
    public int compare(TrimAndFillDataRow o1, TrimAndFillDataRow o2)
    {
        if (Math.abs(o1.getDifference()) > Math.abs(o2.getDifference()))
        {
            return +1;
        }
        else if (Math.abs(o1.getDifference()) == Math.abs(o2.getDifference()))
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }
}
