/*
 * Shows a data-entry form for a retrospective two-group binary outcome as a two-by-two table:
 * counts of events and non-events for an exposed group A and a non-exposed group B. The
 * constructor builds the Swing controls, relabels them with the outcome's group and event names,
 * and ties each count field to a checker role seeded from the current effect size. Moving the
 * mouse over the save button runs the checker with fixing. Clicking it builds a new effect size
 * from the four counts and submits it through the application action handler. If either group's
 * total is zero, it shows an error instead.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldEventsRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose;

import org.openide.util.NbBundle;

/**
 * The effect size, outcome branch, application manager, checker and number formatter it uses all
 * come from the abstract base panel; this subclass adds only the four count fields and their
 * labels.
 */
public class BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel extends AbstractEffectSizeEditorPanel  {

    /**
     * Effect size value
     */
    private BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose es;
    /**
     * Labels beside the count fields: each event and non-event label appears once per group,
     * because each group has its own rows.
     */
    private javax.swing.JLabel event2Label;
    private javax.swing.JLabel eventLabel;
    /**
     * Count fields, indexed by group (A exposed, B non-exposed) and by event versus non-event;
     * together they form the four cells of the table.
     */
    private javax.swing.JTextField eventsAField;
    private javax.swing.JTextField eventsBField;
    private javax.swing.JLabel groupALabel;
    private javax.swing.JLabel groupBLabel;
    private javax.swing.JLabel nonEvent2Label;
    private javax.swing.JLabel nonEventLabel;
    private javax.swing.JTextField nonEventsAField;
    private javax.swing.JTextField nonEventsBField;
    private javax.swing.JButton saveButton;

