/*
 * Shows a scatter-plot panel (ScatterPlotGraph) in a window with an Export menu that saves the
 * plot as a JPG or PNG image. The constructor builds the panel at the requested size, and a
 * component listener calls resizePlot on every resize; that method throws the current panel away
 * and builds a new one sized to the window, because the panel's size is fixed when it is created.
 * The plot field therefore changes over time, and salvaImmagine and validate always act on
 * whichever panel is current. When os.name contains "Win", 40 pixels are added to the frame and
 * taken off the panel.
 */
package qualevan.graph.scatterplot;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ScatterPlotFrame extends JFrame implements ItemListener {

    private boolean flagBlack = false;
    private final ScatterPlotGraphInput graphInput;
    private final Locale locale;
    private String predictor;
    private ScatterPlotGraph plot;
    //margine aggiunto alla finestra su Windows
    private int margineWindows = 40;
    
    /**
     * Read once per frame and tested with contains, so any OS name with "Win" in it gets the extra
     * margin.
     */
    String informazione = System.getProperty("os.name");
    private String osName = "Win";

    /**
     * Genera una nuova finestra con il grafico richiesto.
     *
     * @param graphInput dati del grafico
     * @param larghezza
     * @param altezza
     * @param locale    cambia la formattazione dei numeri
     * @throws HeadlessException
     */
    public ScatterPlotFrame(ScatterPlotGraphInput graphInput, int larghezza, int altezza, Locale locale) throws HeadlessException {
        super("Plot");

        // Example: a 600x400 request on Windows gives a 640x440 frame, while the panel below stays
        // at 600x400.
        if (informazione.contains(osName)) {
            setSize(larghezza + margineWindows, altezza + margineWindows);
        } else {
            setSize(larghezza, altezza);
        }

        this.graphInput = graphInput;
        this.locale = locale;

        // The panel gets the requested size, not the frame size.
        plot = new ScatterPlotGraph(this.graphInput, larghezza, altezza, this.locale);
        add(plot);
        setBackground(Color.white);
        plot.validate();

        add(plot);

        // Every resize event rebuilds the panel, so the plot's layout and font size follow the
        // window size.
        addComponentListener(new ComponentListener() {

            @Override
            public void componentResized(ComponentEvent ce) {
                resizePlot();
            }

            @Override
            public void componentMoved(ComponentEvent ce) {
                //non usato
            }

            @Override
            public void componentShown(ComponentEvent ce) {
                //non usato
            }

            @Override
            public void componentHidden(ComponentEvent ce) {
                //non usato
            }
        });

        JMenuBar menuBar;
        JMenu menuFile;

        //Create the menu bar.
        menuBar = new JMenuBar();

        //Build the first menu.
        menuFile = new JMenu("Export");
        menuBar.add(menuFile);

        JMenuItem esportaImmagine = new JMenuItem("Save as image");
        esportaImmagine.addItemListener(this);

        menuFile.add(esportaImmagine);
        // Choosing "Save as image" runs salvaImmagine on the panel that is current at that moment.
        esportaImmagine.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                salvaImmagine();
            }
        });

        setJMenuBar(menuBar);

        validate();
    }

    /**
     * Questo metodo permette all'utente di salvare come immagine l'oggetto al
     * quale e' stato associato il menu-item.
     */
    public void salvaImmagine() {
        //disegna il grafico su un'immagine
        BufferedImage bi = new BufferedImage(plot.getWidth(), plot.getHeight(), BufferedImage.TYPE_INT_RGB);
        // The image has the panel's current size, and paint draws both the graphics and the child
        // labels into it, as on screen.
        Graphics g = bi.createGraphics();
        plot.paint(g);
        g.dispose();

        JFileChooser fc = new JFileChooser();
        FileFilter jpgFilter = new FileNameExtensionFilter("File JPG/JPEG", "jpg");
        FileFilter pngFilter = new FileNameExtensionFilter("File PNG", "png");
        fc.setAcceptAllFileFilterUsed(false);

        fc.addChoosableFileFilter(jpgFilter);
        fc.addChoosableFileFilter(pngFilter);

        int returnVal = fc.showSaveDialog(fc);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            //viene salvato il percorso scelto
            File f = fc.getSelectedFile();
            //viene salvato il filtro selezionato
            FileFilter selectedFilter = fc.getFileFilter();
            // Accept-all is turned off, so only the two filters can be picked, and anything other
            // than jpgFilter gets ".png".
            String estensioneScelta = selectedFilter == jpgFilter ? ".jpg" : ".png";
            // The match is case-sensitive. Example: "graph.JPG" with the JPG filter becomes
            // "graph.JPG.jpg".
            if (!f.getName().endsWith(estensioneScelta)) {
                f = new File(f.getPath() + estensioneScelta);
            }

            //se esiste conferma la sovrascrittura
            if (f.exists()) {
                // In MessageFormat, the doubled single quotes print literal quotes around the
                // path.
                String msg = MessageFormat.format("The file ''{0}'' already exist.\nDo you want to override?", f);
                int r = JOptionPane.showConfirmDialog(null, msg, "Confirm", JOptionPane.YES_NO_OPTION);
                //se l'utente risponde di no annulla il salvataggio
                if (r != JOptionPane.YES_OPTION) {
                    // Returning here leaves any existing file untouched.
                    return;
                }
            }

            //salva seguendo il tipo di file selezionato
            if (selectedFilter == jpgFilter) {
                try {
                    ImageIO.write(bi, "jpg", f);
                } catch (Exception e) {
                    // A write failure is reported in a dialog and the method still returns
                    // normally.
                    JOptionPane.showMessageDialog(this, "The image could not be saved:\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            } else if (selectedFilter == pngFilter) {
                try {
                    ImageIO.write(bi, "png", f);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, "The image could not be saved:\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }

        }

    }

    /**
     * Questo metodo ridimensiona il grafico alla dimensione corrente della
     * finestra.
     *
     */
    public void resizePlot() {
        // The old panel is hidden and removed before the new one is added, so the frame holds only
        // one plot.
        plot.setVisible(false);
        remove(plot);
        if (informazione.contains(osName)) {
            // Example: a 840x640 window on Windows gives an 800x600 panel.
            plot = new ScatterPlotGraph(graphInput, getWidth() - margineWindows, getHeight() - margineWindows, locale);
        } else {
            plot = new ScatterPlotGraph(graphInput, getWidth(), getHeight(), locale);
        }
        add(plot);
        // The repaint calls schedule paintComponent on the new panel, which lays out its labels
        // for the new size.
        this.getContentPane().repaint();
        this.repaint();
        validate();
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        Object source = ie.getItemSelectable();

        // Only events from a JCheckBoxMenuItem cause riempi and a revalidation; events from any
        // other source are ignored.
        if (source instanceof JCheckBoxMenuItem) {
            plot.riempi();
            plot.validate();
            validate();
        }
    }

    @Override
    public void validate() {
        // The frame's own layout runs first, then the current plot is validated.
        super.validate();
        plot.validate();
    }
}
