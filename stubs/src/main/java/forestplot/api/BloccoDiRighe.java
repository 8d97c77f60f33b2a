/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * a block of forest-plot rows.
 */
package forestplot.api;

import java.util.ArrayList;

public class BloccoDiRighe extends ArrayList<IForestPlotRow> {
}
