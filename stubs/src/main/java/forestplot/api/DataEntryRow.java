/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * a study row of a forest plot, drawn as a square on its interval.
 */
package forestplot.api;

public class DataEntryRow implements IForestPlotRow {

    private final String name;
    private final double weight;
    private final Double effectSize;
    private final Double standardError;
    private final Double lowerLimit;
    private final Double upperLimit;
    private final Double pValue;
    private final int sampleSize;

    /** Variance, z value and the group sizes are taken for the caller's sake but not shown. */
    public DataEntryRow(String name, double weight, Double effectSize, Double standardError, Double variance,
            Double lowerLimit, Double upperLimit, Double zValue, Double pValue,
            int sampleSize, int groupASize, int groupBSize, int notSignedSize) {
        this.name = name;
        this.weight = weight;
        this.effectSize = effectSize;
        this.standardError = standardError;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.pValue = pValue;
        this.sampleSize = sampleSize;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public Double getEffectSize() {
        return effectSize;
    }

    @Override
    public Double getStandardError() {
        return standardError;
    }

    @Override
    public Double getLowerLimit() {
        return lowerLimit;
    }

    @Override
    public Double getUpperLimit() {
        return upperLimit;
    }

    @Override
    public Double getPValue() {
        return pValue;
    }

    @Override
    public int getSampleSize() {
        return sampleSize;
    }
}
