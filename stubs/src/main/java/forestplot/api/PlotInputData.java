/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * the data of a forest plot: blocks of rows, text columns and the no-effect line.
 */
package forestplot.api;

import java.util.ArrayList;
import java.util.List;

public class PlotInputData {

    private final List<BloccoDiRighe> blocchiRighe = new ArrayList<BloccoDiRighe>();
    private int zeroLineValue;
    private List<ColoumnDescripotrsFactory.Colonna> colonne = new ArrayList<ColoumnDescripotrsFactory.Colonna>();
    private final List<IForestPlotRow> linee = new ArrayList<IForestPlotRow>();

    public List<BloccoDiRighe> getBlocchiRighe() {
        return blocchiRighe;
    }

    /** Every row of every block, in order. */
    public List<IForestPlotRow> getAllRows() {
        List<IForestPlotRow> all = new ArrayList<IForestPlotRow>();
        for (BloccoDiRighe b : blocchiRighe) {
            all.addAll(b);
        }
        return all;
    }

    public int getZeroLineValue() {
        return zeroLineValue;
    }

    public void setZeroLineValue(int zeroLineValue) {
        this.zeroLineValue = zeroLineValue;
    }

    public List<ColoumnDescripotrsFactory.Colonna> getColonne() {
        return colonne;
    }

    public void setColonne(List<ColoumnDescripotrsFactory.Colonna> colonne) {
        this.colonne = colonne;
    }

    /** Lays the blocks out as the plot's lines, an empty line (null) between two blocks. */
    public void setUp() {
        linee.clear();
        for (BloccoDiRighe b : blocchiRighe) {
            if (!linee.isEmpty()) {
                linee.add(null);
            }
            linee.addAll(b);
        }
    }

    /** The lines made by the last setUp. */
    public List<IForestPlotRow> getLinee() {
        return linee;
    }
}
