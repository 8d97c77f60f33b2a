/*
 * Orders rows by signed rank descending, largest positive first; the iteration uses it for a
 * left-side search so the first lzero rows are the most positive.
 */
package qualevan.core.analysis.trimandfillpublicationbias;

import java.util.Comparator;

public class TrimAndFillDataRowRankReverseComparator implements Comparator<TrimAndFillDataRow>
{

    @Override
    public int compare(TrimAndFillDataRow o1, TrimAndFillDataRow o2)
    {
        if (o1.getRank() > o2.getRank())
        {
            return -1;
        }
        else if (o1.getRank() == o2.getRank())
        {
            return 0;
        }
        else
        {
            return +1;
        }
    }
}
