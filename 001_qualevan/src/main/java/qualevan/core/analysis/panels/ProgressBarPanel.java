/*
 * Shows a header label, a 0 to 100 progress bar and a wrapping text area in a scroll pane, for
 * progress reported by other code. The bar and the text area are public, so their value and report
 * text are set on them directly, and finito switches the header to its finished text.
 */
package qualevan.core.analysis.panels;

public class ProgressBarPanel extends javax.swing.JPanel {

    /**
     * Starts false; none of this panel's methods read or assign it, so any change comes from
     * outside the class.
     */
    public boolean someErrors = false;

    /**
     * Creates new form ProgressBarPanel
     */
    public ProgressBarPanel() {
        initComponents();
        // With the 0..100 range set in initComponents, the value reads as a percentage: after 3 of
        // 12 steps, a value of 25 fills a quarter of the bar.
        progressBar.setValue(0);

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        progressBar = new javax.swing.JProgressBar(0, 100);
        firstLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        report = new javax.swing.JTextArea();

        setBackground(new java.awt.Color(255, 255, 255));

        firstLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        firstLabel.setText(org.openide.util.NbBundle.getMessage(ProgressBarPanel.class, "ProgressBarPanel.firstLabel.text")); // NOI18N

        report.setColumns(20);
        // Wrapping keeps long report lines inside the scroll pane's width instead of scrolling
        // horizontally.
        report.setLineWrap(true);
        report.setRows(5);        jScrollPane1.setViewportView(report);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 638, Short.MAX_VALUE)
                    .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(firstLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The bar keeps a fixed height of 31 while the report area takes any extra vertical space.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(firstLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 329, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only the header text changes; the bar value and the report text are left as they are.
     */
    public void finito() {
        firstLabel.setText(org.openide.util.NbBundle.getMessage(ProgressBarPanel.class, "ProgressBarPanel.finito"));
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel firstLabel;
    private javax.swing.JScrollPane jScrollPane1;
    public javax.swing.JProgressBar progressBar;
    public javax.swing.JTextArea report;
    // End of variables declaration//GEN-END:variables
}
