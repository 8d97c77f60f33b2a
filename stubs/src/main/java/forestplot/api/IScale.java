/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * the horizontal scale of a forest plot, mapping effect-size values to pixels.
 */
package forestplot.api;

public interface IScale {

    /** The scale's name, one of the scale.*.name texts of this package's Bundle. */
    String getName();

    /** Smallest value shown (in effect-size units). */
    double getMin();

    /** Largest value shown (in effect-size units). */
    double getMax();

    /** Horizontal position of a value on a plot area of the given width, 0 at getMin(). */
    int toPixel(double value, int width);
}
