/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * thrown when a scale is given a value it cannot show.
 */
package forestplot.api;

public class ScaleDataInputErrorException extends Exception {

    public ScaleDataInputErrorException(String msg) {
        super(msg);
    }
}
