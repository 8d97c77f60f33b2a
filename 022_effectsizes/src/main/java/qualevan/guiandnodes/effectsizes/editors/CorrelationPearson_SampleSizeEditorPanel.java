/*
 * Edits a Pearson correlation effect size entered as a correlation and a sample size, in a Swing
 * panel built on AbstractEffectSizeEditorPanel. The constructor lays out the form and loads the
 * current values from the given Pearson_Correlation_SampleSize. It also registers one guiChecker
 * role per text field, so the inherited checker can read and check them. Moving the pointer over
 * the save button, or changing the effect direction, reruns checkAndFix. Save builds a new effect
 * size from the direction combo and the two roles' values, then hands it with the outcome branch
 * to the application's action handler as an UpdateEffectsizeValueAA.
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

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA4Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_SampleSize;

import org.openide.util.NbBundle;

public class CorrelationPearson_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {
  /**
   * Holds the constructor argument until the first save, which replaces it with the newly built
   * instance; the guiChecker roles were seeded once, from the instance passed to the constructor.
   */
  private Pearson_Correlation_SampleSize es;
  private JTextField correlationField;
  private JComboBox effectDirectionCombo;
  private JLabel jLabel1;
  private JLabel jLabel3;
  private JLabel jLabel7;
  private JTextField sampleSizeField;
  private JButton saveButton;

  public CorrelationPearson_SampleSizeEditorPanel(Pearson_Correlation_SampleSize es,
          Outcomebranch outcomebranch,
          IApplicationManager applicationEventWorker) {
    super(es, outcomebranch,
            applicationEventWorker);
    // initComponents must run before everything below, because the roles, the checker and the
    // combo helpers are given the fields, combo and button it creates; if the order were swapped
    // they would receive null.
    initComponents();
    this.es = es;
    setEffectSizeValue(es);
    AbstractEffectSizeEditorPanel.fillEffectDirectionCombo(effectDirectionCombo);
    // Adds the save button to the checker's eligible objects before the roles are registered and
    // checked.
    this.guiChecker.getEligibleObjects().add(saveButton);
    // Each role is keyed by its text field and seeded with the stored value and the panel's number
    // formatter. saveButtonActionPerformed later fetches it back with getRole on the same field,
    // so the field instance passed here must stay the one on the form.
    this.guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA4Role(sampleSizeField, this.es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
    this.guiChecker.addRole(new FieldCorrelationRole(correlationField, this.es.getCorrelation(), myNumberFormatter));
    // Runs the checker once, with checkWhitoutFix, after both roles exist; the event handlers
    // below call checkAndFix instead.
    this.guiChecker.checkWhitoutFix();
    // Selects the stored direction only after fillEffectDirectionCombo has filled the combo.
    // Because the item listener is already attached, any selection change made here reaches
    // effectDirectionComboItemStateChanged and its checkAndFix.
    AbstractEffectSizeEditorPanel.setEffectDirectionComboSelectedItem(effectDirectionCombo, this.es.getEffectDirection());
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
    correlationField = new JTextField();
    sampleSizeField = new JTextField();
    jLabel1 = new JLabel();
    jLabel3 = new JLabel();

    saveButton.setText(NbBundle.getMessage(CorrelationPearson_SampleSizeEditorPanel.class, "CorrelationPearson_SampleSizeEditorPanel.saveButton.text")); // NOI18N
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

    jLabel7.setText(NbBundle.getMessage(CorrelationPearson_SampleSizeEditorPanel.class, "CorrelationPearson_SampleSizeEditorPanel.jLabel7.text")); // NOI18N

    effectDirectionCombo.setModel(new DefaultComboBoxModel<>(new String[] { "fghj" }));
    // A 0x0 preferred size leaves the width to the layout. The combo is sized 0..Short.MAX_VALUE inside the
    // non-resizable column group, so it spans that group's width. Vertically it is pinned to 20
    // pixels.
    effectDirectionCombo.setPreferredSize(new Dimension(0, 0));
    effectDirectionCombo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        effectDirectionComboItemStateChanged(evt);
      }
    });
    effectDirectionCombo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        effectDirectionComboActionPerformed(evt);
      }
    });

    correlationField.setHorizontalAlignment(SwingConstants.RIGHT);
    correlationField.setText(NbBundle.getMessage(CorrelationPearson_SampleSizeEditorPanel.class, "CorrelationPearson_SampleSizeEditorPanel.correlationField.text")); // NOI18N

    sampleSizeField.setHorizontalAlignment(SwingConstants.RIGHT);
    sampleSizeField.setText(NbBundle.getMessage(CorrelationPearson_SampleSizeEditorPanel.class, "CorrelationPearson_SampleSizeEditorPanel.sampleSizeField.text")); // NOI18N

    jLabel1.setText(NbBundle.getMessage(CorrelationPearson_SampleSizeEditorPanel.class, "CorrelationPearson_SampleSizeEditorPanel.jLabel1.text")); // NOI18N

    jLabel3.setText(NbBundle.getMessage(CorrelationPearson_SampleSizeEditorPanel.class, "CorrelationPearson_SampleSizeEditorPanel.jLabel3.text")); // NOI18N

    // Worked width of the form row: the label column is at least jLabel1's fixed 96 pixels, then
    // comes a fixed 68-pixel gap, then the 97-pixel field column. With labels no wider than 96,
    // the row is 96 + 68 + 97 = 261 pixels. The trailing group right-aligns the save button to
    // that width, and the right container gap starts at 132 and absorbs any extra width.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(saveButton)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addGroup(layout.createSequentialGroup()
                                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(jLabel3)
                                                            .addComponent(jLabel7))
                                                    .addGap(68, 68, 68)
                                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                            .addComponent(correlationField, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(sampleSizeField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)))
                                            .addComponent(effectDirectionCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addContainerGap(132, Short.MAX_VALUE))
    );
    // From the top: a container gap, the correlation row, a related gap, the sample-size row, a
    // fixed 47-pixel gap, the direction label, the 20-pixel combo, an unrelated gap and the save
    // button. The bottom gap is at least 50 and takes any extra height. Each label shares its
    // field's baseline.
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(correlationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel1))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(sampleSizeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel3))
                            .addGap(47, 47, 47)
                            .addComponent(jLabel7)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(saveButton)
                            .addContainerGap(50, Short.MAX_VALUE))
    );
  }// </editor-fold>//GEN-END:initComponents

  private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
    // Each save builds a fresh effect size rather than changing the old one. The arguments come in
    // the order constant, direction, correlation as a double, sample size as an integer, and the
    // two numbers come from the roles rather than being parsed from the text fields here.
    es = new Pearson_Correlation_SampleSize(1.95996398,
            AbstractEffectSizeEditorPanel.readEffectDirectionCombo(effectDirectionCombo),
            this.guiChecker.getRole(correlationField).getDoubleValue(),
            this.guiChecker.getRole(sampleSizeField).getIntegerValue());
    // The update runs through the application's action handler, together with the panel's outcome
    // branch and application manager, instead of being applied to the effect size directly.
    this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, this.outcomebranch, this.applicationEventWorker));
  }//GEN-LAST:event_saveButtonActionPerformed

  private void effectDirectionComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_effectDirectionComboActionPerformed
  }//GEN-LAST:event_effectDirectionComboActionPerformed

  private void effectDirectionComboItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_effectDirectionComboItemStateChanged
    // A JComboBox reports one item event for the deselected item and one for the selected item, so
    // a single direction change usually runs checkAndFix twice.
    this.guiChecker.checkAndFix();
  }//GEN-LAST:event_effectDirectionComboItemStateChanged

  private void saveButtonMouseMoved(MouseEvent evt) {//GEN-FIRST:event_saveButtonMouseMoved
    // Rechecks on every pointer move over the button, so the checker runs many times during one
    // pass of the mouse.
    this.guiChecker.checkAndFix();
  }//GEN-LAST:event_saveButtonMouseMoved
}
