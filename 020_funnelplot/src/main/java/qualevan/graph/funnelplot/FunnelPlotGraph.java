package qualevan.graph.funnelplot;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Classe base per la realizzazione del funnel plot
 */
public class FunnelPlotGraph extends JPanel{

    /**
     * All sizes and the input are final, so a different size needs a new instance; markers and
     * tick values are JLabel children with absolute bounds, and lines are drawn in paintComponent.
     */
    private final FunnelPlotGraphInput graphInput;
    private final int altezza; // altezza del pannello che contiene il funnel plot
    private final int larghezza;
    private Locale locale;
    private boolean flagBlack;
    
    /**
     * Subtracted from a point's pixel position so the 10x10 marker label is centred on it.
     */
    private final int raggioCerchio = 5;   
    private final int altezzaRombo = 7;

    Font fontNormal;
    Font fontTitoli;
    
    String pattern2 = "#####0.00";
    String pattern3 = "#####0.000";

    FunnelPlotHandler funnelHandler;

    /**
     * Number of study markers, which the constructor adds first; the labels after them are
     * rebuilt at each paint.
     */
    private final int etichetteStudi;

    public FunnelPlotGraph(FunnelPlotGraphInput graphInput, int larghezza, int altezza, Locale locale, boolean flagBlack) {
        setBackground(Color.white);
        this.larghezza = larghezza;
        this.altezza = altezza;
        setSize(this.larghezza, this.altezza);

        // larghezza and altezza must already be set here because dimensionaFont reads them; titles
        // are one point smaller than the normal font.
        fontNormal = new Font("Arial", Font.PLAIN, dimensionaFont());
        fontTitoli = new Font("Arial", Font.PLAIN, dimensionaFont() - 1);
        
        this.flagBlack = flagBlack;
        this.locale = locale;         

        // The null layout must be in place before any labels are added, or setBounds would be
        // overridden by a layout manager.
        initComponents();        
        this.graphInput = graphInput;

        // The handler needs graphInput, so graphInput is assigned first; study markers are added
        // only once, here, and so depend on the flag passed to the constructor.
        funnelHandler = new FunnelPlotHandler(this.graphInput.getRows(), this.larghezza, this.altezza, this.flagBlack);

        // disegno le etichette per ogni studio
        disegnaStudi(funnelHandler);
        etichetteStudi = getComponentCount();
    }
    
    /**
     * Calcola la dimensione del font in base alle dimensioni del pannello.
     */
    private int dimensionaFont() {
        // The default 14 also covers a width of exactly 800 and a height of exactly 600, which
        // match no band below; the result equals the neighbouring band's value.
        int dimensioneX = 14;
        int dimensioneY = 14;

        // dimensione del font in base alla larghezza
        if (larghezza < 100) {
            dimensioneX = 8;
        }
        if (larghezza >= 100 && larghezza < 200) {
            dimensioneX = 9;
        }
        if (larghezza >= 200 && larghezza < 300) {
            dimensioneX = 10;
        }
        if (larghezza >= 300 && larghezza < 400) {
            dimensioneX = 11;
        }
        if (larghezza >= 400 && larghezza < 500) {
            dimensioneX = 12;
        }
        if (larghezza >= 500 && larghezza < 600) {
            dimensioneX = 13;
        }
        if (larghezza >= 600 && larghezza < 800) {
            dimensioneX = 14;
        }
        if (larghezza > 800) {
            dimensioneX = 15;
        }

        // dimensione del font in base alla Altezza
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

        // scelgo il più piccolo tra dimensione X e dimensione Y
        if (dimensioneX <= dimensioneY) {
            return dimensioneX;
        } else {
            return dimensioneY;
        }

    }