    /**
     * The parameter es is handed both to the superclass and to this panel's own typed field, so
     * that the typed getters for the four counts are available here.
     */
    public BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel(BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose es, Outcomebranch outcomebranch, final IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // The controls must exist before the rest of the constructor can set label text on them or
        // attach checker roles to them.
        initComponents();
        // This must be assigned before the roles below are built, because they read their starting
        // counts from this field.
        this.es = es;
        setEffectSizeValue(es);


        // These calls replace the placeholder bundle text set in initComponents with the outcome's
        // own names, so the form shows the study's real group and event wording.
        groupALabel.setText(getOutcome().getGroupa() + " (Exposed)");
        groupBLabel.setText(getOutcome().getGroupb() + " (Non-exposed)");
        eventLabel.setText(getOutcome().getEvent());
        event2Label.setText(getOutcome().getEvent());
        // Both non-event labels get the same outcome text, just as both event labels do, because
        // each group repeats the same pair of rows.
        nonEventLabel.setText(getOutcome().getNonevent());
        nonEvent2Label.setText(getOutcome().getNonevent());


        // Adding the button to the checker's eligible objects lets the checker act on it in the
        // same way as on the other objects it manages.
        guiChecker.getEligibleObjects().add(saveButton);

        //Initialize guiChecker roles
        guiChecker.addRole(new FieldEventsRole(eventsAField,
                this.es.getEventsA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsBField,
                this.es.getEventsB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventsAField,
                this.es.getNotEventsA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventsBField,
                this.es.getNotEventsB(), myNumberFormatter));
        // This runs an initial check of the seeded values without fixing them; fixing is left to
        // the mouse-over handler on the save button.
        guiChecker.checkWhitoutFix();

        validate();


    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // The controls are only created and given their text and listeners here; the constructor
        // sets their outcome-specific text afterwards.
        saveButton = new javax.swing.JButton();
        eventLabel = new javax.swing.JLabel();
        nonEventLabel = new javax.swing.JLabel();
        nonEvent2Label = new javax.swing.JLabel();
        nonEventsBField = new javax.swing.JTextField();
        eventsBField = new javax.swing.JTextField();
        nonEventsAField = new javax.swing.JTextField();
        eventsAField = new javax.swing.JTextField();
        groupBLabel = new javax.swing.JLabel();
        groupALabel = new javax.swing.JLabel();
        event2Label = new javax.swing.JLabel();

        // All static text comes from this class's resource bundle under keys named after the panel
        // and the control.
        saveButton.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.saveButton.text")); // NOI18N
        // Hovering over the button fires checkAndFix, so the fields are checked and fixed just
        // before a click is likely.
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

        eventLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.eventLabel.text")); // NOI18N

        nonEventLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.nonEventLabel.text")); // NOI18N

        nonEvent2Label.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.nonEvent2Label.text")); // NOI18N

        nonEventsBField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        nonEventsBField.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.nonEventsBField.text")); // NOI18N
        // These listeners forward to handlers that are empty, so pressing Enter in either B field
        // does nothing further.
        nonEventsBField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nonEventsBFieldActionPerformed(evt);
            }
        });

        eventsBField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        eventsBField.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.eventsBField.text")); // NOI18N
        eventsBField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eventsBFieldActionPerformed(evt);
            }
        });

        nonEventsAField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        nonEventsAField.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.nonEventsAField.text")); // NOI18N

        eventsAField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        eventsAField.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.eventsAField.text")); // NOI18N

        groupBLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.groupBLabel.text")); // NOI18N

        groupALabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.groupALabel.text")); // NOI18N

        event2Label.setText(NbBundle.getMessage(BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.class, "BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel.event2Label.text")); // NOI18N

        // The horizontal layout puts the four labels in one column, then an unrelated gap, then
        // the four count fields, each 90 pixels wide. The group labels and save button span the
        // same trailing-aligned block.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(saveButton)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(nonEvent2Label, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                                .addComponent(eventLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nonEventLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(event2Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(eventsAField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addComponent(nonEventsAField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addComponent(eventsBField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addComponent(nonEventsBField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)))
                        .addComponent(groupALabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(groupBLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap(66, Short.MAX_VALUE))
        );
        // Vertically the form runs from top to bottom as: group A heading, event row, non-event
        // row, a 32-pixel gap, group B heading, event row, non-event row, then the save button.
        // Each label is baseline-aligned with its field.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(23, 23, 23)
                    .addComponent(groupALabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(eventLabel)
                        .addComponent(eventsAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(11, 11, 11)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nonEventLabel)
                        .addComponent(nonEventsAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(32, 32, 32)
                    .addComponent(groupBLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(event2Label)
                        .addComponent(eventsBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nonEvent2Label)
                        .addComponent(nonEventsBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(saveButton)
                    .addContainerGap(46, Short.MAX_VALUE))
        );
    }

    /**
     * Reads the four counts from the checker roles rather than from the raw text, so it saves the
     * values as the roles interpret them.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
       

        // Each group's total (events plus non-events) must be non-zero. For example, A = 3 events
        // and 7 non-events (total 10) with B = 0 events and 5 non-events (total 5) passes. A = 0
        // and 0 fails and shows the error.
        if ((guiChecker.getRole(eventsAField).getIntegerValue() + guiChecker.getRole(nonEventsAField).getIntegerValue() != 0 )
                && (guiChecker.getRole(eventsBField).getIntegerValue() + guiChecker.getRole(nonEventsBField).getIntegerValue() != 0 )) {
            // This builds a new effect size instead of changing the old one, and replaces the
            // field with it. The first argument, labelled CI, equals the two-sided 95% standard
            // normal critical value. The counts follow in the order events A, non-events A, events
            // B, non-events B.
            es = new BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose(1.95996398, // CI
                    guiChecker.getRole(eventsAField).getIntegerValue(), //eventsA,
                    guiChecker.getRole(nonEventsAField).getIntegerValue(), //nonEventsA,
                    guiChecker.getRole(eventsBField).getIntegerValue(), //eventsB,
                    guiChecker.getRole(nonEventsBField).getIntegerValue() //nonEventsB
                    );


            // Update effect size
            applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));

        }
        else{
            // The error text is looked up under the key error.eventszero.text, using the resource
            // bundle tied to the class given as the first argument.
            TuliTuliTools.whatAnError(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "error.eventszero.text"));
        }


    }

    /**
     * The checker is run with fixing each time the pointer moves over the save button.
     */
    private void saveButtonMouseMoved(java.awt.event.MouseEvent evt) {
        guiChecker.checkAndFix();
    }

    private void eventsBFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void nonEventsBFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }
}
