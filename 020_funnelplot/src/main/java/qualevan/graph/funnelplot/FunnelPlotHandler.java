package qualevan.graph.funnelplot;

import java.util.List;

/**
 * Margins, axis ranges and the mapping from values to pixels of one funnel plot. The x axis holds
 * the effect size, the y axis the standard error, 0 at the top. Imputed (black) rows count only
 * when flagBlack is set.
 */
public class FunnelPlotHandler {

    int marginTop = 20;
    int marginBottom = 60;
    int marginLeft = 10;
    int marginRight = 20;
    int titleTop = 10;
    int titleBottom = 90;
    int titleLeft = 70;
    int titleRight = 20;
    int larghezzaUtile;
    int altezzaUtile;

    private double sERange;
    private double minESRange;
    private double maxESRange;
    private double stepScalaX;
    private double stepScalaY;
    private double xFP;
    private double yFP;

    public FunnelPlotHandler(List<FunnelPlotRow> rows, int larghezza, int altezza, boolean flagBlack) {
        larghezzaUtile = larghezza - marginLeft - titleLeft - marginRight - titleRight;
        altezzaUtile = altezza - marginTop - titleTop - marginBottom - titleBottom;

        double maxSE = 0;
        for (FunnelPlotRow row : rows) {
            if (conta(row, flagBlack)) {
                maxSE = Math.max(maxSE, row.getStandardError());
            }
        }
        stepScalaY = passo(maxSE);
        sERange = (Math.floor(maxSE / stepScalaY) + 1) * stepScalaY;

        // studies by their effect size; the funnel of an overall reaches ES +- 1.96 * sERange at
        // the bottom, and its diamond spans its limits
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (FunnelPlotRow row : rows) {
            if (conta(row, flagBlack)) {
                double es = row.getEffectSize();
                if (row.getType() == FunnelPlotRow.overallType || row.getType() == FunnelPlotRow.overallBlackType) {
                    min = Math.min(min, Math.min(es - 1.96 * sERange, row.getLowerLimit()));
                    max = Math.max(max, Math.max(es + 1.96 * sERange, row.getUpperLimit()));
                } else {
                    min = Math.min(min, es);
                    max = Math.max(max, es);
                }
            }
        }
        stepScalaX = passo(max - min);
        minESRange = Math.floor(min / stepScalaX) * stepScalaX;
        maxESRange = Math.ceil(max / stepScalaX) * stepScalaX;

        xFP = larghezzaUtile / (maxESRange - minESRange);
        yFP = altezzaUtile / sERange;
    }

    private static boolean conta(FunnelPlotRow row, boolean flagBlack) {
        return flagBlack || (row.getType() != FunnelPlotRow.studyBlackType && row.getType() != FunnelPlotRow.overallBlackType);
    }

    /**
     * A step of 1, 2 or 5 times a power of ten that splits the range in about five parts.
     */
    static double passo(double range) {
        if (!(range > 0)) {
            return 1;
        }
        double grezzo = range / 5;
        double potenza = Math.pow(10, Math.floor(Math.log10(grezzo)));
        double n = grezzo / potenza;
        return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * potenza;
    }

    public int calcolaCoordinataX(double effectSize) {
        return marginLeft + titleLeft + (int) Math.round((effectSize - minESRange) * xFP);
    }

    public int calcolaCoordinataY(double standardError) {
        return marginTop + titleTop + (int) Math.round(standardError * yFP);
    }

    public double getsERange() {
        return sERange;
    }

    public double getMinESRange() {
        return minESRange;
    }

    public double getMaxESRange() {
        return maxESRange;
    }

    public double getStepScalaX() {
        return stepScalaX;
    }

    public double getStepScalaY() {
        return stepScalaY;
    }

    public double getxFP() {
        return xFP;
    }

    public double getyFP() {
        return yFP;
    }
}
