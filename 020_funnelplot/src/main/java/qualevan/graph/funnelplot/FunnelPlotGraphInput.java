package qualevan.graph.funnelplot;

import java.util.List;

/**
 * Rows of one funnel plot; the title is not shown by the frame.
 */
public class FunnelPlotGraphInput {

    private final List<FunnelPlotRow> rows;

    public FunnelPlotGraphInput(String title, List<FunnelPlotRow> rows) {
        this.rows = rows;
    }

    public List<FunnelPlotRow> getRows() {
        return rows;
    }
}
