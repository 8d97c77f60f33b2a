/*
 * Edits an ADirectESFormat for one Outcomebranch: an effect size entered directly, with lower and
 * upper limits, an interval and one overall sample size. The constructor builds the form,
 * registers a guiChecker role for each field seeded from the existing es, and runs a first check.
 * Moving the mouse over save reruns checkAndFix. A click picks a concrete class by the runtime
 * type of es, builds a new instance from the role values and sends it as an
 * UpdateEffectsizeValueAA. Only DirectESOddsRatio, DirectESRiskRatio, DirectESRiskDifference and
 * DirectESRateRatio have a save branch.
 */
package qualevan.guiandnodes.effectsizes.editors;

import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldIntegerPositiveRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.ADirectESFormat;
import qualevan.effectsize.implementations.binary.DirectESOddsRatio;
import qualevan.effectsize.implementations.binary.DirectESRiskDifference;
import qualevan.effectsize.implementations.binary.DirectESRiskRatio;
import qualevan.effectsize.implementations.rates.DirectESRateRatio;

import org.openide.util.NbBundle;

public class DirectEffectSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Held as the abstract ADirectESFormat; its runtime class decides which concrete type the save
     * handler rebuilds.
     */
    private ADirectESFormat es;

    /**
     * Creates new form DirectEffectSizeEditorPanel
     */
    public DirectEffectSizeEditorPanel(ADirectESFormat es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Must run before everything below: the roles refer to fields that initComponents creates,
        // and would get null components if it ran later.
        initComponents();

        this.es = es;

        // Passes the same es that was given to super, before any role is registered.
        setEffectSizeValue(es);

        // The save button goes into the checker's eligible objects before the field roles are
        // added.
        guiChecker.getEligibleObjects().add(saveButton);
        // Each role ties a field to its starting value from es and to myNumberFormatter. The save
        // handler finds roles again with guiChecker.getRole(field), so every field it reads needs
        // a role here.
        guiChecker.addRole(new FieldDoubleNotNullRole(effectSizeField, this.es.getDirectEffectSize(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(lowerLimitField, this.es.getDirectLowerLimit(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(upperLimitField, this.es.getDirectUpperLimit(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(confidenceIntervalField, this.es.getInterval(), myNumberFormatter));
        // One overall sample size checked with FieldIntegerPositiveRole, unlike the two group
        // sizes in DirectEffectSizeCohenEditorPanel. Its starting value comes from
        // getISampleSizeValue().getSampleSize(), and it is read back with getIntegerValue.
        guiChecker.addRole(new FieldIntegerPositiveRole(sampleSizeField, this.es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        // One pass over all roles at construction, using checkWhitoutFix; later checks come from
        // the mouse handler through checkAndFix.
        guiChecker.checkWhitoutFix();

        // Lays the panel out once all components and roles are in place.
        validate();

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any property or layout call, because the layout groups
        // refer to each of them.
        saveButton = new javax.swing.JButton();
        effectSizeField = new javax.swing.JTextField();
        lowerLimitField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        lowerLimitLabel = new javax.swing.JLabel();
        lowerLimitLabel1 = new javax.swing.JLabel();
        upperLimitField = new javax.swing.JTextField();
        lowerLimitLabel2 = new javax.swing.JLabel();
        confidenceIntervalField = new javax.swing.JTextField();
        lowerLimitLabel3 = new javax.swing.JLabel();
        sampleSizeField = new javax.swing.JTextField();

        saveButton.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.saveButton.text")); // NOI18N
        // The save button answers two events: moving the mouse over it rechecks the roles, and
        // clicking it builds and sends the update.
        saveButton.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                saveButtonMouseMoved(evt);
            }
        });
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        effectSizeField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        effectSizeField.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.effectSizeField.text")); // NOI18N

        lowerLimitField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        lowerLimitField.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.lowerLimitField.text")); // NOI18N

        jLabel1.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.jLabel1.text")); // NOI18N

        lowerLimitLabel.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.lowerLimitLabel.text")); // NOI18N

        lowerLimitLabel1.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.lowerLimitLabel1.text")); // NOI18N

        upperLimitField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        upperLimitField.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.upperLimitField.text")); // NOI18N

        lowerLimitLabel2.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.lowerLimitLabel2.text")); // NOI18N

        confidenceIntervalField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        confidenceIntervalField.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.confidenceIntervalField.text")); // NOI18N

        // lowerLimitLabel3 is the text shown beside sampleSizeField.
        lowerLimitLabel3.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.lowerLimitLabel3.text")); // NOI18N

        sampleSizeField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        sampleSizeField.setText(NbBundle.getMessage(DirectEffectSizeEditorPanel.class, "DirectEffectSizeEditorPanel.sampleSizeField.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: one label column, a fixed 68-pixel gap, then one column holding the
        // fields and the save button. The column's width follows effectSizeField, preferred 150
        // and able to grow, with a trailing gap of at least 32.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lowerLimitLabel)
                    .addComponent(lowerLimitLabel1)
                    .addComponent(lowerLimitLabel2)
                    .addComponent(lowerLimitLabel3))
                .addGap(68, 68, 68)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(confidenceIntervalField, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(upperLimitField, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lowerLimitField)
                    .addComponent(effectSizeField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                    .addComponent(sampleSizeField, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(saveButton))
                .addContainerGap(32, Short.MAX_VALUE))
        );
        // Vertical layout fixes the row order: effect size, lower limit, upper limit, interval,
        // sample size, then the save button alone. Rows pair labels with fields by position, so
        // lowerLimitLabel1 sits beside upperLimitField, lowerLimitLabel2 beside
        // confidenceIntervalField and lowerLimitLabel3 beside sampleSizeField.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(effectSizeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lowerLimitField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lowerLimitLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(upperLimitField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lowerLimitLabel1))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(confidenceIntervalField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lowerLimitLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lowerLimitLabel3)
                    .addComponent(sampleSizeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton)
                .addContainerGap(16, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Rebuilds an effect size of the same concrete class as es from the current role values, then
     * sends it with outcomebranch to the action handler. Every branch passes the same positional
     * arguments: the fixed 1.95996398, effect size, lower limit, upper limit, interval, sample
     * size. Unlike the Cohen panel, there is no direction argument.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        // Only the first matching branch runs. An ADirectESFormat subtype missing from this chain
        // falls through every branch, so clicking save sends nothing for it; a new subtype needs
        // its own branch here.
        if (es instanceof DirectESOddsRatio) {
            DirectESOddsRatio tmp = new DirectESOddsRatio(
                    1.95996398,
                    guiChecker.getRole(effectSizeField).getDoubleValue(),
                    guiChecker.getRole(lowerLimitField).getDoubleValue(),
                    guiChecker.getRole(upperLimitField).getDoubleValue(),
                    guiChecker.getRole(confidenceIntervalField).getDoubleValue(),
                    guiChecker.getRole(sampleSizeField).getIntegerValue());
            // The update runs through the application's action handler as an
            // UpdateEffectsizeValueAA; the panel itself does not change es.
            this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(tmp, outcomebranch, this.applicationEventWorker));
        } else if (es instanceof DirectESRiskRatio) {
            // Same arguments as the odds ratio branch; only the class differs, so the saved value
            // keeps the type es had when the panel opened.
            DirectESRiskRatio tmp = new DirectESRiskRatio(
                    1.95996398,
                    guiChecker.getRole(effectSizeField).getDoubleValue(),
                    guiChecker.getRole(lowerLimitField).getDoubleValue(),
                    guiChecker.getRole(upperLimitField).getDoubleValue(),
                    guiChecker.getRole(confidenceIntervalField).getDoubleValue(),
                    guiChecker.getRole(sampleSizeField).getIntegerValue());
            this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(tmp, outcomebranch, this.applicationEventWorker));
        } else if (es instanceof DirectESRiskDifference) {
            // Same arguments again, built as a DirectESRiskDifference.
            DirectESRiskDifference tmp = new DirectESRiskDifference(
                    1.95996398,
                    guiChecker.getRole(effectSizeField).getDoubleValue(),
                    guiChecker.getRole(lowerLimitField).getDoubleValue(),
                    guiChecker.getRole(upperLimitField).getDoubleValue(),
                    guiChecker.getRole(confidenceIntervalField).getDoubleValue(),
                    guiChecker.getRole(sampleSizeField).getIntegerValue());
            this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(tmp, outcomebranch, this.applicationEventWorker));
        } else if (es instanceof DirectESRateRatio) {
            // Same arguments again, built as a DirectESRateRatio.
            DirectESRateRatio tmp = new DirectESRateRatio(
                    1.95996398,
                    guiChecker.getRole(effectSizeField).getDoubleValue(),
                    guiChecker.getRole(lowerLimitField).getDoubleValue(),
                    guiChecker.getRole(upperLimitField).getDoubleValue(),
                    guiChecker.getRole(confidenceIntervalField).getDoubleValue(),
                    guiChecker.getRole(sampleSizeField).getIntegerValue());
            this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(tmp, outcomebranch, this.applicationEventWorker));
        }
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * Runs on every mouse movement over the save button, so the roles are rechecked before a mouse
     * click reads them. Pressing the button from the keyboard fires the action without passing
     * through here.
     */
    private void saveButtonMouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_saveButtonMouseMoved
        guiChecker.checkAndFix();
    }//GEN-LAST:event_saveButtonMouseMoved


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JTextField confidenceIntervalField;
    private javax.swing.JTextField effectSizeField;
    /**
     * Label of the effect size row.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField lowerLimitField;
    /**
     * Label of the lower limit row.
     */
    private javax.swing.JLabel lowerLimitLabel;
    /**
     * Label of the upper limit row, paired with upperLimitField in the layout.
     */
    private javax.swing.JLabel lowerLimitLabel1;
    /**
     * Label of the interval row, paired with confidenceIntervalField.
     */
    private javax.swing.JLabel lowerLimitLabel2;
    /**
     * Label of the sample size row.
     */
    private javax.swing.JLabel lowerLimitLabel3;
    /**
     * The overall sample size; its role rejects values that are not positive integers.
     */
    private javax.swing.JTextField sampleSizeField;
    private javax.swing.JButton saveButton;
    private javax.swing.JTextField upperLimitField;
    // End of variables declaration//GEN-END:variables
}
