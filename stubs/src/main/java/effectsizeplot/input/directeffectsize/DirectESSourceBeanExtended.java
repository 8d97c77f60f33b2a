/*
 * Stand-in for the maker's separate CIP editor program (effectsizeplot), which no registry
 * serves: the rows of a CIP source, effect sizes given directly.
 */
package effectsizeplot.input.directeffectsize;

import forestplot.api.IForestPlotRow;
import forestplot.api.OverallRow;

import java.util.ArrayList;
import java.util.List;

public class DirectESSourceBeanExtended {

    private final List<DirectESRowExtended> righe = new ArrayList<DirectESRowExtended>();

    /** Sets row i, growing the list with empty rows (null) up to it. */
    public void setRighe(int i, DirectESRowExtended riga) {
        while (righe.size() <= i) {
            righe.add(null);
        }
        righe.set(i, riga);
    }

    public List<DirectESRowExtended> getRighe() {
        return righe;
    }

    /** The CIP row of a plot row; null when the row has no effect size or standard error. */
    public static DirectESRowExtended fromIForestPlotRowToDirectESRowExtended(IForestPlotRow r) {
        if (r.getEffectSize() == null || r.getStandardError() == null) {
            return null;
        }
        return new DirectESRowExtended(r.getName(), r.getWeight(), r.getEffectSize(), r.getStandardError(),
                r.getLowerLimit(), r.getUpperLimit(), r.getSampleSize(), r instanceof OverallRow);
    }
}