    /**
     * Disegna le etichette degli assi X e Y.
     */
    private void disegnaTitoli(FunnelPlotHandler funnelPlot) {
        JLabel xLabel = new JLabel("EFFECT SIZE");
        JLabel yLabel = new JLabel("STANDARD ERROR");
        xLabel.setFont(fontTitoli);
        yLabel.setFont(fontTitoli);
        xLabel.setHorizontalAlignment(SwingConstants.CENTER);
        xLabel.setBounds(funnelPlot.marginLeft + funnelPlot.titleLeft, altezza - funnelPlot.marginBottom - funnelPlot.titleBottom + 65, funnelPlot.larghezzaUtile, 20);
        // Below 250 px wide the axis title is shortened to "ES".
        if (larghezza < 250) {
            xLabel.setText("ES");
        } else {
            xLabel.setText("EFFECT SIZE");
        }
        yLabel.setVerticalAlignment(SwingConstants.CENTER);
        yLabel.setBounds(funnelPlot.marginLeft , funnelPlot.marginTop + funnelPlot.titleTop, funnelPlot.titleLeft, funnelPlot.altezzaUtile);

        if (altezza < 340) {
            // A JLabel cannot rotate text, so the letters are stacked with HTML line breaks; the
            // double break leaves a gap between the two words. Below 340 px high only "S E" is
            // shown.
            yLabel.setText("<HTML>S<br>E</HTML>");
        } else {
            yLabel.setText("<HTML>S<br>T<br>A<br>N<br>D<br>A<br>R<br>D<br><br>E<br>R<br>R<br>O<br>R</HTML>");
        }
        add(xLabel);
        add(yLabel);
    }

    /**
     * Disegna il rettangolo dell'area del grafico.
     */
    private void disegnaRettangolo(FunnelPlotHandler funnelPlot, Graphics g) {
        // The inner plot area starts at marginLeft + titleLeft and marginTop + titleTop; ticks,
        // diamonds and labels use the same offsets.
        g.drawRect(funnelPlot.marginLeft + funnelPlot.titleLeft, funnelPlot.marginTop + funnelPlot.titleTop, funnelPlot.larghezzaUtile, funnelPlot.altezzaUtile);
    }
    
