/*
 * Stand-in for the maker's separate CIP editor program (effectsizeplot), which no registry
 * serves: one row of a CIP file, an effect size given directly.
 */
package effectsizeplot.input.directeffectsize;

public class DirectESRowExtended {

    private final String name;
    private final double weight;
    private final double effectSize;
    private final double standardError;
    private final Double lowerLimit;
    private final Double upperLimit;
    private final int sampleSize;
    private final boolean overall;

    public DirectESRowExtended(String name, double weight, double effectSize, double standardError,
            Double lowerLimit, Double upperLimit, int sampleSize, boolean overall) {
        this.name = name;
        this.weight = weight;
        this.effectSize = effectSize;
        this.standardError = standardError;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.sampleSize = sampleSize;
        this.overall = overall;
    }

    public String getName() {
        return name;
    }

    public double getWeight() {
        return weight;
    }

    public double getEffectSize() {
        return effectSize;
    }

    public double getStandardError() {
        return standardError;
    }

    public Double getLowerLimit() {
        return lowerLimit;
    }

    public Double getUpperLimit() {
        return upperLimit;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public boolean isOverall() {
        return overall;
    }
}
