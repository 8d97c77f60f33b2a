/*
 * Edits a DirectESCohenD for one Outcomebranch: an effect size entered directly, with lower and
 * upper limits, an interval, one sample size per group and an effect direction. The constructor
 * builds the Swing form, gives each text field a guiChecker role seeded from the existing es,
 * fills the direction combo and renames the two sample-size labels after the outcome's groups.
 * Moving the mouse over the save button reruns checkAndFix. Clicking it reads every role back into
 * a new DirectESCohenD and sends it to the application's action handler as an
 * UpdateEffectsizeValueAA.
 */
package qualevan.guiandnodes.effectsizes.editors;

import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.DirectESCohenD;

import org.openide.util.NbBundle;

public class DirectEffectSizeCohenEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Kept with its concrete type so the constructor can call getEffectDirection and the per-group
     * sample size getters on it.
     */
    private DirectESCohenD es;

    /**
     * Creates new form DirectEffectSizeCohenEditorPanel
     */
    public DirectEffectSizeCohenEditorPanel(DirectESCohenD es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Must run before everything below: the roles, labels and combo calls use components that
        // initComponents creates, and would throw NullPointerException if moved above it.
        initComponents();

        this.es = es;

        // Passes the same es that was given to super, before any role is registered.
        setEffectSizeValue(es);

        // Runs after initComponents, which gives the combo only a placeholder list of four
        // strings; the direction shown comes from es.getEffectDirection().
        fillEffectDirectionCombo(effectDirectionCombo, this.es.getEffectDirection());
        // The save button goes into the checker's eligible objects before any role is added.
        guiChecker.getEligibleObjects().add(saveButton);
        // Each role ties a text field to its starting value from es and to the shared
        // myNumberFormatter. The save handler finds roles again with guiChecker.getRole(field), so
        // every field it reads must be registered here with the same component instance.
        guiChecker.addRole(new FieldDoubleNotNullRole(effectSizeField, this.es.getDirectEffectSize(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(lowerLimitField, this.es.getDirectLowerLimit(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(upperLimitField, this.es.getDirectUpperLimit(), myNumberFormatter));
        // The interval field uses the same double rule as the effect size and the two limits.
        guiChecker.addRole(new FieldDoubleNotNullRole(confidenceIntervalField, this.es.getInterval(), myNumberFormatter));

        // Both group sizes get FieldSampleSizeMaggioreUgualeA2Role instead of the double rule, and
        // the save handler reads them with getIntegerValue, so they are handled as whole numbers.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(sampleSizeAField, this.es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(sampleSizeBField, this.es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        
        // Runs one pass over all roles right after they are registered, using checkWhitoutFix
        // rather than the checkAndFix that the mouse handler calls.
        guiChecker.checkWhitoutFix();
         
        
        // Replaces the bundle text that initComponents set with the outcome's group names. For
        // example, a group A named Control gives the label "Control sample size". This only holds
        // because it comes after initComponents.
        sampleSizeALabel.setText(outcome.getGroupa()+ " sample size");
        sampleSizeBLabel.setText(outcome.getGroupb() + " sample size");


        // Lays the panel out again after the label texts change, since the new group names can
        // change the width of the label column.
        validate();

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first, because the layout groups further down refer to each
        // of them.
        saveButton = new javax.swing.JButton();
        effectSizeField = new javax.swing.JTextField();
        lowerLimitField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        lowerLimitLabel = new javax.swing.JLabel();
        lowerLimitLabel1 = new javax.swing.JLabel();
        upperLimitField = new javax.swing.JTextField();
        lowerLimitLabel2 = new javax.swing.JLabel();
        confidenceIntervalField = new javax.swing.JTextField();
        sampleSizeALabel = new javax.swing.JLabel();
        sampleSizeAField = new javax.swing.JTextField();
        sampleSizeBLabel = new javax.swing.JLabel();
        sampleSizeBField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        effectDirectionCombo = new javax.swing.JComboBox<>();

        // The save button answers two events: moving the mouse over it rechecks the roles, and
        // clicking it builds and sends the update.
        saveButton.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.saveButton.text")); // NOI18N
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
        effectSizeField.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.effectSizeField.text")); // NOI18N

        lowerLimitField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        lowerLimitField.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.lowerLimitField.text")); // NOI18N

        jLabel1.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.jLabel1.text")); // NOI18N

        lowerLimitLabel.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.lowerLimitLabel.text")); // NOI18N

        lowerLimitLabel1.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.lowerLimitLabel1.text")); // NOI18N

        upperLimitField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        upperLimitField.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.upperLimitField.text")); // NOI18N

        lowerLimitLabel2.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.lowerLimitLabel2.text")); // NOI18N

        confidenceIntervalField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        confidenceIntervalField.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.confidenceIntervalField.text")); // NOI18N

        sampleSizeALabel.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.sampleSizeALabel.text")); // NOI18N

        sampleSizeAField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        sampleSizeAField.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.sampleSizeAField.text")); // NOI18N

        sampleSizeBLabel.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.sampleSizeBLabel.text")); // NOI18N

        sampleSizeBField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        sampleSizeBField.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.sampleSizeBField.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(DirectEffectSizeCohenEditorPanel.class, "DirectEffectSizeCohenEditorPanel.jLabel2.text")); // NOI18N

        // Placeholder entries only; the constructor calls fillEffectDirectionCombo on this combo
        // after initComponents returns.
        effectDirectionCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontal layout: a column of labels, a fixed 68-pixel gap, then a column of fields.
        // The fields share a width set by effectSizeField (preferred 150, able to grow). Beneath
        // them, the 241-wide direction combo and the save button sit side by side with an 18-pixel
        // gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(lowerLimitLabel)
                            .addComponent(lowerLimitLabel1)
                            .addComponent(lowerLimitLabel2)
                            .addComponent(sampleSizeALabel)
                            .addComponent(sampleSizeBLabel)
                            .addComponent(jLabel2))
                        .addGap(68, 68, 68)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(sampleSizeBField, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(confidenceIntervalField, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(upperLimitField, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lowerLimitField)
                            .addComponent(effectSizeField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                            .addComponent(sampleSizeAField, javax.swing.GroupLayout.Alignment.LEADING)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(effectDirectionCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 241, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(saveButton)))
                .addContainerGap(161, Short.MAX_VALUE))
        );
        // Vertical layout fixes the row order: effect size, lower limit, upper limit, interval,
        // group A size, group B size, then jLabel2 above the combo and save button on one
        // baseline. Each row pairs one label with one field, which puts lowerLimitLabel1 beside
        // upperLimitField and lowerLimitLabel2 beside confidenceIntervalField.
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
                    .addComponent(sampleSizeALabel)
                    .addComponent(sampleSizeAField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(sampleSizeBField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sampleSizeBLabel))
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addGap(2, 2, 2)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(effectDirectionCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(saveButton))
                .addContainerGap(54, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds a new DirectESCohenD from the current role values instead of changing es. The
     * constructor arguments are positional: the fixed 1.95996398, the direction read from the
     * combo, effect size, lower limit, upper limit, interval, group A size, group B size. Swapping
     * two of them here would store the values swapped without any error.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        DirectESCohenD tmp = new DirectESCohenD(
                1.95996398,
                readEffectDirectionCombo(effectDirectionCombo),
                guiChecker.getRole(effectSizeField).getDoubleValue(),
                guiChecker.getRole(lowerLimitField).getDoubleValue(),
                guiChecker.getRole(upperLimitField).getDoubleValue(),
                guiChecker.getRole(confidenceIntervalField).getDoubleValue(),
                guiChecker.getRole(sampleSizeAField).getIntegerValue(),
                guiChecker.getRole(sampleSizeBField).getIntegerValue());

        // The new value goes to the action handler as an UpdateEffectsizeValueAA together with
        // outcomebranch; the panel keeps no result, and es is not reassigned after a save.
        this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(tmp, outcomebranch, this.applicationEventWorker));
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
    /**
     * Holds the effect direction choice; readEffectDirectionCombo turns the selection into the
     * direction argument of the new DirectESCohenD.
     */
    private javax.swing.JComboBox effectDirectionCombo;
    private javax.swing.JTextField effectSizeField;
    /**
     * Label of the effect size row.
     */
    private javax.swing.JLabel jLabel1;
    /**
     * Label shown above the effect direction combo.
     */
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField lowerLimitField;
    private javax.swing.JLabel lowerLimitLabel;
    /**
     * Label of the upper limit row, paired with upperLimitField in the layout.
     */
    private javax.swing.JLabel lowerLimitLabel1;
    /**
     * Label of the interval row, paired with confidenceIntervalField.
     */
    private javax.swing.JLabel lowerLimitLabel2;
    private javax.swing.JTextField sampleSizeAField;
    /**
     * Its text is replaced in the constructor with group A's name followed by " sample size".
     */
    private javax.swing.JLabel sampleSizeALabel;
    private javax.swing.JTextField sampleSizeBField;
    /**
     * Its text is replaced in the constructor with group B's name followed by " sample size".
     */
    private javax.swing.JLabel sampleSizeBLabel;
    private javax.swing.JButton saveButton;
    private javax.swing.JTextField upperLimitField;
    // End of variables declaration//GEN-END:variables
}
