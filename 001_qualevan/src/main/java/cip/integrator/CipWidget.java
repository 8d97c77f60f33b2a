/*
 * Shows a transparent panel with two buttons that act on one forest-plot input wrapper given at
 * construction. The plot button passes the wrapper's plot data and scale, together with the number
 * formatter, to a new forest-plot frame and reports a plot failure in an error alert. The save
 * button hands the same wrapper to a new save action, which converts the wrapper's rows at that
 * moment and writes them to a file the user chooses.
 */
package cip.integrator;

import forestplot.api.ForestPlotException;
import forestplot.api.ForestPlotRunner;

import formattazione.numeri.MyNumberFormatter;

import gui.alerts.GuiAlerts;

import javax.swing.JPanel;

public class CipWidget extends JPanel {

    private final IForestPlotInputWrapper iForestPlotInputWrapper;
    /**
     * Kept as given and returned by isExporter; the buttons do not read it.
     */
    private final boolean exporter;
    private final MyNumberFormatter myNumberFormatter;
    
    public CipWidget(IForestPlotInputWrapper iForestPlotInputWrapper,boolean exporter, MyNumberFormatter myNumberFormatter) {
        // The buttons and layout are built before the fields are assigned. This order works
        // because the listeners read the fields only when a button is clicked.
        initComponents();
        this.iForestPlotInputWrapper=iForestPlotInputWrapper;
        this.exporter=exporter;
        // Non-opaque, so the container's background shows around the buttons.
        setOpaque(false);
        this.myNumberFormatter=myNumberFormatter;
    }

    private void initComponents() {

        plotButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();

        plotButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cip/integrator/plotcippy24.png")));
        org.openide.awt.Mnemonics.setLocalizedText(plotButton, org.openide.util.NbBundle.getMessage(CipWidget.class, "CipWidget.plotButton.text")); // NOI18N
        plotButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                plotButtonActionPerformed(evt);
            }
        });

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cip/integrator/savecippy24.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(saveButton, org.openide.util.NbBundle.getMessage(CipWidget.class, "CipWidget.saveButton.text")); // NOI18N
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        // The plot button, an 18-pixel gap and the save button sit in one row on a shared
        // baseline. The trailing container gap stretches to absorb any extra width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(plotButton)
                .addGap(18, 18, 18)
                .addComponent(saveButton)
                .addContainerGap(71, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(plotButton)
                    .addComponent(saveButton))
                .addContainerGap(8, Short.MAX_VALUE))
        );
    }                      

    private void plotButtonActionPerformed(java.awt.event.ActionEvent evt) {                                           
        try {
            // Data and scale are read through the getter on each click, so every new frame is
            // built from the wrapper's current state.
            ForestPlotRunner.openNewFrame(getiForestPlotInputWrapper().getPlotInputData(),getiForestPlotInputWrapper().getIScale(),500,300,myNumberFormatter);
        } catch (ForestPlotException ex) {
            // A plot failure shows the exception message in an error alert instead of propagating
            // to the event thread.
            GuiAlerts.whatAnError(ex.getMessage());
        }
    }                                          

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // A new action is made for each click, so its rows are converted from the wrapper's plot
        // data as it is at that moment.
        new FromAnalysisToCipFileAction(iForestPlotInputWrapper).run();
    }                                          


    // Variables declaration - do not modify                     
    private javax.swing.JButton plotButton;
    private javax.swing.JButton saveButton;
    // End of variables declaration                   

    /**
     * @return the iForestPlotInputWrapper
     */
    public IForestPlotInputWrapper getiForestPlotInputWrapper() {
        return iForestPlotInputWrapper;
    }

    /**
     * @return the exporter
     */
    public boolean isExporter() {
        return exporter;
    }

}
