/*
 * Swing panel for editing a one-group longitudinal effect size: pre and post means, pre and post
 * standard deviations, sample size, correlation and effect direction. The constructor builds the
 * components, fills the direction combo and registers each text field with a validation role in
 * the inherited guiChecker, seeded from the values already stored in the effect size. Saving reads
 * the validated values back through those roles, builds a new effect size object and runs it as an
 * UpdateEffectsizeValueAA through the application action handler. Moving the mouse over the save
 * button or changing the direction reruns the checker with checkAndFix.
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

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldDeviazioneStandardRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_SD_SampleSize;

import org.openide.util.NbBundle;

public class OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

	/**
	 * Starts as the constructor argument and is replaced by a newly built instance on every save,
	 * so it always holds the last value sent for update.
	 */
	private OneGroup_Longitudinal_Mean_SD_SampleSize es;
	private JTextField correlationField;
	private JComboBox effectDirectionCombo;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JTextField meanPostField;
	private JTextField meanPreField;
	private JButton saveButton;
	private JTextField sdPostField;
	private JTextField sdPreField;
	private JTextField ssField;

	/**
	 * Order matters here: initComponents must run before the roles are added, because each role is
	 * handed a field reference that is still null until the components exist.
	 */
	public OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel(OneGroup_Longitudinal_Mean_SD_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
		super(es, outcomebranch, applicationEventWorker);
		initComponents();
		this.es = es;
		setEffectSizeValue(es);

		fillEffectDirectionCombo(effectDirectionCombo);

		// The save button is added to the checker's eligible objects before any role is
		// registered.
		guiChecker.getEligibleObjects().add(saveButton);
		// Each role pairs a field with the stored value and the shared myNumberFormatter;
		// saveButtonActionPerformed later looks the role up again by the same field to read the
		// parsed value.
		guiChecker.addRole(new FieldDoubleNotNullRole(meanPostField, this.es.getMeanPost(), myNumberFormatter));
		guiChecker.addRole(new FieldDoubleNotNullRole(meanPreField, this.es.getMeanPre(), myNumberFormatter));
		guiChecker.addRole(new FieldDeviazioneStandardRole(sdPostField, this.es.getStandardDeviationPost(), myNumberFormatter));
		guiChecker.addRole(new FieldDeviazioneStandardRole(sdPreField, this.es.getStandardDeviationPre(), myNumberFormatter));
		// The sample size comes from the nested sample-size object, and on save it is read back
		// with getIntegerValue rather than getDoubleValue.
		guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssField, this.es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
		guiChecker.addRole(new FieldCorrelationRole(correlationField, this.es.getCorrelation(), myNumberFormatter));
		// The first check runs only after all six roles are registered, and it uses
		// checkWhitoutFix, while the listeners below use checkAndFix.
		guiChecker.checkWhitoutFix();
		// The stored direction is selected after the roles exist, so if this changes the
		// selection, the item listener's checkAndFix sees every field.
		setEffectDirectionComboSelectedItem(effectDirectionCombo, this.es.getEffectDirection());
		validate();
	}

	/**
	 * Creates every field and label, sets texts from NbBundle keys built from the class name plus
	 * the component name, and arranges them with a GroupLayout.
	 */
	private void initComponents() {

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
		sdPreField = new JTextField();
		jLabel9 = new JLabel();
		sdPostField = new JTextField();
		meanPostField = new JTextField();
		jLabel4 = new JLabel();

		saveButton.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.saveButton.text")); // NOI18N
		// Every mouse movement over the save button reruns checkAndFix, so the fields are checked
		// again just before a click can reach the action listener.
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

		jLabel7.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.jLabel7.text")); // NOI18N

		// This one-item model is only the initial content; the constructor then passes the combo
		// to fillEffectDirectionCombo.
		effectDirectionCombo.setModel(new DefaultComboBoxModel<>(new String[]{"fghj"}));
		// With a 0 by 0 preferred size the layout decides the combo's size: vertically it is fixed
		// at 25, and horizontally, with minimum 0 and maximum Short.MAX_VALUE, it takes the width
		// of its non-resizable parallel group.
		effectDirectionCombo.setPreferredSize(new Dimension(0, 0));
		effectDirectionCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				effectDirectionComboItemStateChanged(evt);
			}
		});

		jLabel5.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.jLabel5.text")); // NOI18N

		jLabel3.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.jLabel3.text")); // NOI18N

		meanPreField.setHorizontalAlignment(JTextField.RIGHT);
		meanPreField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.meanPreField.text")); // NOI18N

		ssField.setHorizontalAlignment(JTextField.RIGHT);
		ssField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.ssField.text")); // NOI18N

		correlationField.setHorizontalAlignment(JTextField.RIGHT);
		correlationField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.correlationField.text")); // NOI18N

		jLabel8.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.jLabel8.text")); // NOI18N

		jLabel2.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.jLabel2.text")); // NOI18N

		sdPreField.setHorizontalAlignment(JTextField.RIGHT);
		sdPreField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.sdPreField.text")); // NOI18N

		jLabel9.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.jLabel9.text")); // NOI18N

		sdPostField.setHorizontalAlignment(JTextField.RIGHT);
		sdPostField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.sdPostField.text")); // NOI18N

		meanPostField.setHorizontalAlignment(JTextField.RIGHT);
		meanPostField.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.meanPostField.text")); // NOI18N

		jLabel4.setText(NbBundle.getMessage(OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.class, "OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel.jLabel4.text")); // NOI18N

		// Horizontally there are three columns: the labels jLabel5, jLabel9 and jLabel8, then
		// after a 33 gap the fields meanPreField, sdPreField, ssField and correlationField, then
		// after another 33 gap meanPostField and sdPostField. jLabel2 and jLabel4 head the second
		// and third columns through fixed gaps of 169 and 111.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
							.addGroup(layout.createSequentialGroup()
								.addGap(169, 169, 169)
								.addComponent(jLabel2)
								.addGap(111, 111, 111)
								.addComponent(jLabel4))
							.addComponent(jLabel3)
							.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
									.addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
									.addComponent(jLabel8))
								.addGap(33, 33, 33)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
									.addComponent(correlationField, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
									.addComponent(sdPreField, GroupLayout.Alignment.LEADING)
									.addComponent(ssField, GroupLayout.Alignment.LEADING)
									.addComponent(meanPreField, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))
								.addGap(33, 33, 33)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
									.addComponent(sdPostField, GroupLayout.Alignment.LEADING)
									.addComponent(meanPostField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))
							.addComponent(jLabel7)
							.addComponent(effectDirectionCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.addContainerGap(123, Short.MAX_VALUE))
		);
		// Vertically the left block pairs each label with its field on a shared baseline.
		// meanPostField and sdPostField are a separate stack that starts at the same height as
		// meanPreField. The correlation row, jLabel7, the combo and the save button follow in that
		// order.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(jLabel2)
						.addComponent(jLabel4))
					.addGap(18, 18, 18)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel5)
								.addComponent(meanPreField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel9)
								.addComponent(sdPreField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(jLabel3)
								.addComponent(ssField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(layout.createSequentialGroup()
							.addComponent(meanPostField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(sdPostField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(jLabel8)
						.addComponent(correlationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(18, 18, 18)
					.addComponent(jLabel7)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(saveButton)
					.addContainerGap(76, Short.MAX_VALUE))
		);
	}

	/**
	 * Builds a fresh effect size from the parsed role values instead of editing the existing one.
	 * The constant 1.95996398 is passed as the first argument on every save. After that comes the
	 * direction, then meanPre, sdPre, meanPost, sdPost, the integer sample size and the
	 * correlation. That order differs from the on-screen order, so reordering the arguments would
	 * silently swap values.
	 */
	private void saveButtonActionPerformed(ActionEvent evt) {
		es = new OneGroup_Longitudinal_Mean_SD_SampleSize(
				1.95996398,
				AbstractEffectSizeEditorPanel.readEffectDirectionCombo(effectDirectionCombo),
				guiChecker.getRole(meanPreField).getDoubleValue(),
				guiChecker.getRole(sdPreField).getDoubleValue(),
				guiChecker.getRole(meanPostField).getDoubleValue(),
				guiChecker.getRole(sdPostField).getDoubleValue(),
				guiChecker.getRole(ssField).getIntegerValue(),
				guiChecker.getRole(correlationField).getDoubleValue());

		// The update goes through the application action handler together with the outcome branch
		// given to the constructor, instead of this panel writing the outcome itself.
		applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
	}

	/**
	 * Any change of direction, including one made from code, triggers a full checkAndFix across
	 * all registered fields.
	 */
	private void effectDirectionComboItemStateChanged(ItemEvent evt) {
		guiChecker.checkAndFix();
	}

	/**
	 * Same check as the combo listener, called on every mouse-move event over the button, so it
	 * can run many times while the pointer is moving.
	 */
	private void saveButtonMouseMoved(MouseEvent evt) {
		guiChecker.checkAndFix();
	}
}
