/*
 * Edits a Pearson correlation effect size entered as a p-value, a number of tails and a sample
 * size, in a Swing panel built on AbstractEffectSizeEditorPanel. The constructor builds the form
 * and relabels the p-value label from the shared LabelsProvider bundle. It seeds guiChecker roles
 * for the p-value and sample-size fields from the given Pearson_Correlation_pValue_tails, then
 * fills the restricted direction combo and the tails combo from the stored values. Moving the
 * pointer over save, or changing direction, reruns checkAndFix. Save builds a new effect size from
 * the combos and the two roles and submits it as an UpdateEffectsizeValueAA through the
 * application's action handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import metaanalsysis.guiutil.guicheckers.FieldPValueRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA4Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.LabelsProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_pValue_tails;

import org.openide.util.NbBundle;

public class CorrelationPearson_pvalue_tailsEditorPanel extends AbstractEffectSizeEditorPanel {
  /**
   * Replaced by the newly built instance on each save; the roles and combos were seeded from the
   * instance passed to the constructor.
   */
  private Pearson_Correlation_pValue_tails es;
  private JComboBox effectDirectionCombo;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel7;
  private JLabel pLabel;
  private JTextField pValueField;
  private JTextField sampleSizeField;
  private JButton saveButton;
  private JComboBox tailsField;

  public CorrelationPearson_pvalue_tailsEditorPanel(Pearson_Correlation_pValue_tails es,
                                                   Outcomebranch outcomebranch,
                                                   IApplicationManager applicationEventWorker) {
    super(es, outcomebranch,
            applicationEventWorker);
    // initComponents must come first, because every later step here uses the labels, fields and
    // combos it creates; before it runs they are null.
    initComponents();
    // This runs after initComponents, so the LabelsProvider text replaces the panel-specific text
    // that initComponents set on pLabel. The tooltip comes from the same shared bundle.
    pLabel.setText(NbBundle.getMessage(LabelsProvider.class,"headers.labels.pvalue"));
    pLabel.setToolTipText(NbBundle.getMessage(LabelsProvider.class,"headers.tooltype.pvalue"));
    this.es = es;
    setEffectSizeValue(es);
    // Uses the restricted direction list, where the sample-size editor uses
    // fillEffectDirectionCombo.
    AbstractEffectSizeEditorPanel.fillRestrictedEffectDirectionCombo(effectDirectionCombo);
    this.guiChecker.getEligibleObjects().add(saveButton);
    // Only the p-value and sample-size fields get roles. The tails combo has no role, so the
    // checker never sees it, and its value is read with readTailsCombo at save time.
    this.guiChecker.addRole(new FieldPValueRole(pValueField,this.es.getRawPValue(),this.myNumberFormatter));
    this.guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA4Role(sampleSizeField,this.es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
    // Checks once, without fixing, after both roles are registered and before the combos receive
    // their stored values.
    this.guiChecker.checkWhitoutFix();
    // The item listener is already attached, so any selection change made here reaches
    // effectDirectionComboItemStateChanged and runs checkAndFix.
    AbstractEffectSizeEditorPanel.setEffectDirectionComboSelectedItem(this.effectDirectionCombo,this.es.getEffectDirection());
    // Filled last, from the stored tail count. intValue unboxes that count, so a null from
    // getTails would throw a NullPointerException here.
    fillTailsCombo(tailsField, this.es.getTails().intValue());
    this.validate();
  }
  
 /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    saveButton = new JButton();
    jLabel7 = new JLabel();
    effectDirectionCombo = new JComboBox<>();
    pValueField = new JTextField();
    pLabel = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    sampleSizeField = new JTextField();
    tailsField = new JComboBox<>();

    saveButton.setText(NbBundle.getMessage(CorrelationPearson_pvalue_tailsEditorPanel.class, "CorrelationPearson_pvalue_tailsEditorPanel.saveButton.text")); // NOI18N
    // Moving the pointer across the save button reruns the checker, so the fields are rechecked
    // before a click lands.
    saveButton.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent evt) {
        saveButtonMouseMoved(evt);
      }
    });
    saveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        saveButtonActionPerformed(evt);
      }
    });

    jLabel7.setText(NbBundle.getMessage(CorrelationPearson_pvalue_tailsEditorPanel.class, "CorrelationPearson_pvalue_tailsEditorPanel.jLabel7.text")); // NOI18N

    effectDirectionCombo.setModel(new DefaultComboBoxModel<>(new String[] { "fghj" }));
    // A 0x0 preferred size leaves the width to the layout. The combo is sized 0..Short.MAX_VALUE in the
    // non-resizable outer group, so it matches that group's width, and its height is fixed at 20.
    effectDirectionCombo.setPreferredSize(new Dimension(0, 0));
    effectDirectionCombo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        effectDirectionComboItemStateChanged(evt);
      }
    });

    pValueField.setHorizontalAlignment(SwingConstants.RIGHT);
    pValueField.setText(NbBundle.getMessage(CorrelationPearson_pvalue_tailsEditorPanel.class, "CorrelationPearson_pvalue_tailsEditorPanel.pValueField.text")); // NOI18N

    pLabel.setText(NbBundle.getMessage(CorrelationPearson_pvalue_tailsEditorPanel.class, "CorrelationPearson_pvalue_tailsEditorPanel.pLabel.text")); // NOI18N

    jLabel3.setText(NbBundle.getMessage(CorrelationPearson_pvalue_tailsEditorPanel.class, "CorrelationPearson_pvalue_tailsEditorPanel.jLabel3.text")); // NOI18N

    jLabel4.setText(NbBundle.getMessage(CorrelationPearson_pvalue_tailsEditorPanel.class, "CorrelationPearson_pvalue_tailsEditorPanel.jLabel4.text")); // NOI18N

    sampleSizeField.setHorizontalAlignment(SwingConstants.RIGHT);
    sampleSizeField.setText(NbBundle.getMessage(CorrelationPearson_pvalue_tailsEditorPanel.class, "CorrelationPearson_pvalue_tailsEditorPanel.sampleSizeField.text")); // NOI18N

    // No listener is attached to tailsField, so choosing a tail count does not rerun the checker;
    // only save reads it.
    tailsField.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

    // Worked width: the label column is at least pLabel's fixed 96 pixels, then comes a fixed
    // 68-pixel gap, then a value column of at least 139, so the row is at least 96 + 68 + 139 =
    // 303 pixels. The outer group is non-resizable, so the direction combo takes that width, while
    // saveButton and jLabel7 sit at its left edge. The right container gap starts at 103.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // The value column is a non-resizable group, so it is as wide as its widest member.
    // sampleSizeField holds it to at least 139 pixels, and tailsField (0..Short.MAX_VALUE) and pValueField
    // stretch to that width.
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(saveButton)
                                    .addComponent(jLabel7)
                                    .addGroup(layout.createSequentialGroup()
                                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(pLabel, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jLabel4)
                                                    .addComponent(jLabel3))
                                            .addGap(68, 68, 68)
                                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                    .addComponent(tailsField, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(pValueField)
                                                    .addComponent(sampleSizeField, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)))
                                    .addComponent(effectDirectionCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addContainerGap(103, Short.MAX_VALUE))
    );
    // From the top: a container gap, the p-value row, a related gap, the tails row, a fixed
    // 12-pixel gap, the sample-size row, a fixed 18-pixel gap, the direction label, an unrelated
    // gap, the 20-pixel combo, an unrelated gap and the save button. The bottom gap is at least 35
    // and takes any extra height.
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(pValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(pLabel))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel3)
                                    .addComponent(tailsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(12, 12, 12)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(sampleSizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel4))
                            .addGap(18, 18, 18)
                            .addComponent(jLabel7)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(saveButton)
                            .addContainerGap(35, Short.MAX_VALUE))
    );
  }// </editor-fold>//GEN-END:initComponents

  
  private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
    // The arguments come in the order constant, direction, p-value, tails, sample size. The
    // p-value and sample size come from the roles, and tails comes from the combo through
    // readTailsCombo.
    this.es = new Pearson_Correlation_pValue_tails(1.95996398,
                                                  AbstractEffectSizeEditorPanel.readEffectDirectionCombo(effectDirectionCombo),
                                                  guiChecker.getRole(pValueField).getDoubleValue(),
                                                  AbstractEffectSizeEditorPanel.readTailsCombo(tailsField),
                                                  guiChecker.getRole(sampleSizeField).getIntegerValue());
    // The new effect size is submitted through the application's action handler with the panel's
    // outcome branch and application manager, not applied directly.
    this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(this.es, this.outcomebranch, this.applicationEventWorker));
  }//GEN-LAST:event_saveButtonActionPerformed

  
  private void effectDirectionComboItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_effectDirectionComboItemStateChanged
    // A JComboBox reports an item event for both the deselected and the selected item, so one
    // direction change usually runs checkAndFix twice.
    this.guiChecker.checkAndFix();
  }//GEN-LAST:event_effectDirectionComboItemStateChanged

  
  private void saveButtonMouseMoved(MouseEvent evt) {//GEN-FIRST:event_saveButtonMouseMoved
    // Rechecks on every pointer move over the button, so the checker can run many times before a
    // single click.
    this.guiChecker.checkAndFix();
  }//GEN-LAST:event_saveButtonMouseMoved
}
