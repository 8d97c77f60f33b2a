/*
 * Edits a one-group longitudinal effect size given as a p value with a tail count, a sample size
 * and a correlation, plus an effect direction. The constructor builds the widgets, then relabels
 * pLabel from LabelsProvider's bundle. It registers checker roles for the three text fields,
 * seeded from the given object, and runs a first check without fix. After that check it sets the
 * direction and tails combos from the stored values. A save click reads the roles and both combos,
 * builds a new effect-size object and submits it as an UpdateEffectsizeValueAA action.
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldPValueRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.LabelsProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_P_SampleSize;

import org.openide.util.NbBundle;

/**
 * Panel for OneGroup_Longitudinal_P_SampleSize values. Only three text fields have roles; the
 * tails combo is read directly at save.
 */
public class OneGroupLongitudinal_P_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

        /**
         * Starts as the constructor argument and is replaced by the object built on each save.
         */
        private OneGroup_Longitudinal_P_SampleSize es;

        /**
         * Creates new form OneGroupLongitudinal_P_SampleSizeEditorPanel
         */
        public OneGroupLongitudinal_P_SampleSizeEditorPanel(OneGroup_Longitudinal_P_SampleSize es,
                        Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
                super(es, outcomebranch, applicationEventWorker);
                // Widget fields are null until this returns, including pLabel, which the next two
                // lines use.
                initComponents();
                // Must follow initComponents: it overwrites the pLabel text set there from this
                // panel's bundle with the text under "headers.labels.pvalue" in LabelsProvider's
                // bundle, and also sets the tooltip.
                this.pLabel.setText(NbBundle.getMessage(LabelsProvider.class, "headers.labels.pvalue"));
                this.pLabel.setToolTipText(
                                NbBundle.getMessage(LabelsProvider.class, "headers.tooltype.pvalue"));
                // Assigned before the addRole calls, which read getters on this.es.
                this.es = es;
                setEffectSizeValue(es);
                // Uses the restricted fill variant for the direction combo, unlike the mean/t
                // panel, which calls fillEffectDirectionCombo.
                fillRestrictedEffectDirectionCombo(effectDirectionCombo);
                this.guiChecker.getEligibleObjects().add(saveButton);
                // The p-value field is checked by FieldPValueRole, seeded with es.getPValue(); at
                // save it is read as a double.
                this.guiChecker.addRole(new FieldPValueRole(this.pValueField, this.es.getPValue(), this.myNumberFormatter));
                this.guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(this.ssField, this.es.getISampleSizeValue().getSampleSize(),
                                this.myNumberFormatter));
                this.guiChecker.addRole(new FieldCorrelationRole(this.correlationField, this.es.getCorrelation(), this.myNumberFormatter));
                // The first check covers only the three registered roles; tailsField has no role,
                // so it is never checked.
                this.guiChecker.checkWhitoutFix();
                setEffectDirectionComboSelectedItem(effectDirectionCombo, this.es.getEffectDirection());
                // Runs after the first check, filling tailsField with es.getTails(); this call is
                // the only source of the tail value in the constructor.
                fillTailsCombo(tailsField, this.es.getTails());

                validate();
        }

        /**
         * Creates the form's components and lays them out.
         */
        @SuppressWarnings("unchecked")
        private void initComponents() {

                // Builds 10 widgets: one button, two combos, four labels and three text fields,
                // with texts from this panel's bundle.
                saveButton = new JButton();
                jLabel7 = new JLabel();
                effectDirectionCombo = new JComboBox<>();
                sampleSizeLabel = new JLabel();
                ssField = new JTextField();
                correlationField = new JTextField();
                jLabel8 = new JLabel();
                pValueField = new JTextField();
                pLabel = new JLabel();
                tailsField = new JComboBox<>();

                saveButton.setText(NbBundle.getMessage(
                                OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "OneGroupLongitudinal_P_SampleSizeEditorPanel.saveButton.text")); // NOI18N
                // Pointer movement over the save button reruns checkAndFix before a click can
                // land.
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

                jLabel7.setText(NbBundle.getMessage(
                                OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "OneGroupLongitudinal_P_SampleSizeEditorPanel.jLabel7.text")); // NOI18N

                // Only the single entry set here is in the model at this point; the constructor
                // then hands the combo to fillRestrictedEffectDirectionCombo.
                effectDirectionCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "fghj" }));
                // A 0x0 preferred size leaves width to group stretching and height to the fixed 24
                // px in the vertical layout.
                effectDirectionCombo.setPreferredSize(new Dimension(0, 0));
                // Direction changes run checkAndFix, twice per change because both the deselect
                // and the select events reach this listener.
                effectDirectionCombo.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent evt) {
                                effectDirectionComboItemStateChanged(evt);
                        }
                });

                sampleSizeLabel.setText(NbBundle.getMessage(
                                OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "OneGroupLongitudinal_P_SampleSizeEditorPanel.sampleSizeLabel.text")); // NOI18N

                ssField.setHorizontalAlignment(SwingConstants.RIGHT);
                ssField.setText(NbBundle.getMessage(
                                OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "OneGroupLongitudinal_P_SampleSizeEditorPanel.ssField.text")); // NOI18N

                correlationField.setHorizontalAlignment(SwingConstants.RIGHT);
                correlationField.setText(NbBundle.getMessage(
                                OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "OneGroupLongitudinal_P_SampleSizeEditorPanel.correlationField.text")); // NOI18N

                jLabel8.setText(NbBundle.getMessage(
                                OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "OneGroupLongitudinal_P_SampleSizeEditorPanel.jLabel8.text")); // NOI18N

                pValueField.setHorizontalAlignment(SwingConstants.RIGHT);
                pValueField.setText(NbBundle.getMessage(
                                OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "OneGroupLongitudinal_P_SampleSizeEditorPanel.pValueField.text")); // NOI18N

                pLabel.setText(NbBundle
                                .getMessage(OneGroupLongitudinal_P_SampleSizeEditorPanel.class, "OneGroupLongitudinal_P_SampleSizeEditorPanel.pLabel.text")); // NOI18N

                // The four entries set here are what the combo holds until fillTailsCombo is
                // called in the constructor. No listener is attached, so changing tails triggers
                // no check.
                tailsField.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

                GroupLayout layout = new GroupLayout(this);
                this.setLayout(layout);
                // pLabel (136 px) and jLabel8 form the label column, followed by a 33 px gap and
                // the column of pValue, ss and correlation fields (pValue 73 px default,
                // growable). sampleSizeLabel sits at the leading edge outside that column, so its
                // width never moves the fields. tailsField is placed by its own fixed 248 px gap.
                layout.setHorizontalGroup(
                                layout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                                                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                                                                .addGroup(layout.createSequentialGroup()
                                                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                                                                .addComponent(pLabel, GroupLayout.PREFERRED_SIZE, 136,
                                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                .addComponent(jLabel8))
                                                                                                                .addGap(33, 33, 33)
                                                                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                                                                                                .addComponent(correlationField)
                                                                                                                                .addComponent(ssField, Alignment.LEADING)
                                                                                                                                .addComponent(pValueField, Alignment.LEADING,
                                                                                                                                                GroupLayout.DEFAULT_SIZE, 73,
                                                                                                                                                Short.MAX_VALUE)))
                                                                                                .addComponent(sampleSizeLabel).addComponent(jLabel7)
                                                                                                .addGroup(layout.createSequentialGroup().addGap(248, 248, 248)
                                                                                                                .addComponent(tailsField, GroupLayout.PREFERRED_SIZE,
                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                                .addComponent(effectDirectionCombo, 0,
                                                                                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                                .addContainerGap(80, Short.MAX_VALUE)));
                // The vertical layout puts pLabel, pValueField and tailsField on one baseline row,
                // then the sample-size row, the correlation row, jLabel7, the 24 px combo and the
                // save button, with a 39 px growable bottom gap.
                layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(pLabel)
                                                .addComponent(pValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                .addComponent(tailsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(sampleSizeLabel)
                                                .addComponent(ssField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel8)
                                                .addComponent(correlationField, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18).addComponent(jLabel7)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                                .addComponent(saveButton).addContainerGap(39, Short.MAX_VALUE)));
        }

        /**
         * Builds a fresh effect size with the fixed first argument 1.95996398. The remaining
         * arguments go in this order: direction, sample size (as an integer), p value, tails read
         * straight from the combo, and correlation.
         */
        private void saveButtonActionPerformed(ActionEvent evt) {
                es = new OneGroup_Longitudinal_P_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo),
                                this.guiChecker.getRole(this.ssField).getIntegerValue(), this.guiChecker.getRole(this.pValueField).getDoubleValue(),
                                readTailsCombo(tailsField),
                                this.guiChecker.getRole(this.correlationField).getDoubleValue());
                // The new object is submitted with the panel's outcomebranch through the
                // application action handler.
                applicationEventWorker.getApplicationActionHandler()
                                .runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
        }

        /**
         * Any direction change reruns the checker with fix.
         */
        private void effectDirectionComboItemStateChanged(ItemEvent evt) {
                this.guiChecker.checkAndFix();
        }

        /**
         * Mouse motion over save reruns the checker with fix.
         */
        private void saveButtonMouseMoved(MouseEvent evt) {
                this.guiChecker.checkAndFix();
        }

        /**
         * Widget fields are assigned only in initComponents. Both combos are declared raw although
         * they are created with diamonds.
         */
        private javax.swing.JTextField correlationField;
        private javax.swing.JComboBox effectDirectionCombo;
        private javax.swing.JLabel jLabel7;
        private javax.swing.JLabel jLabel8;
        private javax.swing.JLabel pLabel;
        private javax.swing.JTextField pValueField;
        private javax.swing.JLabel sampleSizeLabel;
        private javax.swing.JButton saveButton;
        private javax.swing.JTextField ssField;
        private javax.swing.JComboBox tailsField;
}
