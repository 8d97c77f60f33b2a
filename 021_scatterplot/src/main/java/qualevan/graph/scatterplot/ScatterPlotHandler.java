package qualevan.graph.scatterplot;

import java.util.List;

/**
 * Margins, axis ranges and the mapping from values to pixels of one scatter plot: the predictor on
 * the x axis, the effect size on the y axis (growing upwards), circle areas proportional to the
 * weights.
 */
public class ScatterPlotHandler {

    int marginTop = 20;
    int marginBottom = 60;
    int marginLeft = 10;
    int marginRight = 20;
    int titleTop = 10;
    int titleBottom = 60;
    int titleLeft = 80;
    int titleRight = 20;
    int larghezzaUtile;
    int altezzaUtile;

    private final List<ScatterPlotRow> rows;
    private double minPredictor = Double.MAX_VALUE;
    private double maxPredictor = -Double.MAX_VALUE;
    private double maxWeight;
    private final double xRangeMargin;
    private final double minParameterRange;
    private final double maxParameterRange;
    private final double minESRange;
    private final double maxESRange;
    private final double stepScalaX;
    private final double stepScalaY;
    private final double xFP;
    private final double yFP;

    public ScatterPlotHandler(List<ScatterPlotRow> rows, int larghezza, int altezza) {
        this.rows = rows;
        larghezzaUtile = larghezza - marginLeft - titleLeft - marginRight - titleRight;
        altezzaUtile = altezza - marginTop - titleTop - marginBottom - titleBottom;

        double minES = Double.MAX_VALUE;
        double maxES = -Double.MAX_VALUE;
        for (ScatterPlotRow row : rows) {
            minPredictor = Math.min(minPredictor, row.getPredictor());
            maxPredictor = Math.max(maxPredictor, row.getPredictor());
            minES = Math.min(minES, row.getEffectSize());
            maxES = Math.max(maxES, row.getEffectSize());
            maxWeight = Math.max(maxWeight, row.getWeight());
        }
        xRangeMargin = (maxPredictor - minPredictor) / 10;
        stepScalaX = passo(maxPredictor - minPredictor + 2 * xRangeMargin);
        minParameterRange = Math.floor((minPredictor - xRangeMargin) / stepScalaX) * stepScalaX;
        maxParameterRange = Math.ceil((maxPredictor + xRangeMargin) / stepScalaX) * stepScalaX;

        stepScalaY = passo(maxES - minES);
        minESRange = (Math.floor(minES / stepScalaY) - 1) * stepScalaY;
        maxESRange = (Math.ceil(maxES / stepScalaY) + 1) * stepScalaY;

        xFP = larghezzaUtile / (maxParameterRange - minParameterRange);
        yFP = altezzaUtile / (maxESRange - minESRange);
    }

    /**
     * A step of 1, 2 or 5 times a power of ten that splits the range in about five parts.
     */
    static double passo(double range) {
        if (!(range > 0)) {
            return 1;
        }
        double grezzo = range / 5;
        double potenza = Math.pow(10, Math.floor(Math.log10(grezzo)));
        double n = grezzo / potenza;
        return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * potenza;
    }

    public int calcolaCoordinataX(double predictor) {
        return marginLeft + titleLeft + (int) Math.round((predictor - minParameterRange) * xFP);
    }

    public int calcolaCoordinataY(double effectSize) {
        return marginTop + titleTop + (int) Math.round((maxESRange - effectSize) * yFP);
    }

    /**
     * Radius in pixels of the i-th study's circle: the heaviest study gets a twentieth of the
     * smaller side of the plot area, the others an area in proportion to their weight.
     */
    public int dimensionaCerchi(int i) {
        double raggioMassimo = Math.min(larghezzaUtile, altezzaUtile) / 20.0;
        return Math.max(3, (int) Math.round(raggioMassimo * Math.sqrt(rows.get(i).getWeight() / maxWeight)));
    }

    public double getMinPredictor() {
        return minPredictor;
    }

    public double getMaxPredictor() {
        return maxPredictor;
    }

    public double getxRangeMargin() {
        return xRangeMargin;
    }

    public double getMinParameterRange() {
        return minParameterRange;
    }

    public double getMaxParameterRange() {
        return maxParameterRange;
    }

    public double getMinESRange() {
        return minESRange;
    }

    public double getMaxESRange() {
        return maxESRange;
    }

    public double getStepScalaX() {
        return stepScalaX;
    }

    public double getStepScalaY() {
        return stepScalaY;
    }

    public double getxFP() {
        return xFP;
    }

    public double getyFP() {
        return yFP;
    }
}
