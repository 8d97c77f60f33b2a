/*
 * Displays the slope, intercept and p-value of a regression, plus a k count, as three read-only
 * text fields in a generated GroupLayout form. The constructor first builds the components through
 * initComponents, then replaces their placeholder texts with values rendered by the shared
 * MyNumberFormatter, and keeps the raw doubles in fields. Focus listeners on each field switch
 * between a compact form (to2d or to3d) and a formatDouble(..., 6) form. Each switch re-renders
 * from the stored doubles rather than parsing the displayed text, and the text is selected on
 * focus so it can be copied.
 */
package qualevan.core.analysis.panels;

import formattazione.numeri.MyNumberFormatter;

import qualevan.application.style.LabelsProvider;
import qualevan.application.style.StyleProvider;

/**
 * Panel showing the slope, intercept and p-value of a numerical regression.
 *
 */
public class NumericalRegressionPanel extends javax.swing.JPanel {

    // The parameters of the regression line
    private double slope;
    private double intercept;
    /**
     * Raw p-value; its compact form uses to3d, while slope and intercept use to2d.
     */
    private double pValue;
    /**
     * Used by the constructor and by all six focus handlers, which read it on every focus change,
     * so it has to stay non-null for the life of the panel.
     */
    private final MyNumberFormatter myNumberFormatter;

    /**
     * Create a new numerical regression panel.
     *
     * @param sloope The slope of the regression line
     * @param intercept The intercept of the regression line
     * @param pValue The p-value
     * @param k The number of studies
     * @param myNumberFormatter The number formatter
     */
    public NumericalRegressionPanel(double sloope, double intercept, double pValue, int k, MyNumberFormatter myNumberFormatter) {
        // Must run first: it creates the fields and labels that the lines below fill in, and it
        // sets generated placeholder texts that those lines then replace.
        initComponents();
        this.myNumberFormatter = myNumberFormatter;

        // Replaces the hard-coded "Sig." caption and tooltip set in initComponents with the texts
        // under the headers.labels.pvalue and headers.tooltype.pvalue keys of the LabelsProvider
        // bundle.
        pLabel.setText(org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalue"));
        pLabel.setToolTipText(org.openide.util.NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"));
        setBackground(StyleProvider.panelBackground);

        // Each value follows the same pattern: store the double for the focus handlers, show the
        // compact form as text, and put the formatInLang form in the tooltip so it is visible on
        // hover without focusing the field.
        this.slope = sloope;
        this.slopeField.setText(myNumberFormatter.to2d(sloope));
        this.slopeField.setToolTipText(myNumberFormatter.formatInLang(sloope));
        this.intercept = intercept;
        this.interceptField.setText(myNumberFormatter.to2d(intercept));
        this.interceptField.setToolTipText(myNumberFormatter.formatInLang(intercept));
        this.pValue = pValue;
        // The p-value uses to3d both here and in pValueFieldFocusLost; the two places must change
        // together or the text will differ before and after the first focus.
        this.pValueField.setText(myNumberFormatter.to3d(pValue));
        this.pValueField.setToolTipText(myNumberFormatter.formatInLang(pValue));
        // The HTML markup renders the k in italics; for example, k = 12 displays as k=12 with an
        // italic k.
        kNumberLabel.setText("<html><i>k</i>=" + k + "</html>");

    }

    /**
     * Generated form code: creates the ten components, sets placeholder texts from bundle keys,
     * registers one focus listener per value field and builds the layout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel2 = new javax.swing.JLabel();
        slopeField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        interceptField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        pLabel = new javax.swing.JLabel();
        pValueField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        kNumberLabel = new javax.swing.JLabel();

        jLabel2.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.jLabel2.text")); // NOI18N

        // Read-only and right-aligned: the user can focus and select the text but cannot change
        // the value, so the stored slope stays the only source for re-rendering.
        slopeField.setEditable(false);
        slopeField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        slopeField.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.slopeField.text"));
        // Focus handling switches between the compact and detailed renderings; interceptField and
        // pValueField repeat the same listener pattern.
        slopeField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                slopeFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                slopeFieldFocusLost(evt);
            }
        });

        jLabel3.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.jLabel3.text")); // NOI18N

        interceptField.setEditable(false);
        interceptField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        interceptField.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.interceptField.text"));
        interceptField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                interceptFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                interceptFieldFocusLost(evt);
            }
        });

        jLabel4.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.jLabel4.text")); // NOI18N

        jLabel5.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.jLabel5.text")); // NOI18N

        // Default caption and tooltip; the constructor replaces both with bundle texts.
        pLabel.setText("Sig.");
        pLabel.setToolTipText("Statistical Significance");

        pValueField.setEditable(false);
        pValueField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        pValueField.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.pValueField.text"));
        pValueField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                pValueFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                pValueFieldFocusLost(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.jLabel1.text")); // NOI18N

        kNumberLabel.setText(org.openide.util.NbBundle.getMessage(NumericalRegressionPanel.class, "NumericalRegressionPanel.kNumberLabel.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, jLabel2 leads a row. jLabel5 sits above interceptField (72 wide), followed
        // by jLabel1, a 12-pixel gap, and jLabel4 above slopeField and pValueField. Those two
        // fields share a non-resizable trailing group and so get one common width. kNumberLabel
        // and pLabel form a second row pushed to the group's edges, and jLabel3 follows on the
        // right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel5)
                            .addComponent(interceptField, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel1)
                        .addGap(12, 12, 12)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel4)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(pValueField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                .addComponent(slopeField, javax.swing.GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE))))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(kNumberLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(pLabel)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, from the top: kNumberLabel, the jLabel5/jLabel4 header row, then the
        // baseline-aligned row of jLabel2, interceptField, jLabel1, slopeField and jLabel3. After
        // a 12-pixel gap come pLabel and pValueField stacked below, and the bottom gap may grow.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(kNumberLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jLabel4))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(interceptField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(slopeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addGap(12, 12, 12)
                .addComponent(pLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pValueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(17, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows the value through formatDouble with 6 and selects all of it, so the focused field
     * offers the detailed rendering ready to copy. The text comes from the stored double, not from
     * what the field showed.
     */
    private void slopeFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_slopeFieldFocusGained

        slopeField.setText(myNumberFormatter.formatDouble(slope, 6));
        slopeField.selectAll();
    }//GEN-LAST:event_slopeFieldFocusGained

    /**
     * Restores the same to2d text the constructor set, so the field looks unchanged once focus
     * leaves.
     */
    private void slopeFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_slopeFieldFocusLost

        slopeField.setText(myNumberFormatter.to2d(slope));
    }//GEN-LAST:event_slopeFieldFocusLost

