/*
 * Swing editor panel for one matched-groups effect size built from a mean difference, a standard
 * deviation of differences, a sample size and a correlation. The constructor builds the widgets
 * and binds each text field to a guiChecker role seeded from the current effect-size object.
 * Moving the pointer over the save button or changing the direction combo re-runs the checker.
 * Pressing save reads the role values into a new effect-size object and hands it to the
 * application's action handler as an UpdateEffectsizeValueAA.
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
import qualevan.effectsize.implementations.means.MatchedGroups_MeanDiff_SDDiff_SampleSize;

import org.openide.util.NbBundle;

/**
 * All edits are held in the widgets and in guiChecker's roles; the model object is only replaced
 * when save is pressed.
 */
public class MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel{
    /**
     * Kept alongside the copy passed to the superclass; save reassigns only this field.
     */
    private MatchedGroups_MeanDiff_SDDiff_SampleSize es;

    /**
     * Order matters: initComponents must run first because every later step reads the widget
     * fields. The combo is filled before its selection is set from es. Roles are registered before
     * the first check, and before any later call to getRole.
     */
    public MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel(MatchedGroups_MeanDiff_SDDiff_SampleSize es,Outcomebranch outcomebranch,IApplicationManager applicationEventWorker) {
        super(es,outcomebranch,applicationEventWorker);
        initComponents();
        this.es = es;
        this.setEffectSizeValue(es);
        // Replaces the one-item placeholder model set in initComponents. If this changes the
        // selection, the item listener calls checkAndFix while no roles are registered yet.
        AbstractEffectSizeEditorPanel.fillEffectDirectionCombo(this.effectDirectionCombo);
        
        // Registers the save button with the checker next to the field roles.
        this.guiChecker.getEligibleObjects().add(this.saveButton);
        // Each role ties one text field to its starting value from es and shares
        // myNumberFormatter. The save handler later looks roles up by these same field instances.
        this.guiChecker.addRole(new FieldDoubleNotNullRole(this.meanDiffField, this.es.getMeanDiff(), this.myNumberFormatter));
        this.guiChecker.addRole(new FieldDeviazioneStandardRole(this.sdDiffField, this.es.getStandardDeviationDiff(), this.myNumberFormatter));
        this.guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(this.ssField, this.es.getISampleSizeValue().getSampleSize(), this.myNumberFormatter));
        this.guiChecker.addRole(new FieldCorrelationRole(this.correlationField, this.es.getCorrelation(), this.myNumberFormatter));
        // Runs a first check of the seeded values; the event handlers use checkAndFix instead.
        this.guiChecker.checkWhitoutFix();
        // Done after the roles exist, so a selection change firing the item listener checks
        // against a full set of roles.
        AbstractEffectSizeEditorPanel.setEffectDirectionComboSelectedItem(this.effectDirectionCombo, this.es.getEffectDirection());
        
        this.validate();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All widgets are created before any text, listener or layout is applied.
        saveButton = new JButton();
        jLabel7 = new JLabel();
        effectDirectionCombo = new JComboBox<>();
        jLabel5 = new JLabel();
        jLabel3 = new JLabel();
        meanDiffField = new JTextField();
        ssField = new JTextField();
        correlationField = new JTextField();
        correlationLabel = new JLabel();
        sdDiffField = new JTextField();
        jLabel9 = new JLabel();

        saveButton.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.saveButton.text")); // NOI18N
        // Each movement of the pointer over the button triggers a check. This refreshes the
        // checker's state just before a click can happen.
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

        jLabel7.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.jLabel7.text")); // NOI18N

