/*
 * Provides a Swing editor panel for an effect size that is built from group A and group B pre and
 * post means, sample sizes, an effe value, a correlation, a standardize-by choice and an effect
 * direction. The constructor copies the values of the given
 * ForEachGroupLongitudinal_Mean_F_SampleSize into the widgets. It registers one guiChecker role
 * per numeric field, seeded with that value, and then runs a first check. Changing the direction
 * combo or moving the mouse over the save button calls checkAndFix. Clicking save reads every
 * value back through the roles, builds a new effect-size object and passes it to an
 * UpdateEffectsizeValueAA action run by the application's action handler.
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
import metaanalsysis.guiutil.guicheckers.FieldDoubleMaggioreOUgualeAZeroRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_F_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_SD_SampleSize;

import org.openide.util.NbBundle;

/**
 * The inherited members used here (guiChecker, myNumberFormatter, getOutcome, outcomebranch,
 * applicationEventWorker) are not declared in this class, so the superclass constructor must have
 * set them up before the constructor body below uses them.
 */
public class IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Holds the object being edited and is reassigned on every save to the newly built object. The
     * roles registered in the constructor keep the starting values read from the object passed in.
     */
    private ForEachGroupLongitudinal_Mean_F_SampleSize es;
    /**
     * Creates new form IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel
     */
    public IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel(ForEachGroupLongitudinal_Mean_F_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // Java requires the superclass call first; the same three arguments reach the superclass,
        // which owns the shared checker, formatter and action plumbing used below.
        super(es, outcomebranch, applicationEventWorker);
        // Every widget field is null until initComponents runs, and each following statement
        // dereferences one of them, so this call must stay ahead of them.
        initComponents();
        this.es = es;
        this.setEffectSizeValue(es);

        // Replaces the bundle text set in initComponents with the outcome's group names, so the
        // headers above the A and B rows show the real groups.
        groupALabel.setText(getOutcome().getGroupa() );
        groupBLabel.setText(getOutcome().getGroupb() );

        // Clears the four placeholder items installed in initComponents before the real labels are
        // added.
        standardizeByField.removeAllItems();
        // The labels come from the SD-based class, not the F-based one; their array positions are
        // the integer codes the effect size stores.
        for (String tmp : ForEachGroupLongitudinal_Mean_SD_SampleSize.standardizeByLabels) {
            standardizeByField.addItem(tmp);

        }
        // Selects by index, so getStandardizeBy() must lie within standardizeByLabels or the array
        // access throws. For example, a stored value of 1 selects standardizeByLabels[1].
        standardizeByField.setSelectedItem(ForEachGroupLongitudinal_Mean_SD_SampleSize.standardizeByLabels[es.getStandardizeBy()]);

        // Fills the direction combo before the saved direction is selected further down, so the
        // stored value can be matched against its items.
        AbstractEffectSizeEditorPanel.fillRestrictedEffectDirectionCombo(effectDirectionCombo);

        // Adds the save button to the checker's eligible objects before any field roles are
        // attached.
        guiChecker.getEligibleObjects().add(saveButton);
        // Each role binds one field to its starting value and the shared formatter.
        // saveButtonActionPerformed later finds a role by its field through getRole, so every
        // field read on save needs a role registered here.
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPostAField, this.es.getMeanPostA(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPostBField, this.es.getMeanPostB(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPreAField, this.es.getMeanPreA(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPreBField, this.es.getMeanPreB(), myNumberFormatter));
        // The effe field gets its own role class instead of the not-null role used for the four
        // means.
        guiChecker.addRole(new FieldDoubleMaggioreOUgualeAZeroRole(effeField, this.es.getEffe(), myNumberFormatter));
        // Both sample-size fields start from the group sizes in the ISampleSizeValue and are read
        // back with getIntegerValue on save, not getDoubleValue.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssAField, this.es.getISampleSizeValue().getGroupASize( ), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssBField, this.es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        // The correlation has a dedicated role, so its field is checked separately from the means
        // and the effe value.
        guiChecker.addRole(new FieldCorrelationRole(correlationField, this.es.getCorrelation(), myNumberFormatter));

        // The constructor runs checkWhitoutFix, while both event handlers call checkAndFix
        // instead.
        guiChecker.checkWhitoutFix();
        // Runs after all roles exist. A programmatic selection change fires the combo's item
        // listener, which calls checkAndFix, and that call needs the roles already in place.
        AbstractEffectSizeEditorPanel.setEffectDirectionComboSelectedItem(effectDirectionCombo, this.es.getEffectDirection());

        // Lays out the component tree again after the label texts and combo contents changed.
        validate();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any is configured, because the GroupLayout built at the
        // end refers to all of them together.
        saveButton = new JButton();
        jLabel7 = new JLabel();
        effectDirectionCombo = new JComboBox<>();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        jLabel3 = new JLabel();
        jLabel6 = new JLabel();
        meanPreAField = new JTextField();
        ssAField = new JTextField();
        meanPreBField = new JTextField();
        correlationField = new JTextField();
        ssBField = new JTextField();
        groupBLabel = new JLabel();
        groupALabel = new JLabel();
        jLabel8 = new JLabel();
        jLabel2 = new JLabel();
        meanPostAField = new JTextField();
        jLabel4 = new JLabel();
        effeField = new JTextField();
        meanPostBField = new JTextField();
        jLabel11 = new JLabel();
        standardizeByField = new JComboBox<>();
        jLabel9 = new JLabel();

        // Each visible text comes from the NbBundle resource for this class, looked up by the
        // class name plus the widget name.
        saveButton.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.saveButton.text")); // NOI18N
        // Moving the pointer over save calls checkAndFix, so the fields are checked before a click
        // can reach saveButtonActionPerformed.
        saveButton.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                saveButtonMouseMoved(evt);
            }
        });
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        jLabel7.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel7.text")); // NOI18N

        // The single-item model and the zero preferred size are placeholders; the layout gives the
        // combo a width between 0 and 329 and a fixed height of 22.
        effectDirectionCombo.setModel(new DefaultComboBoxModel<>(new String[] { "fghj" }));
        effectDirectionCombo.setPreferredSize(new Dimension(0, 0));
        // Programmatic selection changes fire this listener too, so checkAndFix can already run
        // while the constructor fills and selects the combo.
        effectDirectionCombo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                effectDirectionComboItemStateChanged(evt);
            }
        });

        jLabel1.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel1.text")); // NOI18N

        jLabel5.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel5.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel3.text")); // NOI18N

        jLabel6.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel6.text")); // NOI18N

        // All numeric fields are right-aligned and start with bundle text, which the checker's
        // roles work with from then on.
        meanPreAField.setHorizontalAlignment(JTextField.RIGHT);
        meanPreAField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.meanPreAField.text")); // NOI18N

        ssAField.setHorizontalAlignment(JTextField.RIGHT);
        ssAField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.ssAField.text")); // NOI18N

        meanPreBField.setHorizontalAlignment(JTextField.RIGHT);
        meanPreBField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.meanPreBField.text")); // NOI18N

        correlationField.setHorizontalAlignment(JTextField.RIGHT);
        correlationField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.correlationField.text")); // NOI18N

        ssBField.setHorizontalAlignment(JTextField.RIGHT);
        ssBField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.ssBField.text")); // NOI18N

        groupBLabel.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.groupBLabel.text")); // NOI18N

        groupALabel.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.groupALabel.text")); // NOI18N

        jLabel8.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel8.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel2.text")); // NOI18N

        meanPostAField.setHorizontalAlignment(JTextField.RIGHT);
        meanPostAField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.meanPostAField.text")); // NOI18N

        jLabel4.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel4.text")); // NOI18N

        effeField.setHorizontalAlignment(JTextField.RIGHT);
        effeField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.effeField.text")); // NOI18N

        meanPostBField.setHorizontalAlignment(JTextField.RIGHT);
        meanPostBField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.meanPostBField.text")); // NOI18N

        jLabel11.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel11.text")); // NOI18N

        // These four placeholder items are removed in the constructor and replaced by
        // standardizeByLabels.
        standardizeByField.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        jLabel9.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel.jLabel9.text")); // NOI18N

        // GroupLayout needs every component in both the horizontal and the vertical group, or
        // layout fails with an exception, so adding or removing a widget means editing both
        // groups.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the pre-mean and sample-size fields form one column after their labels.
        // The post-mean fields sit 2 pixels to the right with a 208-pixel gap after them. The two
        // combos and the save button share the bottom left column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(jLabel9)
                            .addGap(18, 18, 18)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(correlationField, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                                .addComponent(effeField)))
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                                    .addGap(128, 128, 128)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(ssBField, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                                        .addComponent(meanPreBField)))
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel3))
                                    .addGap(60, 60, 60)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(ssAField)
                                        .addComponent(meanPreAField, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))))
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addGap(2, 2, 2)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(meanPostAField, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addComponent(meanPostBField, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                    .addGap(208, 208, 208))
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addGap(169, 169, 169)
                            .addComponent(jLabel2)
                            .addGap(111, 111, 111)
                            .addComponent(jLabel4))
                        .addComponent(groupALabel, GroupLayout.Alignment.LEADING)
                        .addComponent(groupBLabel, GroupLayout.Alignment.LEADING))
                    .addGap(177, 177, 177)))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(jLabel8)
                    .addComponent(jLabel7)
                    .addComponent(jLabel11)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(standardizeByField, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(effectDirectionCombo, GroupLayout.Alignment.LEADING, 0, 329, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically, rows run from the column headers through group A (mean, then sample size)
        // and group B (mean, then sample size). The effe, correlation, standardize-by, direction
        // and save rows follow, matching the horizontal placement above.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(groupALabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(meanPreAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(meanPostAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(ssAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(groupBLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(meanPreBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(meanPostBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel6)
                        .addComponent(ssBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel9)
                        .addComponent(effeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel8)
                        .addComponent(correlationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel11)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(standardizeByField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(saveButton)
                .addContainerGap(28, Short.MAX_VALUE))
        );
    }

    /**
     * Argument order must match the constructor: z value, direction, A pre, A post, A size, B pre,
     * B post, B size, effe, correlation, standardize-by code. The selected label is turned back
     * into its integer code by the SD-based class, the same array that filled the combo.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        es =  new ForEachGroupLongitudinal_Mean_F_SampleSize( (double) 1.95996398, // two-sided 95% z value
                AbstractEffectSizeEditorPanel.readEffectDirectionCombo(effectDirectionCombo),
                guiChecker.getRole(meanPreAField).getDoubleValue(),
                guiChecker.getRole(meanPostAField).getDoubleValue(),
                guiChecker.getRole(ssAField).getIntegerValue(),
                guiChecker.getRole(meanPreBField).getDoubleValue(),
                guiChecker.getRole(meanPostBField).getDoubleValue(),
                guiChecker.getRole(ssBField).getIntegerValue(),
                guiChecker.getRole(effeField).getDoubleValue(),
                guiChecker.getRole(correlationField).getDoubleValue(),
                ForEachGroupLongitudinal_Mean_SD_SampleSize.getStandardizeByLabel(standardizeByField.getSelectedItem().toString()));
        // The new object, not the one passed to the constructor, goes to the update action
        // together with the outcome branch; es now refers to that new object.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }

    /**
     * Any change of direction, whether made by the user or by code, runs checkAndFix on all
     * registered fields.
     */
    private void effectDirectionComboItemStateChanged(ItemEvent evt) {
        guiChecker.checkAndFix();

    }

    /**
     * Fires on each pointer movement over save, so checkAndFix may run many times in a row; it
     * must tolerate repeated calls.
     */
    private void saveButtonMouseMoved(MouseEvent evt) {
        guiChecker.checkAndFix();

    }


    // Variables declaration
    private JTextField correlationField;
    /**
     * Read back with getDoubleValue on save through its role.
     */
    private JTextField effeField;
    /**
     * Declared as a raw JComboBox but created with a diamond, which is why initComponents carries
     * the unchecked suppression.
     */
    private JComboBox effectDirectionCombo;
    /**
     * Its bundle text is overwritten in the constructor by getOutcome().getGroupa().
     */
    private JLabel groupALabel;
    /**
     * Its bundle text is overwritten in the constructor by getOutcome().getGroupb().
     */
    private JLabel groupBLabel;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel2;
    /**
     * Sits beside ssAField in the group A sample-size row.
     */
    private JLabel jLabel3;
    private JLabel jLabel4;
    /**
     * Sits beside meanPreAField and meanPostAField in the group A means row.
     */
    private JLabel jLabel5;
    /**
     * Sits beside ssBField in the group B sample-size row.
     */
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    /**
     * Sits beside effeField in the effe row.
     */
    private JLabel jLabel9;
    private JTextField meanPostAField;
    private JTextField meanPostBField;
    private JTextField meanPreAField;
    private JTextField meanPreBField;
    /**
     * Only the mouse-motion and action listeners attached in initComponents act on this button.
     */
    private JButton saveButton;
    private JTextField ssAField;
    private JTextField ssBField;
    /**
     * Holds the labels from standardizeByLabels once the constructor has run; the label shown at
     * save time is mapped back to its integer code.
     */
    private JComboBox standardizeByField;
    // End of variables declaration
}
