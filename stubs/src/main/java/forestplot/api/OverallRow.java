/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * a summary row of a forest plot, drawn as a diamond spanning its interval.
 */
package forestplot.api;

public class OverallRow extends DataEntryRow {

    public OverallRow(String name, double weight, Double effectSize, Double standardError, Double variance,
            Double lowerLimit, Double upperLimit, Double zValue, Double pValue,
            int sampleSize, int groupASize, int groupBSize, int notSignedSize) {
        super(name, weight, effectSize, standardError, variance, lowerLimit, upperLimit, zValue, pValue,
                sampleSize, groupASize, groupBSize, notSignedSize);
    }
}