        // Placeholder single-item model; the constructor passes this combo to
        // fillEffectDirectionCombo afterwards.
        effectDirectionCombo.setModel(new DefaultComboBoxModel<>(new String[] { "fghj" }));
        // A zero preferred size leaves the combo's width to the layout's resizable group; its
        // height is pinned to 20 in the vertical group.
        effectDirectionCombo.setPreferredSize(new Dimension(0, 0));
        effectDirectionCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                effectDirectionComboItemStateChanged(evt);
            }
        });

        jLabel5.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.jLabel5.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.jLabel3.text")); // NOI18N

        meanDiffField.setHorizontalAlignment(JTextField.RIGHT);
        meanDiffField.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.meanDiffField.text")); // NOI18N

        ssField.setHorizontalAlignment(JTextField.RIGHT);
        ssField.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.ssField.text")); // NOI18N

        correlationField.setHorizontalAlignment(JTextField.RIGHT);
        correlationField.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.correlationField.text")); // NOI18N

        correlationLabel.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.correlationLabel.text")); // NOI18N

        sdDiffField.setHorizontalAlignment(JTextField.RIGHT);
        sdDiffField.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.sdDiffField.text")); // NOI18N

        jLabel9.setText(NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.class, "MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel.jLabel9.text")); // NOI18N

        // Labels form a left column and the four text fields a right column; the fields share a
        // non-resizable parallel group, so they line up in width. The vertical group stacks mean
        // diff, SD diff, sample size and correlation rows. After an 18-pixel gap come the
        // direction label, the combo and the save button.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel7)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(effectDirectionCombo, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(correlationLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(correlationField)
                                    .addComponent(sdDiffField, GroupLayout.Alignment.LEADING)
                                    .addComponent(ssField, GroupLayout.Alignment.LEADING)
                                    .addComponent(meanDiffField, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE))))))
                .addContainerGap(109, Short.MAX_VALUE))
        );
        // Rows pair labels with fields: jLabel5 with meanDiffField, jLabel9 with sdDiffField,
        // jLabel3 with ssField, and correlationLabel with correlationField. The first three rows
        // align on baseline, the correlation row on leading edges.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(meanDiffField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(sdDiffField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(ssField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(correlationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(correlationLabel))
                .addGap(18, 18, 18)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(saveButton)
                .addContainerGap(52, Short.MAX_VALUE))
        );
    }

    /**
     * Values come from the roles, not straight from the text fields, so they reflect whatever the
     * checker last parsed or fixed. The sample size is read as an integer, the other three as
     * doubles.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        
        // The fixed leading constant is passed unchanged on every save. The direction is read from
        // the combo at click time.
        this.es = new MatchedGroups_MeanDiff_SDDiff_SampleSize(1.95996398,
                AbstractEffectSizeEditorPanel.readEffectDirectionCombo(this.effectDirectionCombo),
                this.guiChecker.getRole(this.meanDiffField).getDoubleValue(),
                this.guiChecker.getRole(this.sdDiffField).getDoubleValue(),
                this.guiChecker.getRole(this.ssField).getIntegerValue(),
                this.guiChecker.getRole(this.correlationField).getDoubleValue());
        // The new object goes out with the inherited outcomebranch and applicationEventWorker.
        // This panel keeps the new object in es but does not call setEffectSizeValue again.
        this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(this.es, outcomebranch,applicationEventWorker));
    }

    /**
     * Any selection change, including programmatic ones during construction, re-runs the checker
     * with fixing enabled.
     */
    private void effectDirectionComboItemStateChanged(ItemEvent evt) {
        this.guiChecker.checkAndFix();
    }

    /**
     * Fired repeatedly while the pointer moves over the save button, so checkAndFix may run many
     * times before a click.
     */
    private void saveButtonMouseMoved(MouseEvent evt) {
        this.guiChecker.checkAndFix();
    }

    /**
     * Public, unlike the other widgets, so code outside the panel can reach this label.
     */
    public JLabel correlationLabel;
    private JTextField sdDiffField;
    private JLabel jLabel9;
    private JButton saveButton;
    private JLabel jLabel7;
    /**
     * Declared as a raw JComboBox although it is built with a diamond; the static helpers in
     * AbstractEffectSizeEditorPanel fill it, read it and set its selection.
     */
    private JComboBox effectDirectionCombo;
    /**
     * Label for the mean-difference row.
     */
    private JLabel jLabel5;
    /**
     * Label for the sample-size row.
     */
    private JLabel jLabel3;
    /**
     * Input for the mean difference, bound to a FieldDoubleNotNullRole; its 88-pixel default width
     * sets the width of the field column.
     */
    private JTextField meanDiffField;
    /**
     * Input for the sample size, read back as an integer through its role.
     */
    private JTextField ssField;
    private JTextField correlationField;
    // </editor-fold>
}
