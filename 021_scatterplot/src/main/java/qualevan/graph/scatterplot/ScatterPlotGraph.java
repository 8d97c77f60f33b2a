package qualevan.graph.scatterplot;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel with no layout manager. Lines are drawn on the Graphics, while circles, tick values and
 * titles are JLabels placed at absolute pixel positions.
 */
public class ScatterPlotGraph extends JPanel {

    //stabiliscono dimensione e strutture dati
    private final ScatterPlotGraphInput graphInput;
    private final int altezza;
    private final int larghezza;
    private Locale locale;

    //dimensioni espresse in pixel
    private final int raggioCerchio = 5;
    private final int altezzaRombo = 7;

    //permettono la gestione del font
    Font fontNormal;
    Font fontTitoli;

    //formattazione numeri
    String pattern2 = "#####0.00";
    String pattern3 = "#####0.000";
    
    //permette di memorizzare i valori utili al disegno del grafico
    ScatterPlotHandler scatterHandler;

    /**
     *
     * @param graphInput
     * @param larghezza
     * @param altezza
     * @param locale
     */
    public ScatterPlotGraph(ScatterPlotGraphInput graphInput, int larghezza, int altezza, Locale locale) {
        
        setBackground(Color.white);
        this.larghezza = larghezza;
        this.altezza = altezza;
        // Drawing uses the larghezza and altezza fields, not getWidth or getHeight, so the plot
        // keeps the size it was built with.
        setSize(this.larghezza, this.altezza);

        // dimensionaFont reads larghezza and altezza, so they must be set first. Titles use one
        // point less than the normal font.
        this.fontNormal = new Font("Arial", Font.PLAIN, dimensionaFont());
        this.fontTitoli = new Font("Arial", Font.PLAIN, dimensionaFont() - 1);

        this.locale = locale;
        initComponents();
        this.graphInput = graphInput;
    }

    /**
     * Il metodo permette di ottimizzare l'utilizzo della metrica del font in
     * base alla grandezza del oggetto.
     *
     * @return int che imposta una misura adeguata del font. La metrica
     * utilizzata è il pixel.
     */
    private int dimensionaFont() {
        // Each axis maps to a size band, and the smaller of the two is returned. For example,
        // 650x350 gives 13 for width and 12 for height, so the result is 12. A width of exactly
        // 800 or a height of exactly 600 matches no band and keeps 14.
        int dimensioneX = 14;
        int dimensioneY = 14;

        if (larghezza < 100) {
            dimensioneX = 7;
        }
        if (larghezza >= 100 && larghezza < 200) {
            dimensioneX = 8;
        }
        if (larghezza >= 200 && larghezza < 300) {
            dimensioneX = 9;
        }
        if (larghezza >= 300 && larghezza < 400) {
            dimensioneX = 10;
        }
        if (larghezza >= 400 && larghezza < 500) {
            dimensioneX = 11;
        }
        if (larghezza >= 500 && larghezza < 600) {
            dimensioneX = 12;
        }
        if (larghezza >= 600 && larghezza < 800) {
            dimensioneX = 13;
        }
        if (larghezza > 800) {
            dimensioneX = 14;
        }

        if (altezza < 100) {
            dimensioneY = 9;
        }
        if (altezza >= 100 && altezza < 200) {
            dimensioneY = 10;
        }
        if (altezza >= 200 && altezza < 300) {
            dimensioneY = 11;
        }
        if (altezza >= 300 && altezza < 400) {
            dimensioneY = 12;
        }
        if (altezza >= 400 && altezza < 500) {
            dimensioneY = 13;
        }
        if (altezza >= 500 && altezza < 600) {
            dimensioneY = 14;
        }
        if (altezza > 600) {
            dimensioneY = 15;
        }

        if (dimensioneX <= dimensioneY) {
            return dimensioneX;
        } else {
            return dimensioneY;
        }
    }

    /**
     * Disegna i titoli del grafico.
     *
     * @param scatterPlot contiene i valori utili per disegnare il grafico
     */
    private void disegnaTitoli(ScatterPlotHandler scatterPlot) {
        // The y title is stacked one letter per line with HTML breaks, shortened to "E S" below
        // 300 px of height. It sits 70 px left of the plot area.
        JLabel xLabel = new JLabel(graphInput.getPredictor());
        JLabel yLabel = new JLabel("EFFECT SIZE");

        xLabel.setFont(fontTitoli);
        yLabel.setFont(fontTitoli);

        xLabel.setHorizontalAlignment(SwingConstants.CENTER);
        xLabel.setBounds(scatterPlot.marginLeft + scatterPlot.titleLeft, scatterPlot.marginTop + scatterPlot.titleTop + scatterPlot.altezzaUtile + 40, scatterPlot.larghezzaUtile, 20);
        yLabel.setVerticalAlignment(SwingConstants.CENTER);
        yLabel.setBounds(scatterPlot.marginLeft + scatterPlot.titleLeft - 70, scatterPlot.marginTop + scatterPlot.titleTop, 20, scatterPlot.altezzaUtile);
        if (altezza < 300) {
            yLabel.setText("<HTML>E<br>S</HTML>");
        } else {
            yLabel.setText("<HTML>E<br>F<br>F<br>E<br>C<br>T<br><br>S<br>I<br>Z<br>E</HTML>");
        }

        add(xLabel);
        add(yLabel);
    }

