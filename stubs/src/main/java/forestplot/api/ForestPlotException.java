/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * thrown when a forest plot cannot be drawn from the data it is given.
 */
package forestplot.api;

public class ForestPlotException extends Exception {

    public ForestPlotException(String msg) {
        super(msg);
    }
}