    /**
     * One marker per row. Study rows always get a white circle; black-study rows are shown only in
     * Estimated mode. Every row must be a FunnelPlotRow, and the icons must be on the classpath at
     * these paths.
     */
    private void disegnaStudi(FunnelPlotHandler funnelPlot) {
        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        // The cast assumes the locale's number format is a DecimalFormat. The pattern gives two
        // decimals with the locale's separator, so 0.456 shows as "0,46" in an Italian locale.
        DecimalFormat formatoT = (DecimalFormat) nf; // to display ES
        formatoT.applyPattern(pattern2);

        // contenuto
        for (int i = 0; i < graphInput.getRows().size(); i++) {
            if (((FunnelPlotRow) graphInput.getRows().get(i)).getType() == FunnelPlotRow.studyType) {
                JLabel cerchio = new JLabel("");
                cerchio.setIcon(new ImageIcon(this.getClass().getResource("/qualevan/graph/funnelplot/cerchio_bianco.png")));
                
                // x comes from the effect size and y from the standard error, each shifted by the
                // radius to centre the icon.
                cerchio.setBounds(funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize().doubleValue()) - raggioCerchio,
                      funnelPlot.calcolaCoordinataY(((FunnelPlotRow) graphInput.getRows().get(i)).getStandardError().doubleValue()) - raggioCerchio,
                        10,
                        10);
                cerchio.setVerticalAlignment(SwingConstants.TOP);
                cerchio.setToolTipText("" + ((FunnelPlotRow) graphInput.getRows().get(i)).getName() + "  ES " + formatoT.format(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize()) + "  SE " + formatoT.format(((FunnelPlotRow) graphInput.getRows().get(i)).getStandardError()));
                add(cerchio);
            }
            
            if (flagBlack && ((FunnelPlotRow) graphInput.getRows().get(i)).getType() == FunnelPlotRow.studyBlackType) {
                JLabel cerchio = new JLabel("");
                cerchio.setIcon(new ImageIcon(this.getClass().getResource("/qualevan/graph/funnelplot/cerchio_nero.png")));
                cerchio.setHorizontalAlignment(SwingConstants.CENTER);

                // lunghezza in base al calcolo dei pixel della scala di riferimento
                int larghezzaLabel = (int) (funnelPlot.getStepScalaX() * funnelPlot.getxFP());
                cerchio.setBounds(funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize().doubleValue()) - raggioCerchio,
                        funnelPlot.calcolaCoordinataY(((FunnelPlotRow) graphInput.getRows().get(i)).getStandardError().doubleValue()) - raggioCerchio,
                        10,
                        10);
             
                cerchio.setToolTipText("" + ((FunnelPlotRow) graphInput.getRows().get(i)).getName() + "  ES " + formatoT.format(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize()) + "  SE " + formatoT.format(((FunnelPlotRow) graphInput.getRows().get(i)).getStandardError()));
                add(cerchio);
            }
        }
    }
    
    /**
     * Disegna l'Overall effettuando un loop su tutti i dati. Se trova il tipo
     * Overall, o the OverallBlack disegna in corrispondenza dell'overall e
     * disegna anche la vecchia riga
     *
     * @param g contesto grafico su cui disegnare
     */
    public void disegnaOverall(FunnelPlotHandler funnelPlot, Graphics g) {

        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        DecimalFormat formatoO = (DecimalFormat) nf; // to display ES
        formatoO.applyPattern(pattern2);

        // contenuto
        for (int i = 0; i < graphInput.getRows().size(); i++) {

            // disegno la linea verticale dell'overall e le linee a piu e meno 1.96*standardError
            if (((FunnelPlotRow) graphInput.getRows().get(i)).getType() == FunnelPlotRow.overallType | ((FunnelPlotRow) graphInput.getRows().get(i)).getType() == FunnelPlotRow.overallBlackType) {
                // & binds tighter than |, so this reads (flagBlack and black overall) or (not
                // flagBlack and plain overall): only the overall that matches the mode gets the
                // vertical line and funnel.
                if (flagBlack & ((FunnelPlotRow) graphInput.getRows().get(i)).getType() == FunnelPlotRow.overallBlackType | !flagBlack & ((FunnelPlotRow) graphInput.getRows().get(i)).getType() == FunnelPlotRow.overallType) {
                    // A 1 px wide opaque black label is used for the vertical line so it can carry
                    // a tooltip; it runs from SE 0 for the full plot height.
                    JLabel lineaOverall = new JLabel(" ");
                    lineaOverall.setIcon(new ImageIcon(this.getClass().getResource("/qualevan/graph/funnelplot/cerchio_nero.png")));
                    lineaOverall.setHorizontalAlignment(SwingConstants.CENTER);

                    // lunghezza in base al calcolo dei pixel della scala di riferimento
                    int larghezzaLabel = (int) (funnelPlot.getStepScalaX() * funnelPlot.getxFP());
                    lineaOverall.setBounds(funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize().doubleValue()),
                            funnelPlot.calcolaCoordinataY(0.0),
                            1,
                            funnelPlot.altezzaUtile);
             
                    lineaOverall.setToolTipText("" + ((FunnelPlotRow) graphInput.getRows().get(i)).getName() + "  ES " + formatoO.format(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize()) + "  SE " + formatoO.format(((FunnelPlotRow) graphInput.getRows().get(i)).getStandardError()));
                    lineaOverall.setOpaque(true);
                    lineaOverall.setBackground(Color.black);
                    add(lineaOverall);

                // The funnel sides run from the pooled effect size at SE 0 to ES ∓
                // 1.96·getsERange() at the bottom. Example: ES 0.5 and range 0.4 reach -0.284 and
                // 1.284.
                g.drawLine(funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize()),
                        funnelPlot.calcolaCoordinataY(0.0),
                        funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize() - (1.96 * funnelPlot.getsERange())),
                        funnelPlot.calcolaCoordinataY(funnelPlot.getsERange()));

                g.drawLine(funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize()),
                        funnelPlot.calcolaCoordinataY(0.0),
                        funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize() + 1.96 * funnelPlot.getsERange()),
                        funnelPlot.calcolaCoordinataY(funnelPlot.getsERange()));

                } 
            }  
            
            // calcolo dei vertici del rombo Overall
            int npoints = 5;

            // aggiungo a y1 rispettivamente un alzata un secondo punto medio laterale  
            // e in ultimo un abbassata per arrivare all'altro punto medio laterale
            int xpoints[] = {funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize()),
                funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getLowerLimit()),
                funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize()),
                funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getUpperLimit()),
                funnelPlot.calcolaCoordinataX(((FunnelPlotRow) graphInput.getRows().get(i)).getEffectSize())
            };
            // The x vertices are computed for every row but drawn only for overall rows. The last
            // vertex repeats the first, and the diamond spans 7 to 21 px below the plot area. The
            // outline is drawn whatever the mode; in Estimated mode the filled black one is added
            // 16 px lower.
            if (((FunnelPlotRow) graphInput.getRows().get(i)).getType() == FunnelPlotRow.overallType) {
                int ypoints[] = {funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 7,
                    funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 14,
                    funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 21,
                    funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 14,
                    funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 7
                };
                g.drawPolygon(xpoints,
                        ypoints,
                        npoints);
            }
            if (flagBlack & ((FunnelPlotRow) graphInput.getRows().get(i)).getType() == FunnelPlotRow.overallBlackType) {
                int yBlackPoints[] = {funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 16 + 7,
                    funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 16 + 14,
                    funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 16 + 21,
                    funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 16 + 14,
                    funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 16 + 7
                };
                g.fillPolygon(xpoints,
                        yBlackPoints,
                        npoints);
            }
        } // fine outerloop
    }

    /**
     * Disegna le scale di riferimento sugli assi x e y, con i tick mark e le
     * relative etichette.
     *
     * @param g contesto grafico su cui disegnare
     */
    private void disegnaScalaRif(FunnelPlotHandler funnelPlot, Graphics g) {

        double tmp;
        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        DecimalFormat formatoY = (DecimalFormat) nf;
        formatoY.applyPattern(pattern2);

        // imposto la dimensione del font
        g.setFont(fontNormal);

        // scala sull'asse y
        double tmpy;
        // Starts one step below zero so that the first tick is at 0. Example: range 2.0 and step
        // 0.5 give ticks 0, 0.5, 1.0 and 1.5; steps that are not exact in binary can add or drop a
        // tick through rounding.
        tmpy = -funnelPlot.getStepScalaY();
        while (tmpy < funnelPlot.getsERange() - funnelPlot.getStepScalaY()) {
            tmpy += funnelPlot.getStepScalaY();
            // Converti valori di tmp in coordinate 
            // traccia i tick mark
            g.drawLine(funnelPlot.marginLeft + funnelPlot.titleLeft - 3, funnelPlot.calcolaCoordinataY(tmpy),
                    funnelPlot.marginLeft + funnelPlot.titleLeft + 3, funnelPlot.calcolaCoordinataY(tmpy));
            
            
            JLabel refLabel = new JLabel("" + formatoY.format(tmpy));
            refLabel.setFont(fontNormal);
            refLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            int larghezzaLabel = (int) (funnelPlot.getStepScalaY() * funnelPlot.getyFP());
            // The labels are right-aligned in the left strip, end 10 px before the plot edge, and
            // are 20 px tall, centred on the tick.
            refLabel.setBounds(0,
                    funnelPlot.calcolaCoordinataY(tmpy) - 10,
                    funnelPlot.marginLeft + funnelPlot.titleLeft - 10,
                    20);
            add(refLabel);
        }

        // scala a destra
        tmp = -funnelPlot.getStepScalaX();
        // The ticks from 0 upward stop below getMaxESRange(). Example: max 1.0 and step 0.25 give
        // 0, 0.25, 0.5 and 0.75.
        while (tmp < funnelPlot.getMaxESRange() - funnelPlot.getStepScalaX()) {
            tmp += funnelPlot.getStepScalaX();
            // Ticks at or left of getMinESRange() are skipped, so with a positive minimum the
            // first tick falls past it.
            if (tmp > funnelPlot.getMinESRange()) {// Converti valori di tmp in coordinate
                // traccia i tick mark

                g.drawLine(funnelPlot.calcolaCoordinataX(tmp), funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile - 3,
                        funnelPlot.calcolaCoordinataX(tmp), funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 3);

                // disegna le etichette
                DecimalFormat formatoX = (DecimalFormat) nf;
                // formatoX, formatoY and valore are all the same nf object, so each applyPattern
                // resets the one shared format.
                formatoX.applyPattern(pattern2);

                // costruisci un label con il valore di tmp
                JLabel refLabel = new JLabel("" + formatoX.format(tmp));
                refLabel.setFont(fontNormal);
                refLabel.setHorizontalAlignment(SwingConstants.CENTER);

                // calcola la dimensione dell'area dove disegnare il testo dell'etichetta
                // - lunghezza in base al calcolo dei pixel della scala di riferimento
                int larghezzaLabel = (int) (funnelPlot.getStepScalaX() * funnelPlot.getxFP());

                // Each label is one step wide (step × getxFP()) and centred on its tick. Example:
                // 0.25 × 200 gives a 50 px label starting 25 px left of the tick.
                refLabel.setBounds(funnelPlot.calcolaCoordinataX(tmp) - larghezzaLabel / 2,
                        altezza - funnelPlot.marginBottom - funnelPlot.titleBottom + 40,
                        larghezzaLabel,
                        20);
                add(refLabel);

            }
        }

        // scala di riferimento a sinistra dell'origine
        tmp = 0;
        // Decrements before drawing, so 0 is not drawn twice. Example: min -1.0 and step 0.25 give
        // -0.25, -0.5 and -0.75.
        while (tmp > funnelPlot.getMinESRange() + funnelPlot.getStepScalaX()) {
            // traccia il tick mark.   
            tmp -= funnelPlot.getStepScalaX();
            // Ticks at or right of getMaxESRange() are skipped.
            if (tmp < funnelPlot.getMaxESRange()) {
                g.drawLine(funnelPlot.calcolaCoordinataX(tmp), funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile - 3,
                        funnelPlot.calcolaCoordinataX(tmp), funnelPlot.marginTop + funnelPlot.titleTop + funnelPlot.altezzaUtile + 3);

                DecimalFormat valore = (DecimalFormat) nf;
                valore.applyPattern(pattern2);

                // costruisci un label con il valore di tmp
                JLabel refLabel = new JLabel("" + valore.format(tmp));
                refLabel.setFont(fontNormal);
                refLabel.setHorizontalAlignment(SwingConstants.CENTER);

                // calcola la dimensione dell'area dove disegnare il testo dell'etichetta
                // - lunghezza in base al calcolo dei pixel della scala di riferimento
                int larghezzaLabel = (int) (funnelPlot.getStepScalaX() * funnelPlot.getxFP());
                refLabel.setBounds(funnelPlot.calcolaCoordinataX(tmp) - larghezzaLabel / 2,
                        altezza - funnelPlot.marginBottom - funnelPlot.titleBottom + 40,
                        larghezzaLabel,
                        20);
                add(refLabel);
            }
        }
    }

    /**
     * Disegna le linee che identificano i margini, e la parte con gli "studi"
     * (nomi, ES, IC) e la parte grafica.
     */
    public void disegnaMargini(Graphics g) {
        // Magenta marks the outer margins and blue the inner edge of the title strips. This method
        // uses the panel's own handler, not a parameter.
        g.setColor(Color.MAGENTA);// margini

        // 1) assi orizzontali (top e bottom)
        g.drawLine(0, funnelHandler.marginTop, larghezza, funnelHandler.marginTop);
        g.drawLine(0, altezza - funnelHandler.marginBottom, larghezza, altezza - funnelHandler.marginBottom);

        // 2) assi verticali (right e left)         
        g.drawLine(funnelHandler.marginLeft, 0, funnelHandler.marginLeft, altezza);
        g.drawLine(larghezza - funnelHandler.marginRight, 0, larghezza - funnelHandler.marginRight, altezza);

        g.setColor(Color.blue);// parte con gli "studi" (nomi, ES, IC)

        // 1) assi orizzontali (top e bottom)
        g.drawLine(0, funnelHandler.marginTop + funnelHandler.titleTop, larghezza, funnelHandler.marginTop + funnelHandler.titleTop);
        g.drawLine(0, altezza - funnelHandler.marginBottom - funnelHandler.titleBottom, larghezza, altezza - funnelHandler.marginBottom - funnelHandler.titleBottom);

        // 2) assi verticali (right e left)         
        g.drawLine(funnelHandler.marginLeft + funnelHandler.titleLeft, 0, funnelHandler.marginLeft + funnelHandler.titleLeft, altezza);
        g.drawLine(larghezza - funnelHandler.marginRight - funnelHandler.titleRight, 0, larghezza - funnelHandler.marginRight - funnelHandler.titleRight, altezza);
    }

    public boolean getFlagBlack() {
        return flagBlack;
    }

    public final void riempi() {
    }
 
    private void initComponents() {
        // Required for the setBounds calls on child labels to hold.
        setLayout(null);
    }

    public boolean isFlagBlack() {
        return flagBlack;
    }

    /**
     * Study markers are not rebuilt; only the overall drawing follows the new value at the next
     * paint.
     */
    public void setFlagBlack(boolean flagBlack) {
        this.flagBlack = flagBlack;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The background is cleared first, so the lines drawn after it stay visible. The labels of
        // the previous paint are removed before they are added again.
        super.paintComponent(g);       
        while (getComponentCount() > etichetteStudi) {
            remove(etichetteStudi);
        }
        disegnaRettangolo(funnelHandler, g);
        disegnaTitoli(funnelHandler);
        disegnaScalaRif(funnelHandler, g);           
        disegnaOverall(funnelHandler,g);          
    }
}
