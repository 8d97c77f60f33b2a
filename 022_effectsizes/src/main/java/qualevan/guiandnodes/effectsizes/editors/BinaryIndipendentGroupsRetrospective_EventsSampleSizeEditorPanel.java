/*
 * Shows a data-entry form for a retrospective two-group binary outcome given as events and sample
 * size, for an exposed group A and a non-exposed group B. The constructor builds the Swing
 * controls, renames the group and event labels from the outcome, and ties each field to a checker
 * role seeded from the current effect size. Events use event roles and sizes use sample-size
 * roles. Moving the mouse over the save button runs the checker with fixing. Clicking it saves a
 * new effect size only when neither group's events exceed its sample size, and shows an error
 * otherwise.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldEventsRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsRetrospective_Events_SampleSize;

import org.openide.util.NbBundle;

/**
 * A panel representing the form for the data entry of events and sample sizes
 * of the exposed and non-exposed groups.
 * Contains some basic checks for the consistency of the numbers.
 */
public class BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Effect size value
     */
    private BinaryIndipendentGroupsRetrospective_Events_SampleSize es;
    /**
     * One event label per group. Both are later set to the same outcome event name.
     */
    private javax.swing.JLabel event2Label;
    private javax.swing.JLabel eventLabel;
    private javax.swing.JTextField eventsAField;
    private javax.swing.JTextField eventsBField;
    private javax.swing.JLabel groupALabel;
    private javax.swing.JLabel groupBLabel;
    /**
     * Sample-size labels keep their bundle text, because the constructor overwrites only the group
     * and event labels.
     */
    private javax.swing.JLabel sampleSizeALabel;
    private javax.swing.JLabel sampleSizeBLabel;
    /**
     * Unlike the event fields, these two fields are checked with a sample-size role.
     */
    private javax.swing.JTextField sampleSizeAField;
    private javax.swing.JTextField sampleSizeBField;
    private javax.swing.JButton saveButton;

    /**
     * Constructor
     *
     * @param es effect size value
     * @param outcomebranch outcome branch
     * @param applicationEventWorker application event worker
     */
    public BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel(BinaryIndipendentGroupsRetrospective_Events_SampleSize es, Outcomebranch outcomebranch, final IApplicationManager applicationEventWorker) {
        // The superclass receives the same effect size, and so do the typed field and
        // setEffectSizeValue below.
        super(es, outcomebranch, applicationEventWorker);
        // The controls must be built before their text is set and before roles are attached to
        // them.
        initComponents();
        // This must be assigned before the roles are created, since they read their starting
        // values from it.
        this.es = es;
        setEffectSizeValue(es);

        // These calls overwrite the placeholder bundle text with the outcome's group names, marked
        // as exposed or non-exposed.
        groupALabel.setText(getOutcome().getGroupa() + " (Exposed)");
        groupBLabel.setText(getOutcome().getGroupb() + " (Non-exposed)");
        eventLabel.setText(getOutcome().getEvent());
        event2Label.setText(getOutcome().getEvent());

        // The save button joins the checker's eligible objects, so the checker manages it along
        // with the fields.
        guiChecker.getEligibleObjects().add(saveButton);

        //Initialize guiChecker roles
        guiChecker.addRole(new FieldEventsRole(eventsAField,
                this.es.getEventsA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsBField,
                this.es.getEventsB(), myNumberFormatter));
        // The starting sample sizes are taken from the effect size's sample-size value object, not
        // from direct getters as the event counts are.
        guiChecker.addRole(new FieldSampleSizeRole(sampleSizeAField,
                this.es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeRole(sampleSizeBField,
                this.es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        // This is the initial check, run without fixing. Fixing happens only when the mouse moves
        // over the save button.
        guiChecker.checkWhitoutFix();

        validate();


    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // This only creates the controls and sets their bundle text and listeners;
        // outcome-specific text is applied later by the constructor.
        saveButton = new javax.swing.JButton();
        eventLabel = new javax.swing.JLabel();
        sampleSizeALabel = new javax.swing.JLabel();
        sampleSizeBLabel = new javax.swing.JLabel();
        sampleSizeBField = new javax.swing.JTextField();
        eventsBField = new javax.swing.JTextField();
        sampleSizeAField = new javax.swing.JTextField();
        eventsAField = new javax.swing.JTextField();
        groupBLabel = new javax.swing.JLabel();
        groupALabel = new javax.swing.JLabel();
        event2Label = new javax.swing.JLabel();

        // The save button gets two listeners: mouse motion triggers the checker, and the action
        // triggers the save.
        saveButton.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.saveButton.text")); // NOI18N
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

        eventLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.eventLabel.text")); // NOI18N

        // The sample-size labels use the bundle keys jLabel3 and jLabel6 rather than keys matching
        // their field names, so the bundle entries must keep those keys.
        sampleSizeALabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.jLabel3.text")); // NOI18N

        sampleSizeBLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.jLabel6.text")); // NOI18N

        // The count fields are right-aligned, so numbers line up in the column.
        sampleSizeBField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        sampleSizeBField.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.sampleSizeBField.text")); // NOI18N

        eventsBField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        eventsBField.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.eventsBField.text")); // NOI18N

        sampleSizeAField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        sampleSizeAField.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.sampleSizeAField.text")); // NOI18N

        eventsAField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        eventsAField.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.eventsAField.text")); // NOI18N

        groupBLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.groupBLabel.text")); // NOI18N

        groupALabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.groupALabel.text")); // NOI18N

        event2Label.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.event2Label.text")); // NOI18N

        // The horizontal layout puts the labels in a column that is at least 105 pixels wide, then
        // an unrelated gap, then the fields. The events B field sets a base width of 86, and the
        // other fields align to it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(saveButton)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(sampleSizeBLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                                    .addComponent(event2Label, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(eventLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(sampleSizeALabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(eventsBField, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                    .addComponent(eventsAField, GroupLayout.Alignment.LEADING)
                                    .addComponent(sampleSizeAField, GroupLayout.Alignment.LEADING)
                                    .addComponent(sampleSizeBField))))
                        .addComponent(groupALabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(groupBLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(38, Short.MAX_VALUE))
        );
        // Vertically the form runs: group A heading, events A, sample size A, a 32-pixel gap,
        // group B heading, events B, sample size B, then save. The last field row is
        // leading-aligned rather than baseline-aligned.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(groupALabel)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(eventLabel)
                        .addComponent(eventsAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(11, 11, 11)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(sampleSizeALabel)
                        .addComponent(sampleSizeAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(32, 32, 32)
                    .addComponent(groupBLabel)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(event2Label)
                        .addComponent(eventsBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(sampleSizeBLabel)
                        .addComponent(sampleSizeBField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(saveButton)
                    .addContainerGap(27, Short.MAX_VALUE))
        );
    }

    /**
     * The counts are read through the checker roles, so the values saved are the ones the roles
     * interpret, not the raw text.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {


        // Events may equal but not exceed the sample size in each group. For example, A = 4 of 10
        // and B = 10 of 10 passes, while A = 12 of 10 fails. The check does not test for zero, so
        // 0 events of 0 passes.
        if (guiChecker.getRole(eventsAField).getIntegerValue() <= guiChecker.getRole(sampleSizeAField).getIntegerValue()
                && guiChecker.getRole(eventsBField).getIntegerValue() <= guiChecker.getRole(sampleSizeBField).getIntegerValue()) {
            // A new effect size replaces the field's value. The first argument, labelled CI,
            // equals the two-sided 95% standard normal critical value. The counts follow in the
            // order events A, sample size A, events B, sample size B.
            es = new BinaryIndipendentGroupsRetrospective_Events_SampleSize(1.95996398, // CI
                    guiChecker.getRole(eventsAField).getIntegerValue(), //eventsA,
                    guiChecker.getRole(sampleSizeAField).getIntegerValue(), //sampleSizeA,
                    guiChecker.getRole(eventsBField).getIntegerValue(), //eventsB,
                    guiChecker.getRole(sampleSizeBField).getIntegerValue() //sampleSizeB
                    );


            // Update effect size
            applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
            
        } else {
            // The message comes from this class's bundle under the key
            // SampleSize.eventTooHigher.text and is shown when either group's events exceed its
            // sample size.
            TuliTuliTools.whatAnError(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel.class, "SampleSize.eventTooHigher.text"));
        }

    }

    /**
     * Moving the pointer over the save button checks and fixes the fields before a likely click.
     */
    private void saveButtonMouseMoved(java.awt.event.MouseEvent evt) {
        guiChecker.checkAndFix();
    }
}
