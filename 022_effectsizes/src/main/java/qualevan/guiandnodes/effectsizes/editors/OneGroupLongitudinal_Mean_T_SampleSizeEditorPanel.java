/*
 * Edits a one-group longitudinal mean effect size given as a pre mean, a post mean, a t value, a
 * sample size and a correlation, plus an effect direction. The constructor builds the Swing
 * widgets and keeps the given effect size in es. It then registers one checker role per text
 * field, seeded from that object's getters, and runs a first check without fix. Moving the mouse
 * over the save button, or changing the direction combo, reruns the checker with fix. A save click
 * reads each value back through its role, builds a new effect-size object and passes it to an
 * UpdateEffectsizeValueAA action through the application action handler.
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
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_T_SampleSize;

import org.openide.util.NbBundle;

/**
 * Panel for OneGroup_Longitudinal_Mean_T_SampleSize values. It keeps its own typed es field
 * because the role seeding and the save handler need that class's specific getters and
 * constructor.
 */
public class OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

        /**
         * Starts as the constructor argument and is replaced by a newly built object on every
         * save. After a save it therefore refers to the object handed to the update action, not
         * the one the panel was opened with.
         */
        private OneGroup_Longitudinal_Mean_T_SampleSize es;

        /**
         * Creates new form OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel
         */
        public OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel(OneGroup_Longitudinal_Mean_T_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
                // The inherited members used below (guiChecker, myNumberFormatter, outcomebranch,
                // applicationEventWorker) are declared in the superclass; nothing in this class
                // assigns them.
                super(es, outcomebranch, applicationEventWorker);
                // Every widget field is null until this call returns, so each later line that
                // passes or uses a field must come after it.
                initComponents();
                // Must be assigned before the addRole lines below, which call getters on this.es;
                // with the field still null those calls would throw NullPointerException.
                this.es = es;
                setEffectSizeValue(es);
                // Runs before setEffectDirectionComboSelectedItem at the end of the constructor,
                // so the selection is applied to the combo as this call leaves it.
                fillEffectDirectionCombo(effectDirectionCombo);
                // The save button goes into the checker's eligible-objects collection before any
                // role is added or any check runs.
                this.guiChecker.getEligibleObjects().add(saveButton);
                // Each role pairs one text field with the matching value from es and the shared
                // number formatter. The save handler later fetches values through getRole(field)
                // rather than parsing the text itself, so each field read at save needs a role
                // registered here.
                this.guiChecker.addRole(new FieldDoubleNotNullRole(this.meanPostField, this.es.getMeanPost(), this.myNumberFormatter));
                this.guiChecker.addRole(new FieldDoubleNotNullRole(this.meanPreField, this.es.getMeanPre(), this.myNumberFormatter));
                this.guiChecker.addRole(new FieldDoubleNotNullRole(this.tValueField, this.es.getTValue(), this.myNumberFormatter));
                // The seed value is reached through the nested sample-size object; at save this
                // role is read with getIntegerValue, not getDoubleValue.
                this.guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(this.ssField, this.es.getISampleSizeValue().getSampleSize(), this.myNumberFormatter));
                this.guiChecker.addRole(new FieldCorrelationRole(this.correlationField, this.es.getCorrelation(), this.myNumberFormatter));
                // Runs once, only after all five roles exist, so the first check covers every
                // field; the event handlers below call checkAndFix instead.
                this.guiChecker.checkWhitoutFix();
                // Runs after both the fill call and the first check, so the stored direction is
                // the last thing set on the combo before layout.
                setEffectDirectionComboSelectedItem(effectDirectionCombo, this.es.getEffectDirection());

                // Lays out the panel now that initComponents has installed the GroupLayout and all
                // components.
                validate();
        }

        /**
         * Creates the form's components and lays them out.
         */
        @SuppressWarnings("unchecked")
        private void initComponents() {

                // Builds 14 widgets: one button, one combo, seven labels and five text fields.
                // Each text comes from NbBundle under the key "<class name>.<widget>.text"; a
                // missing key makes getMessage throw MissingResourceException and aborts
                // construction.
                saveButton = new JButton();
                jLabel7 = new JLabel();
                effectDirectionCombo = new JComboBox<>();
                jLabel5 = new JLabel();
                jLabel3 = new JLabel();
                meanPreField = new JTextField();
                ssField = new JTextField();
                correlationField = new JTextField();
                jLabel8 = new JLabel();
                jLabel2 = new JLabel();
                tValueField = new JTextField();
                jLabel9 = new JLabel();
                meanPostField = new JTextField();
                jLabel4 = new JLabel();

                saveButton.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.saveButton.text")); // NOI18N
                // Any pointer movement over the save button reruns checkAndFix, so the fields are
                // rechecked while the user approaches the button, before a click lands.
                saveButton.addMouseMotionListener(new MouseMotionAdapter() {
                        public void mouseMoved(MouseEvent evt) {
                                saveButtonMouseMoved(evt);
                        }
                });
                // Clicks route to saveButtonActionPerformed, which builds and submits the new
                // effect size.
                saveButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                                saveButtonActionPerformed(evt);
                        }
                });

                jLabel7.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.jLabel7.text")); // NOI18N

                // Only the single entry set here is in the model at this point; the constructor
                // then hands the combo to fillEffectDirectionCombo.
                effectDirectionCombo.setModel(new DefaultComboBoxModel<>(new String[] { "fghj" }));
                // With a 0x0 preferred size, the combo's width comes from stretching in the
                // horizontal group and its height from the fixed 25 in the vertical group.
                effectDirectionCombo.setPreferredSize(new Dimension(0, 0));
                // An ItemListener is notified for both the deselected and the selected item, so
                // one user change runs checkAndFix twice.
                effectDirectionCombo.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent evt) {
                                effectDirectionComboItemStateChanged(evt);
                        }
                });

                jLabel5.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.jLabel5.text")); // NOI18N

                jLabel3.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.jLabel3.text")); // NOI18N

                // Numeric fields are right-aligned. Their starting text comes from the bundle, and
                // the role for each field is seeded separately from es in the constructor.
                meanPreField.setHorizontalAlignment(SwingConstants.RIGHT);
                meanPreField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.meanPreField.text")); // NOI18N

                ssField.setHorizontalAlignment(SwingConstants.RIGHT);
                ssField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.ssField.text")); // NOI18N

                correlationField.setHorizontalAlignment(SwingConstants.RIGHT);
                correlationField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.correlationField.text")); // NOI18N

                jLabel8.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.jLabel8.text")); // NOI18N

                jLabel2.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.jLabel2.text")); // NOI18N

                tValueField.setHorizontalAlignment(SwingConstants.RIGHT);
                tValueField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.tValueField.text")); // NOI18N

                jLabel9.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.jLabel9.text")); // NOI18N

                meanPostField.setHorizontalAlignment(SwingConstants.RIGHT);
                meanPostField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.meanPostField.text")); // NOI18N

                jLabel4.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel.jLabel4.text")); // NOI18N

                // The horizontal layout has a label column (jLabel5 109 px, jLabel9 136 px,
                // jLabel8), a 33 px gap, a column with meanPre, tValue, ss and correlation fields
                // (88 px default, growable), another 33 px gap, and meanPostField at 85 px.
                // jLabel2 and jLabel4 sit above as headers, offset by fixed 169 and 111 px gaps.
                // jLabel3 is aligned to the leading edge on its own. The inner group is not
                // resizable, so the combo, with max Short.MAX_VALUE, stretches to the widest row.
                GroupLayout layout = new GroupLayout(this);
                this.setLayout(layout);
                layout.setHorizontalGroup(
                                layout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                                                                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                                                                .addGroup(layout.createSequentialGroup()
                                                                                                                .addGap(169, 169, 169).addComponent(jLabel2).addGap(111, 111, 111)
                                                                                                                .addComponent(jLabel4))
                                                                                                .addComponent(jLabel3)
                                                                                                .addGroup(layout.createSequentialGroup()
                                                                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                                                                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 109,
                                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 136,
                                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                                .addComponent(jLabel8))
                                                                                                                .addGap(33, 33, 33)
                                                                                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                                                                                                .addComponent(correlationField,
                                                                                                                                                GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
                                                                                                                                .addComponent(tValueField, Alignment.LEADING)
                                                                                                                                .addComponent(ssField, Alignment.LEADING)
                                                                                                                                .addComponent(meanPreField,
                                                                                                                                                GroupLayout.DEFAULT_SIZE, 88,
                                                                                                                                                Short.MAX_VALUE))
                                                                                                                .addGap(33, 33, 33).addComponent(meanPostField,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                85,
                                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                                .addComponent(jLabel7)
                                                                                                .addComponent(effectDirectionCombo, 0,
                                                                                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                                .addContainerGap(123, Short.MAX_VALUE)));
                // The vertical layout stacks the header row, then 18 px, then the three rows for
                // meanPre, tValue and ss. These sit in a leading parallel group next to
                // meanPostField, so meanPostField lines up with the top of the meanPre row. Below
                // come the correlation row, jLabel7, the combo at a fixed 25 px and the save
                // button.
                layout.setVerticalGroup(
                                layout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel2)
                                                                                .addComponent(jLabel4))
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                                .addGroup(layout.createSequentialGroup()
                                                                                                .addGroup(layout
                                                                                                                .createParallelGroup(
                                                                                                                                Alignment.BASELINE)
                                                                                                                .addComponent(jLabel5).addComponent(meanPreField,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                                                                                .addComponent(jLabel9).addComponent(tValueField,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                                                                                                .addComponent(jLabel3).addComponent(ssField,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                GroupLayout.PREFERRED_SIZE)))
                                                                                .addComponent(meanPostField, GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel8)
                                                                                .addComponent(correlationField, GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                .addGap(18, 18, 18).addComponent(jLabel7)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 25,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED).addComponent(saveButton)
                                                                .addContainerGap(71, Short.MAX_VALUE)));
        }

        /**
         * Reads the current role values, not raw field text, and builds a fresh effect size from
         * them. The first constructor argument is the fixed literal 1.95996398, used the same way
         * in both panels and never taken from any field.
         */
        private void saveButtonActionPerformed(ActionEvent evt) {
                // Arguments after the direction go in the order meanPre, meanPost, sample size (as
                // an integer), t value, correlation. This differs from the order the roles were
                // registered, where meanPost comes first, so a new field must be placed by the
                // constructor's parameter order.
                es = new OneGroup_Longitudinal_Mean_T_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo),
                                this.guiChecker.getRole(this.meanPreField).getDoubleValue(),
                                this.guiChecker.getRole(this.meanPostField).getDoubleValue(),
                                this.guiChecker.getRole(this.ssField).getIntegerValue(),
                                this.guiChecker.getRole(this.tValueField).getDoubleValue(),
                                this.guiChecker.getRole(this.correlationField).getDoubleValue());
                // The new es, the panel's outcomebranch and the application manager go into an
                // UpdateEffectsizeValueAA run through the application action handler; the panel
                // itself writes nothing else.
                applicationEventWorker.getApplicationActionHandler()
                                .runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
        }

        /**
         * Any selection change in the direction combo reruns the checker with fix.
         */
        private void effectDirectionComboItemStateChanged(ItemEvent evt) {
                this.guiChecker.checkAndFix();
        }

        /**
         * Mouse motion over the save button reruns the checker with fix.
         */
        private void saveButtonMouseMoved(MouseEvent evt) {
                this.guiChecker.checkAndFix();
        }

        /**
         * Widget fields are assigned only in initComponents. The combo is declared as a raw
         * JComboBox even though it is created with a diamond.
         */
        private javax.swing.JTextField correlationField;
        private javax.swing.JComboBox effectDirectionCombo;
        private javax.swing.JLabel jLabel2;
        private javax.swing.JLabel jLabel3;
        private javax.swing.JLabel jLabel4;
        private javax.swing.JLabel jLabel5;
        private javax.swing.JLabel jLabel7;
        private javax.swing.JLabel jLabel8;
        private javax.swing.JLabel jLabel9;
        private javax.swing.JTextField meanPostField;
        private javax.swing.JTextField meanPreField;
        private javax.swing.JButton saveButton;
        private javax.swing.JTextField ssField;
        private javax.swing.JTextField tValueField;
}
