package qualevan.graph.scatterplot;

import java.util.List;

/**
 * Data of one scatter plot: the studies and the regression line y = m x + q (the title is not
 * shown by the frame).
 */
public class ScatterPlotGraphInput {

    private final String predictor;
    private final List<ScatterPlotRow> rows;
    private final double m;
    private final double q;

    public ScatterPlotGraphInput(String title, String predictor, List<ScatterPlotRow> rows, double m, double q) {
        this.predictor = predictor;
        this.rows = rows;
        this.m = m;
        this.q = q;
    }

    public String getPredictor() {
        return predictor;
    }

    public List<ScatterPlotRow> getRows() {
        return rows;
    }

    public double getM() {
        return m;
    }

    public double getQ() {
        return q;
    }
}
