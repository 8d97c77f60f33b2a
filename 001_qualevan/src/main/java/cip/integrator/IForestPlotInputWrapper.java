/*
 * Gives read access to the plot data and scale that a forest plot is drawn from.
 */
package cip.integrator;

import forestplot.api.IScale;
import forestplot.api.PlotInputData;

public interface IForestPlotInputWrapper {
    
    PlotInputData getPlotInputData();
    IScale getIScale();
}
