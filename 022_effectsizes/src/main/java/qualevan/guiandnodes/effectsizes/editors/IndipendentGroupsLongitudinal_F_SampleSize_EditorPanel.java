/*
 * Swing editor for an effect size built from an F value, the sample sizes of two groups and a
 * correlation, held in a ForEachGroupLongitudinal_F_SampleSize object. The constructor builds the
 * widgets and seeds the panel from the given effect size. It labels the two groups from the
 * outcome and registers one validation role per input field with the inherited guiChecker. The
 * checker runs again whenever the effect direction changes or the pointer moves over the save
 * button. Saving reads the checked values back from the roles and builds a new effect size object,
 * which goes to the application action handler as an update for the outcome branch.
 */
package qualevan.guiandnodes.effectsizes.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleMaggioreOUgualeAZeroRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_F_SampleSize;

/**
 * guiChecker, myNumberFormatter, outcomebranch, applicationEventWorker and getOutcome are used
 * here but not declared in this class, so they come from AbstractEffectSizeEditorPanel.
 */
public class IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Implementa il pannello per la modifica della dimensione d'effetto.
     * Consente di modificare F, le dimensioni campionarie dei gruppi A e B e la correlazione.
     */
    public IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel(ForEachGroupLongitudinal_F_SampleSize dataes, Outcomebranch outcomebranch,IApplicationManager applicationEventWorker) {
        super(dataes,outcomebranch,applicationEventWorker);
        // initComponents has to run before every later step, because each widget field stays null
        // until it creates them.
        initComponents();

        // es is kept so the roles below can be seeded from its current F, sample sizes and
        // correlation; saveButtonActionPerformed replaces it with a new object on each save.
        es = dataes;
        setEffectSizeValue(dataes);
        // The group names from the outcome overwrite the bundle text that initComponents put on
        // these two labels.
        this.groupALabel.setText(getOutcome().getGroupa());
        this.groupBLabel.setText(getOutcome().getGroupb());
        AbstractEffectSizeEditorPanel.fillRestrictedEffectDirectionCombo(effectDirectionCombo);
        // The save button is registered with the checker next to the field roles, so it is part of
        // what the checker handles.
        guiChecker.getEligibleObjects().add(saveButton);

        // Each role ties one text field to its starting value from es and to the shared number
        // formatter. saveButtonActionPerformed later looks roles up by the same field objects, so
        // every field read there needs a role added here.
        guiChecker.addRole(new FieldDoubleMaggioreOUgualeAZeroRole(effeField, es.getEffe(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssAField, es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssBField, es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(correlationField, es.getCorrelation(), myNumberFormatter));
        // One check runs only after all four roles exist, and it uses checkWhitoutFix rather than
        // the checkAndFix called by the event handlers.
        guiChecker.checkWhitoutFix();

        // The selection is made after the combo has been filled. If it changes the selected item,
        // the item listener fires and calls checkAndFix, and by then all roles are in place.
        AbstractEffectSizeEditorPanel.setEffectDirectionComboSelectedItem(effectDirectionCombo, es.getEffectDirection());
        this.validate();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        saveButton = new JButton();
        effectDirectionLabel = new JLabel();
        effectDirectionCombo = new JComboBox<>();
        sampleSizeALabel = new JLabel();
        sampleSizeBLabel = new JLabel();
        ssAField = new JTextField();
        correlationField = new JTextField();
        ssBField = new JTextField();
        groupBLabel = new JLabel();
        groupALabel = new JLabel();
        correlationLabel = new JLabel();
        effeField = new JTextField();
        effeLabel = new JLabel();

        saveButton.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.saveButton.text")); // NOI18N
        // Each mouse move over the save button re-runs the checker, so the fields are checked
        // again while the pointer approaches the button, before a click.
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

        effectDirectionLabel.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.jLabel7.text")); // NOI18N

        effectDirectionCombo.setModel(new DefaultComboBoxModel<>(new String[] { "fghj" }));
        // A zero preferred size does not hide the combo. The horizontal group stretches it from
        // DEFAULT_SIZE up to Short.MAX_VALUE, and the vertical group fixes its height at 25.
        effectDirectionCombo.setPreferredSize(new java.awt.Dimension(0, 0));
        // Changing the effect direction re-runs the checker, even though the direction has no role
        // of its own; it is read directly from the combo on save.
        effectDirectionCombo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                effectDirectionComboItemStateChanged(evt);
            }
        });

        sampleSizeALabel.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.jLabel3.text")); // NOI18N

        sampleSizeBLabel.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.jLabel6.text")); // NOI18N

        ssAField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        ssAField.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.ssAField.text")); // NOI18N

        correlationField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        correlationField.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.correlationField.text")); // NOI18N

        ssBField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        ssBField.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.ssBField.text")); // NOI18N

        groupBLabel.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.groupBLabel.text")); // NOI18N

        groupALabel.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.groupALabel.text")); // NOI18N

        correlationLabel.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.jLabel8.text")); // NOI18N

        effeField.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        effeField.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.effeField.text")); // NOI18N

        effeLabel.setText(org.openide.util.NbBundle.getMessage(IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel.jLabel9.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, all labels share one leading column. The save button is 84 pixels wide and
        // trailing-aligned. The four text fields sit in one column after effeLabel and an 18-pixel
        // gap, with ssBField setting a default width of 108. A trailing gap of at least 133
        // absorbs extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sampleSizeALabel)
                    .addComponent(groupALabel)
                    .addComponent(groupBLabel)
                    .addComponent(sampleSizeBLabel)
                    .addComponent(correlationLabel)
                    .addComponent(effectDirectionLabel)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(effectDirectionCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(effeLabel)
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(ssBField, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                                    .addComponent(effeField)
                                    .addComponent(correlationField)
                                    .addComponent(ssAField, GroupLayout.Alignment.TRAILING))))))
                .addContainerGap(133, Short.MAX_VALUE))
        );
        // Vertically, the order is: group A name, then the A size row, group B name, then the B
        // size row. A 45-pixel gap follows, then the F row, the correlation row, the direction
        // label, the combo at a fixed height of 25 and the save button. A bottom gap of at least
        // 89 takes extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(groupALabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sampleSizeALabel)
                    .addComponent(ssAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(groupBLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sampleSizeBLabel)
                    .addComponent(ssBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(45, 45, 45)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(effeLabel)
                    .addComponent(effeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(correlationLabel)
                    .addComponent(correlationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(effectDirectionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(saveButton)
                .addContainerGap(89, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        // The first argument is the same constant on every save; nothing on the panel changes it.
        // The values come from the roles, not from the raw field text. Sample sizes are read as
        // integers and F and correlation as doubles. The constructor takes the sizes for A and B
        // before F and correlation, which is a different order from the role registration above,
        // so keep the argument order when editing.
        es = new ForEachGroupLongitudinal_F_SampleSize(1.95996398, //aggiungere combo per scegliere il tipo di confidence level
                AbstractEffectSizeEditorPanel.readEffectDirectionCombo(effectDirectionCombo),
                guiChecker.getRole(ssAField).getIntegerValue(),
                guiChecker.getRole(ssBField).getIntegerValue(),
                guiChecker.getRole(effeField).getDoubleValue(),
                guiChecker.getRole(correlationField).getDoubleValue()
        );
        // The panel only builds the new effect size. Storing it against outcomebranch is left to
        // UpdateEffectsizeValueAA, run through the application's action handler.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch,applicationEventWorker));
    }//GEN-LAST:event_saveButtonActionPerformed

    private void effectDirectionComboItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_effectDirectionComboItemStateChanged
        // Any item state change re-runs the checker. JComboBox fires this listener for the
        // deselected item as well as the selected one, so one selection change can trigger two
        // checks.
        guiChecker.checkAndFix();
    }//GEN-LAST:event_effectDirectionComboItemStateChanged

    private void saveButtonMouseMoved(MouseEvent evt) {//GEN-FIRST:event_saveButtonMouseMoved
            // Runs on every mouse-motion event over the button, so the check may run many times
            // during one hover.
            guiChecker.checkAndFix();
    }//GEN-LAST:event_saveButtonMouseMoved

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ForEachGroupLongitudinal_F_SampleSize es;
    private JTextField correlationField;
    private JTextField effeField;
    /**
     * The combo is declared without a type argument, so readEffectDirectionCombo and the other
     * base-class helpers receive it untyped.
     */
    private JComboBox effectDirectionCombo;
    private JLabel groupALabel;
    private JLabel groupBLabel;
    private JLabel sampleSizeALabel;
    private JLabel sampleSizeBLabel;
    private JLabel correlationLabel;
    private JLabel effectDirectionLabel;
    private JLabel effeLabel;
    private JButton saveButton;
    /**
     * ssAField and ssBField hold the sample sizes for group A and group B. They also serve as the
     * keys for their roles in guiChecker.
     */
    private JTextField ssAField;
    private JTextField ssBField;
    // End of variables declaration//GEN-END:variables

}
