package qualevan.core.analysis.panels;

import java.awt.BorderLayout;
import java.util.Locale;

import qualevan.application.style.StyleProvider;
import qualevan.graph.funnelplot.FunnelPlotFrame;
import qualevan.graph.funnelplot.FunnelPlotGraphInput;
import qualevan.graph.scatterplot.ScatterPlotFrame;
import qualevan.graph.scatterplot.ScatterPlotGraphInput;

/**
 * The class for showing a panel containing a title and the plot button.
 *
 */
public class TitleSapce extends javax.swing.JPanel {

    /**
     * Declared as Object. Only ScatterPlotGraphInput and FunnelPlotGraphInput open a frame, so any
     * other non-null value leaves the button visible but doing nothing.
     */
    Object plot = null;

    /**
     * Creates new form TitleSapce
     *
     * @param titleLabel The label
     * @param k The k value, if any
     * @param plot The plot
     */
    public TitleSapce(String titleLabel, int k, Object plot) {
        initComponents();
        setBackground(StyleProvider.panelBackground);
        // A k of 0 means no count is shown and the title stays plain text. Otherwise, for example,
        // "Overall" with 12 becomes "Overall (k = 12)" with an italic k.
        if (k != 0) {
            this.titleLabel.setText("<html>" + titleLabel + " (<i>k</i> = " + k + ")</html>");
        } else {
            this.titleLabel.setText(titleLabel);
        }
        this.plot = plot;
        // With no plot there is nothing to open, so the button is hidden.
        if (this.plot == null) {
            jButton1.setVisible(false);
        }
        // Lays the panel out again after the button's visibility may have changed.
        validate();
    }

    /**
     * Create a new TitleSapce
     * @param titleLabel The label
     * @param plot The plot
     */
    public TitleSapce(String titleLabel, Object plot) {
        // Each shorter constructor delegates with k 0 and/or a null plot, giving no count and no
        // button.
        this(titleLabel, 0, plot);
    }

    /**
     * Create a new TitleSapce
     * @param titleLabel The label
     * @param k The k value, if any
     */
    public TitleSapce(String titleLabel, int k) {
        this(titleLabel, k, null);
    }

    /**
     * Create a new TitleSapce
     * @param titleLabel The label
     */
    public TitleSapce(String titleLabel) {
        this(titleLabel, 0, null);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        titleLabel = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();

        // This bundle text is always replaced by the constructor.
        titleLabel.setText(org.openide.util.NbBundle.getMessage(TitleSapce.class, "TitleSapce.titleLabel.text")); // NOI18N

        jButton1.setText(org.openide.util.NbBundle.getMessage(TitleSapce.class, "TitleSapce.jButton1.text")); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addGap(18, 18, 18)
                .addComponent(jButton1)
                .addContainerGap(242, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(32, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(titleLabel)
                    .addComponent(jButton1))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The two checks are independent ifs, so a plot matching both types would open two frames.
        // Each click opens a new frame.
        if (plot instanceof ScatterPlotGraphInput) {
            // Always 800 by 600 with English locale, whatever the application locale.
            ScatterPlotFrame frame = new ScatterPlotFrame((ScatterPlotGraphInput) plot, 800, 600, Locale.ENGLISH);
            frame.setLayout(new BorderLayout());
            // Passing null centres the frame on the screen.
            frame.setLocationRelativeTo(null);
            frame.validate();
            frame.setVisible(true);
        }
        if (plot instanceof FunnelPlotGraphInput) {
            FunnelPlotFrame frame = new FunnelPlotFrame("Funnel plot", (FunnelPlotGraphInput) plot, 800, 600, Locale.ENGLISH);
            frame.setLayout(new BorderLayout());
            frame.setLocationRelativeTo(null);
            frame.validate();
            frame.setVisible(true);
        }
    }//GEN-LAST:event_jButton1ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel titleLabel;
    // End of variables declaration//GEN-END:variables
}
