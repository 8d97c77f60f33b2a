package qualevan.graph.funnelplot;

/**
 * One marker of the funnel plot: a study (observed or imputed by trim and fill) or an overall
 * (observed or estimated), told apart by its type.
 */
public class FunnelPlotRow {

    public static final int studyType = 0;
    public static final int studyBlackType = 1;
    public static final int overallType = 2;
    public static final int overallBlackType = 3;

    private final String name;
    private final Double effectSize;
    private final Double standardError;
    private final Double lowerLimit;
    private final Double upperLimit;
    private final int type;

    public FunnelPlotRow(String name, Double effectSize, Double standardError, Double lowerLimit, Double upperLimit, int type) {
        this.name = name;
        this.effectSize = effectSize;
        this.standardError = standardError;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Double getEffectSize() {
        return effectSize;
    }

    public Double getStandardError() {
        return standardError;
    }

    public Double getLowerLimit() {
        return lowerLimit;
    }

    public Double getUpperLimit() {
        return upperLimit;
    }

    public int getType() {
        return type;
    }
}
