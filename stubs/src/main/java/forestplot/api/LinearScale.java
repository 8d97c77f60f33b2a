/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * a linear scale spanning every effect size, limit and the no-effect line of the plot data.
 */
package forestplot.api;

import org.openide.util.NbBundle;

public class LinearScale implements IScale {

    /** Bounds in transformed units. */
    private double min = Double.POSITIVE_INFINITY;
    private double max = Double.NEGATIVE_INFINITY;

    public LinearScale(PlotInputData data) throws ScaleDataInputErrorException {
        include((double) data.getZeroLineValue());
        for (IForestPlotRow r : data.getAllRows()) {
            include(r.getEffectSize());
            include(r.getLowerLimit());
            include(r.getUpperLimit());
        }
        if (min == max) {
            min -= 1;
            max += 1;
        }
    }

    private void include(Double v) throws ScaleDataInputErrorException {
        if (v == null) {
            return;
        }
        if (!accepts(v)) {
            throw new ScaleDataInputErrorException(NbBundle.getMessage(IScale.class, "scale.error", getName(), v));
        }
        min = Math.min(min, transform(v));
        max = Math.max(max, transform(v));
    }

    protected boolean accepts(double v) {
        return !Double.isNaN(v) && !Double.isInfinite(v);
    }

    protected double transform(double v) {
        return v;
    }

    protected double inverse(double t) {
        return t;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(IScale.class, "scale.linear.name");
    }

    @Override
    public double getMin() {
        return inverse(min);
    }

    @Override
    public double getMax() {
        return inverse(max);
    }

    @Override
    public int toPixel(double value, int width) {
        return (int) Math.round((transform(value) - min) / (max - min) * width);
    }
}