    /**
     * Same switch as the slope field, applied to the stored intercept.
     */
    private void interceptFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_interceptFieldFocusGained

        interceptField.setText(myNumberFormatter.formatDouble(intercept, 6));
        interceptField.selectAll();
    }//GEN-LAST:event_interceptFieldFocusGained

    private void interceptFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_interceptFieldFocusLost

        interceptField.setText(myNumberFormatter.to2d(intercept));
    }//GEN-LAST:event_interceptFieldFocusLost

    /**
     * Same switch for the p-value; on focus loss it goes back to to3d rather than to2d.
     */
    private void pValueFieldFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_pValueFieldFocusGained

        pValueField.setText(myNumberFormatter.formatDouble(pValue, 6));
        pValueField.selectAll();
    }//GEN-LAST:event_pValueFieldFocusGained

    private void pValueFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_pValueFieldFocusLost

        pValueField.setText(myNumberFormatter.to3d(pValue));
    }//GEN-LAST:event_pValueFieldFocusLost


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField interceptField;
    /**
     * Plain captions whose texts come only from bundle keys set in initComponents; no later code
     * changes them.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel kNumberLabel;
    private javax.swing.JLabel pLabel;
    private javax.swing.JTextField pValueField;
    private javax.swing.JTextField slopeField;
    // End of variables declaration//GEN-END:variables
}
