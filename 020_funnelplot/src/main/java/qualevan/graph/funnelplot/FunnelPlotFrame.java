/*
 * Shows a funnel plot in a window and keeps the chart in step with the window size and the chosen
 * view. The constructor builds the first FunnelPlotGraph and the menus. A resize or a choice in
 * the Option menu calls resizePlot, which swaps in a new graph built from the current size and
 * flagBlack. "Save as image" paints the current graph into an image and writes it as PNG.
 */
package qualevan.graph.funnelplot;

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
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FunnelPlotFrame extends JFrame implements ItemListener {

    /**
     * False shows observed values and true shows estimated values; each new graph is built with
     * this flag, so changing it only shows after resizePlot.
     */
    private boolean flagBlack = false;
    private final FunnelPlotGraphInput graphInput;
    private final Locale locale;
    private FunnelPlotGraph plot;
    /**
     * Extra pixels added to each window side on Windows and taken off again when the graph is
     * rebuilt.
     */
    private int margineWindows = 40;
    String informazione = System.getProperty("os.name");
    private String osName = "Windows";

    public FunnelPlotFrame(String name, FunnelPlotGraphInput graphInput, int larghezza, int altezza, Locale locale) throws HeadlessException {
        super(name);
        // With "Windows" in os.name, a 600x400 request gives a 640x440 window, and resizePlot
        // later builds a 600x400 graph from it.
        if (informazione.contains(osName)) {
            setSize(larghezza + margineWindows, altezza + margineWindows);
        } else {
            setSize(larghezza, altezza);
        }
        setName(name);
        this.graphInput = graphInput;
        this.locale = locale;
        plot = new FunnelPlotGraph(this.graphInput, larghezza, altezza, this.locale, flagBlack);
        add(plot);
        setBackground(Color.white);
        plot.validate();
        add(plot);

        addComponentListener(new ComponentListener() {

            @Override
            public void componentResized(ComponentEvent ce) {
                resizePlot();
            }

            @Override
            public void componentMoved(ComponentEvent ce) {
            }

            @Override
            public void componentShown(ComponentEvent ce) {
            }

            @Override
            public void componentHidden(ComponentEvent ce) {
            }
        });

        // menu 
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);

        JMenu menuOption = new JMenu("Option");
        JMenu menuExport = new JMenu("Export");
        menuBar.add(menuOption);
        menuBar.add(menuExport);

        JRadioButtonMenuItem osservatiButton = new JRadioButtonMenuItem("Observed values");
        JRadioButtonMenuItem stimatiButton = new JRadioButtonMenuItem("Estimated values");

        // The click comes before the listeners are added, so it selects "Observed values" without
        // a rebuild.
        osservatiButton.doClick();

        ButtonGroup gruppoOpzioni = new ButtonGroup();
        gruppoOpzioni.add(osservatiButton);
        gruppoOpzioni.add(stimatiButton);
        menuOption.add(osservatiButton);
        menuOption.add(stimatiButton);

        osservatiButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                flagBlack = false;
                resizePlot();
            }
        });

        stimatiButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                flagBlack = true;
                resizePlot();
            }
        });

        JMenuItem esportaImmagine = new JMenuItem("Save as image");
        // itemStateChanged acts only when the source is a JCheckBoxMenuItem.
        esportaImmagine.addItemListener(this);
        menuExport.add(esportaImmagine);
        esportaImmagine.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                salvaImmagine();
            }
        });
        validate();
    }

    public void salvaImmagine() {
        // The snapshot is taken before the dialog opens, so it shows the chart as it was when the
        // menu item was chosen. TYPE_INT_RGB stores no alpha.
        BufferedImage bi = new BufferedImage(plot.getWidth(), plot.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = bi.createGraphics();
        plot.paint(g);
        g.dispose();

        JFileChooser fc = new JFileChooser();
        FileFilter pngFilter = new FileNameExtensionFilter("File PNG", "png");
        // With the accept-all filter off, the PNG filter is the only choice.
        fc.setAcceptAllFileFilterUsed(false);
        fc.addChoosableFileFilter(pngFilter);
        int returnVal = fc.showSaveDialog(fc);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File f = fc.getSelectedFile();
            FileFilter selectedFilter = fc.getFileFilter();
            // A chosen name "chart" becomes "chart.png", and the overwrite check below then tests
            // that final file.
            if (selectedFilter == pngFilter && !f.getName().endsWith(".png")) {
                f = new File(f.getPath() + ".png");
            }
            // Answering No or closing the prompt leaves the existing file untouched.
            if (f.exists()) {
                String msg = MessageFormat.format("The file ''{0}'' already exist.\nDo you want to override?", f);
                int r = JOptionPane.showConfirmDialog(null, msg, "Confirm", JOptionPane.YES_NO_OPTION);
                if (r != JOptionPane.YES_OPTION) {
                    return;
                }
            }
            if (selectedFilter == pngFilter) {
                try {
                    ImageIO.write(bi, "png", f);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, "The image could not be saved:\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }

    }

    public void resizePlot() {
        // The graph is replaced, not resized, because FunnelPlotGraph sets its width, height,
        // fonts and handler only in its constructor.
        plot.setVisible(false);
        remove(plot);
        if (informazione.contains(osName)) {
            // Taking the margin off the window size gives the graph the same size the constructor
            // asked for.
            plot = new FunnelPlotGraph(graphInput, getWidth() - margineWindows, getHeight() - margineWindows, locale, flagBlack);
        } else {
            plot = new FunnelPlotGraph(graphInput, getWidth(), getHeight(), locale, flagBlack);
        }
        add(plot);
        getContentPane().repaint();
        repaint();
        validate();
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        Object source = ie.getItemSelectable();

        if (source instanceof JCheckBoxMenuItem) {
            plot.riempi();
            plot.validate();
            validate();
        }
    }

    @Override
    public void validate() {
        super.validate();
        plot.validate();
    }
}