    /**
     * Disegna il rettangolo della regione utile.
     *
     * @param scatterPlot contiene i valori utili per disegnare il grafico
     * @param g Graphics su cui viene disegnato
     */
    private void disegnaRettangolo(ScatterPlotHandler scatterPlot, Graphics g) {
        //drawRect usa come punto di riferimento il primo vertice a sn
        g.drawRect(scatterPlot.marginLeft + scatterPlot.titleLeft, scatterPlot.marginTop + scatterPlot.titleTop, scatterPlot.larghezzaUtile, scatterPlot.altezzaUtile);
    }

    /**
     * Disegna i cerchi sul grafico, uno per studio, con ES, common predictor
     * e peso nel ToolTip.
     *
     * @param scatterPlot contiene i valori utili per disegnare il grafico
     * @param grphcs Graphics su cui viene stampato
     */
    private void disegnaStudi(ScatterPlotHandler scatterPlot, Graphics grphcs) {
        // The locale sets the decimal separator and the pattern always gives two decimals, e.g.
        // 0.5 prints as "0.50", or "0,50" in an Italian locale.
        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        DecimalFormat formatoT = (DecimalFormat) nf;
        formatoT.applyPattern(pattern2);

        //convertire il tutto in immagini permette l'assegnazione ad essi di ToolTip
        for (int i = 0; i < graphInput.getRows().size(); i++) {
            // Each study becomes an image inside a JLabel so it can carry a tooltip. Subtracting
            // the radius centres the circle on the data point.
            int raggio = scatterPlot.dimensionaCerchi(i);
            BufferedImage bi = getImmagineScalata(0, 0, 2 * raggio, 2 * raggio);
            ImageIcon newIcon = new ImageIcon(bi); //Load Image to ImageIcon 
            JLabel label1 = new JLabel(newIcon); //Load ImageIcon to JLabel
            label1.setBounds(scatterPlot.calcolaCoordinataX(graphInput.getRows().get(i).getPredictor()) - raggio, scatterPlot.calcolaCoordinataY(graphInput.getRows().get(i).getEffectSize()) - raggio, 2 * raggio, 2 * raggio);
            // Tooltip example: "S1   ES 0.35   Age 12.00   W 8.50%". The weight is printed as
            // given with "%" appended.
            label1.setToolTipText("" + graphInput.getRows().get(i).getName() + "   ES " + formatoT.format(graphInput.getRows().get(i).getEffectSize()) + "   " + graphInput.getPredictor() + " " + formatoT.format(graphInput.getRows().get(i).getPredictor()) + "   W " + formatoT.format(graphInput.getRows().get(i).getWeight()) + "%");
            add(label1);
        }
    }

    /**
     * Disegna un cerchio nella dimensione indicata.
     *
     * @param xTopLeft
     * @param yTopLeft
     * @param larg
     * @param alt
     * @return Ritorna un'immagine che raffigura un cerchio.
     */
    public BufferedImage getImmagineScalata(int xTopLeft, int yTopLeft, int larg, int alt) {
        // Sizes are clamped to at least 1 px, since BufferedImage rejects zero or negative
        // dimensions.
        if (larg < 1) {
            larg = 1;
        }
        if (alt < 1) {
            alt = 1;
        }
        BufferedImage thumbImage = new BufferedImage(larg, alt, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics2D = thumbImage.createGraphics();

        graphics2D.setRenderingHint(
                RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics2D.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // A half-transparent light fill goes under an opaque black outline. The outline is drawn 2
        // px smaller so its stroke stays inside the image.
        float alpha = 0.5f;
        float alpha2 = 1.0f;
        graphics2D.setColor(new Color(240, 240, 240));
        graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        graphics2D.fillOval(xTopLeft, yTopLeft, larg, alt);

        graphics2D.setColor(Color.black);
        graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha2));
        graphics2D.drawOval(xTopLeft, yTopLeft, larg - 2, alt - 2);
        return thumbImage;
    }

