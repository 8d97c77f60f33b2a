/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * a scale for correlations spaced by Fisher's z; it refuses |r| >= 1.
 */
package forestplot.api;

import org.openide.util.NbBundle;

public class FisherScale extends LinearScale {

    public FisherScale(PlotInputData data) throws ScaleDataInputErrorException {
        super(data);
    }

    @Override
    protected boolean accepts(double v) {
        return Math.abs(v) < 1;
    }

    @Override
    protected double transform(double v) {
        return 0.5 * Math.log((1 + v) / (1 - v));
    }

    @Override
    protected double inverse(double t) {
        return Math.tanh(t);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(IScale.class, "scale.fisher.name");
    }
}
