/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * a logarithmic scale for ratios; it refuses values <= 0.
 */
package forestplot.api;

import org.openide.util.NbBundle;

public class LogScale extends LinearScale {

    public LogScale(PlotInputData data) throws ScaleDataInputErrorException {
        super(data);
    }

    @Override
    protected boolean accepts(double v) {
        return super.accepts(v) && v > 0;
    }

    @Override
    protected double transform(double v) {
        return Math.log(v);
    }

    @Override
    protected double inverse(double t) {
        return Math.exp(t);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(IScale.class, "scale.log.name");
    }
}