    /**
     * Disegna la retta di regressione utilizzando i coefficienti m e q.
     *
     * @param scatterPlot contiene i valori utili per disegnare il grafico
     * @param g Graphics su cui viene disegnato
     */
    public void disegnaRettaRegressione(ScatterPlotHandler scatterPlot, Graphics g) {
        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        DecimalFormat formatoO = (DecimalFormat) nf;
        formatoO.applyPattern(pattern2);

        // The line spans the predictor range widened by the margin on both sides. Endpoints are
        // computed in data units, then mapped, e.g. m=0.5, q=1, x0=-1 gives y0=0.5.
        double m = graphInput.getM();
        double q = graphInput.getQ();

        //coordinate reali
        double x0 = scatterPlot.getMinPredictor() - scatterPlot.getxRangeMargin();
        double y0 = m * x0 + q;
        double xf = scatterPlot.getMaxPredictor() + scatterPlot.getxRangeMargin();
        double yf = m * xf + q;

        g.drawLine(scatterPlot.calcolaCoordinataX(x0), scatterPlot.calcolaCoordinataY(y0), scatterPlot.calcolaCoordinataX(xf), scatterPlot.calcolaCoordinataY(yf));
    }

    /**
     * Disegna i valori di riferimento per capire la scala e il posizionamento
     * all'interno del grafico.
     *
     * @param scatterPlot contiene i valori utili per disegnare il grafico
     * @param g Graphics su cui viene disegnato
     */
    private void disegnaScalaRif(ScatterPlotHandler scatterPlot, Graphics g) {
        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        DecimalFormat formatoY = (DecimalFormat) nf;
        formatoY.applyPattern(pattern2);
        g.setFont(fontNormal);

        //disegna scala di riferimento per le Y
        //tmpy parte da -step
        double tmpy = -scatterPlot.getStepScalaY();
        //per assicurare che y=0 sia nelle linee della griglia si duplicano questi cicli       
        while (tmpy < scatterPlot.getMaxESRange() - scatterPlot.getStepScalaY()) {
            tmpy += scatterPlot.getStepScalaY();
            //verifica che non sia fuori dalla regione utile
            if (tmpy > scatterPlot.getMinESRange()) {
                g.drawLine(scatterPlot.marginLeft + scatterPlot.titleLeft - 3, scatterPlot.calcolaCoordinataY(tmpy), scatterPlot.marginLeft + scatterPlot.titleLeft + 3, scatterPlot.calcolaCoordinataY(tmpy));
                JLabel refLabel = new JLabel("" + formatoY.format(tmpy));
                refLabel.setFont(fontNormal);
                refLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                int larghezzaLabel = (int) (scatterPlot.getStepScalaY() * scatterPlot.getyFP());
                // Values are right-aligned in the column left of the plot, 20 px tall and centred
                // on the tick.
                refLabel.setBounds(0, scatterPlot.calcolaCoordinataY(tmpy) - 10, scatterPlot.marginLeft + scatterPlot.titleLeft - 10, 20);
                add(refLabel);
            }
        }
        tmpy = 0;
        while (tmpy > scatterPlot.getMinESRange() + scatterPlot.getStepScalaY()) {
            tmpy -= scatterPlot.getStepScalaY();
            //verifica che non sia fuori dalla regione utile
            if (tmpy < scatterPlot.getMaxESRange()) {
                g.drawLine(scatterPlot.marginLeft + scatterPlot.titleLeft - 3, scatterPlot.calcolaCoordinataY(tmpy), scatterPlot.marginLeft + scatterPlot.titleLeft + 3, scatterPlot.calcolaCoordinataY(tmpy));

                JLabel refLabel = new JLabel("" + formatoY.format(tmpy));
                refLabel.setFont(fontNormal);
                refLabel.setHorizontalAlignment(SwingConstants.RIGHT);
                int larghezzaLabel = (int) (scatterPlot.getStepScalaY() * scatterPlot.getyFP());
                refLabel.setBounds(0, scatterPlot.calcolaCoordinataY(tmpy) - 10, scatterPlot.marginLeft + scatterPlot.titleLeft - 10, 20);
                add(refLabel);
            }
        }

        //disegna scala di riferimento per le X
        //il contatore parte da -step
        double tmp = -scatterPlot.getStepScalaX();
        //per assicurare che x=0 sia nelle linee della griglia si duplicano questi cicli
        while (tmp < scatterPlot.getMaxParameterRange() - scatterPlot.getStepScalaX()) {
            tmp += scatterPlot.getStepScalaX();
            //verifica che non sia fuori dalla regione utile
            if (tmp > scatterPlot.getMinParameterRange()) {
                g.drawLine(scatterPlot.calcolaCoordinataX(tmp), scatterPlot.marginTop + scatterPlot.titleTop + scatterPlot.altezzaUtile - 3, scatterPlot.calcolaCoordinataX(tmp), scatterPlot.marginTop + scatterPlot.titleTop + scatterPlot.altezzaUtile + 3);
                // This cast returns the same object as formatoY, so the pattern applied here also
                // holds for the y labels; it is the same pattern.
                DecimalFormat formatoX = (DecimalFormat) nf;
                formatoX.applyPattern(pattern2);
                JLabel refLabel = new JLabel("" + formatoX.format(tmp));
                refLabel.setFont(fontNormal);
                refLabel.setHorizontalAlignment(SwingConstants.CENTER);
                int larghezzaLabel = (int) (scatterPlot.getStepScalaX() * scatterPlot.getxFP());
                // Each label is one step wide in pixels and centred on its tick, so neighbouring
                // labels meet without overlapping.
                refLabel.setBounds(scatterPlot.calcolaCoordinataX(tmp) - larghezzaLabel / 2, scatterPlot.marginTop + scatterPlot.titleTop + scatterPlot.altezzaUtile + 15, larghezzaLabel, 20);
                add(refLabel);
            }
        }
        tmp = 0;
        while (tmp > scatterPlot.getMinParameterRange() + scatterPlot.getStepScalaX()) {
            tmp -= scatterPlot.getStepScalaX();
            //verifica che non sia fuori dalla regione utile
            if (tmp < scatterPlot.getMaxParameterRange()) {
                g.drawLine(scatterPlot.calcolaCoordinataX(tmp), scatterPlot.marginTop + scatterPlot.titleTop + scatterPlot.altezzaUtile - 3, scatterPlot.calcolaCoordinataX(tmp), scatterPlot.marginTop + scatterPlot.titleTop + scatterPlot.altezzaUtile + 3);

                DecimalFormat valore = (DecimalFormat) nf;
                valore.applyPattern(pattern2);
                JLabel refLabel = new JLabel("" + valore.format(tmp));
                refLabel.setFont(fontNormal);
                refLabel.setHorizontalAlignment(SwingConstants.CENTER);

                int larghezzaLabel = (int) (scatterPlot.getStepScalaX() * scatterPlot.getxFP());

                refLabel.setBounds(scatterPlot.calcolaCoordinataX(tmp) - larghezzaLabel / 2, scatterPlot.marginTop + scatterPlot.titleTop + scatterPlot.altezzaUtile + 15, larghezzaLabel, 20);
                add(refLabel);
            }
        }
    }

