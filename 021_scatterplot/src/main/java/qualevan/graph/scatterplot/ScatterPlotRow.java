/*
 * Holds one study's point for the scatter plot: a name, the effect size used as y, the predictor
 * used as x, and a weight shown as a percentage in the tooltip.
 */
package qualevan.graph.scatterplot;

public class ScatterPlotRow {

    private String name;

    /**
     * effect size e predictor dello studio
     */
    private Double effectSize;
    /**
     * The fields are boxed Double values, so each one can be null.
     */
    private Double predictor;

    /**
     * il peso relativo di ogni studio
     */
    private Double weight;

    /**
     * With this constructor, every field stays null until its setter is called.
     */
    public ScatterPlotRow() {
    }

    public ScatterPlotRow(String name, Double effectSize, Double predictor, Double weight) {
        this.name = name;
        this.effectSize = effectSize;
        this.predictor = predictor;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getEffectSize() {
        return effectSize;
    }

    public void setEffectSize(Double effectSize) {
        this.effectSize = effectSize;
    }

    public Double getPredictor() {
        return predictor;
    }

    public void setPredictor(Double predictor) {
        this.predictor = predictor;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
