/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * one row of a forest plot.
 */
package forestplot.api;

public interface IForestPlotRow {

    String getName();

    /** Weight in percent. */
    double getWeight();

    Double getEffectSize();

    Double getStandardError();

    Double getLowerLimit();

    Double getUpperLimit();

    Double getPValue();

    int getSampleSize();
}