    /**
     * Disegna i margini del grafico ("marks")
     *
     * @param scatterPlot
     * @param g
     */
    public void disegnaMargini(ScatterPlotHandler scatterPlot, Graphics g) {
        // Lines are read from the scatterHandler field, not the parameter, so a paint must have
        // built it first. Magenta marks the outer margins, blue the margins plus title bands.
        g.setColor(Color.MAGENTA);
        g.drawLine(0, scatterHandler.marginTop, larghezza, scatterHandler.marginTop);
        g.drawLine(0, altezza - scatterHandler.marginBottom, larghezza, altezza - scatterHandler.marginBottom);
        g.drawLine(scatterHandler.marginLeft, 0, scatterHandler.marginLeft, altezza);
        g.drawLine(larghezza - scatterHandler.marginRight, 0, larghezza - scatterHandler.marginRight, altezza);
        g.setColor(Color.blue);
        g.drawLine(0, scatterHandler.marginTop + scatterHandler.titleTop, larghezza, scatterHandler.marginTop + scatterHandler.titleTop);
        g.drawLine(0, altezza - scatterHandler.marginBottom - scatterHandler.titleBottom, larghezza, altezza - scatterHandler.marginBottom - scatterHandler.titleBottom);
        g.drawLine(scatterHandler.marginLeft + scatterHandler.titleLeft, 0, scatterHandler.marginLeft + scatterHandler.titleLeft, altezza);
        g.drawLine(larghezza - scatterHandler.marginRight - scatterHandler.titleRight, 0, larghezza - scatterHandler.marginRight - scatterHandler.titleRight, altezza);
    }

    /**
     * Non esegue operazioni.
     */
    public final void riempi() {
    }

    private void initComponents() {

        setLayout(null);

    }

    @Override
    protected void paintComponent(Graphics g) {
        // The handler is rebuilt on every paint from the current rows and the fixed size. The
        // JLabels added below are drawn by paintChildren after this method returns; those of the
        // previous paint are removed first.
        scatterHandler = new ScatterPlotHandler(graphInput.getRows(), larghezza, altezza);
        removeAll();

        // Clears the background first; the lines drawn afterwards would be painted over otherwise.
        super.paintComponent(g);
        disegnaRettangolo(scatterHandler, g);
        disegnaTitoli(scatterHandler);
        disegnaScalaRif(scatterHandler, g);
        disegnaStudi(scatterHandler, g);
        disegnaRettaRegressione(scatterHandler, g);
    }
}
