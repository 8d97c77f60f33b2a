/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * a plain window drawing a forest plot: the text columns, each row's estimate and interval on the
 * given scale (studies as squares sized by weight, overall rows as diamonds) and the no-effect line.
 */
package forestplot.api;

import formattazione.numeri.MyNumberFormatter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.openide.util.NbBundle;

public class ForestPlotRunner {

    private static final int RIGA = 20;
    private static final int MARGINE = 10;

    /** Opens the window; plotWidth is the width of the drawing area, height the least window height. */
    public static JFrame openNewFrame(PlotInputData data, IScale scale, int plotWidth, int height, MyNumberFormatter nf) throws ForestPlotException {
        if (scale == null || data.getLinee().isEmpty()) {
            throw new ForestPlotException(NbBundle.getMessage(ForestPlotRunner.class, "ForestPlotRunner.nodata"));
        }
        JFrame frame = new JFrame(NbBundle.getMessage(ForestPlotRunner.class, "ForestPlotRunner.title", scale.getName()));
        ForestPanel panel = new ForestPanel(data, scale, plotWidth, nf);
        frame.add(new JScrollPane(panel));
        frame.setSize(Math.min(1200, panel.getPreferredSize().width + 40), Math.max(height, Math.min(800, panel.getPreferredSize().height + 60)));
        frame.setVisible(true);
        return frame;
    }

    static class ForestPanel extends JPanel {

        private final PlotInputData data;
        private final IScale scale;
        private final int plotWidth;
        private final MyNumberFormatter nf;
        private final int[] larghezze;
        private int x0;

        ForestPanel(PlotInputData data, IScale scale, int plotWidth, MyNumberFormatter nf) {
            this.data = data;
            this.scale = scale;
            this.plotWidth = plotWidth;
            this.nf = nf;
            setBackground(Color.white);
            FontMetrics fm = getFontMetrics(getFont());
            List<ColoumnDescripotrsFactory.Colonna> colonne = data.getColonne();
            larghezze = new int[colonne.size()];
            x0 = MARGINE;
            for (int c = 0; c < colonne.size(); c++) {
                larghezze[c] = fm.stringWidth(colonne.get(c).getTitolo());
                for (IForestPlotRow r : data.getLinee()) {
                    if (r != null) {
                        larghezze[c] = Math.max(larghezze[c], fm.stringWidth(colonne.get(c).getTesto(r)));
                    }
                }
                x0 += larghezze[c] + MARGINE;
            }
            setPreferredSize(new Dimension(x0 + plotWidth + 2 * MARGINE, (data.getLinee().size() + 4) * RIGA));
        }

        private int x(double v) {
            return x0 + MARGINE + scale.toPixel(v, plotWidth);
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g;
            g2.setColor(Color.black);
            List<ColoumnDescripotrsFactory.Colonna> colonne = data.getColonne();
            int xc = MARGINE;
            for (int c = 0; c < colonne.size(); c++) {
                g2.drawString(colonne.get(c).getTitolo(), xc, RIGA - 5);
                xc += larghezze[c] + MARGINE;
            }
            List<IForestPlotRow> linee = data.getLinee();
            for (int i = 0; i < linee.size(); i++) {
                IForestPlotRow r = linee.get(i);
                if (r == null || r.getEffectSize() == null) {
                    continue;
                }
                int y = (i + 2) * RIGA;
                xc = MARGINE;
                for (int c = 0; c < colonne.size(); c++) {
                    g2.drawString(colonne.get(c).getTesto(r), xc, y + 5);
                    xc += larghezze[c] + MARGINE;
                }
                int xe = x(r.getEffectSize());
                int xl = r.getLowerLimit() == null ? xe : x(r.getLowerLimit());
                int xu = r.getUpperLimit() == null ? xe : x(r.getUpperLimit());
                if (r instanceof OverallRow) {
                    g2.fillPolygon(new int[]{xl, xe, xu, xe}, new int[]{y, y - 6, y, y + 6}, 4);
                } else {
                    g2.drawLine(xl, y, xu, y);
                    int lato = 3 + (int) Math.round(Math.sqrt(Math.max(0, r.getWeight())) * 1.2);
                    g2.fillRect(xe - lato / 2, y - lato / 2, lato, lato);
                }
            }
            int yAsse = (linee.size() + 2) * RIGA;
            g2.drawLine(x(scale.getMin()), yAsse, x(scale.getMax()), yAsse);
            for (double v : new double[]{scale.getMin(), data.getZeroLineValue(), scale.getMax()}) {
                String s = nf.to2d(v);
                g2.drawLine(x(v), yAsse, x(v), yAsse + 4);
                g2.drawString(s, x(v) - g2.getFontMetrics().stringWidth(s) / 2, yAsse + RIGA);
            }
            g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{4, 4}, 0));
            g2.drawLine(x(data.getZeroLineValue()), RIGA, x(data.getZeroLineValue()), yAsse);
        }
    }
}
