/*
 * Editor panel for a two-group binary outcome entered as event and non-event counts for group A
 * and group B. The constructor builds the Swing components, relabels them with the outcome's group
 * and event names, and registers each count field with the inherited guiChecker, starting from the
 * current value's counts. Saving reads the four counts back through the checker roles and rejects
 * the input when either group's total is zero. Otherwise it builds a new effect size object and
 * hands it to the application action handler as an update for the outcome branch. Hovering over
 * the save button reruns validation, so fields are corrected before a click.
 */
package qualevan.guiandnodes.effectsizes.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldEventsRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup;

import org.openide.util.NbBundle;

public class BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Typed reference to the value being edited. Each successful save replaces it with a new
     * object, while the base class field keeps the value given at construction.
     */
    private BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup es;
    private JLabel event2Label;
    private JLabel eventLabel;
    private JTextField eventsAField;
    private JTextField eventsBField;
    private JLabel groupALabel;
    private JLabel groupBLabel;
    private JLabel nonEvent2Label;
    private JLabel nonEventLabel;
    private JTextField nonEventsAField;
    private JTextField nonEventsBField;
    private JButton saveButton;


    public BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel(BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup es,
                                                            Outcomebranch outcomebranch,
                                                            IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // The components must exist before the label texts and checker roles below use them, so
        // this call has to come first or those lines hit null fields.
        initComponents();

        this.es = es;
        setEffectSizeValue(es);

        // The bundle texts set in initComponents are replaced with the outcome's own names. Each
        // event and non-event name appears twice, once for each group.
        groupALabel.setText(getOutcome().getGroupa());
        groupBLabel.setText(getOutcome().getGroupb());

        eventLabel.setText(getOutcome().getEvent());
        event2Label.setText(getOutcome().getEvent());
        nonEventLabel.setText(getOutcome().getNonevent());
        nonEvent2Label.setText(getOutcome().getNonevent());

        guiChecker.getEligibleObjects().add(saveButton);

        // Each role ties a field to its starting count from es and to the shared formatter. Saving
        // later reads the counts through these roles, not from the field text.
        guiChecker.addRole(new FieldEventsRole(eventsAField,this.es.getEventsA(),myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsBField,this.es.getEventsB(),myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventsAField,this.es.getNotEventsA(),myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventsBField,this.es.getNotEventsB(),myNumberFormatter));
        // Runs a first check over the loaded values that only reports problems without rewriting
        // fields, unlike the checkAndFix used on hover.
        guiChecker.checkWhitoutFix();

        // Lays the panel out again now that the label texts have changed.
        validate();

    }

@SuppressWarnings("unchecked")
    private void initComponents() {

        saveButton = new JButton();
        eventLabel = new JLabel();
        nonEventLabel = new JLabel();
        nonEvent2Label = new JLabel();
        nonEventsBField = new JTextField();
        eventsBField = new JTextField();
        nonEventsAField = new JTextField();
        eventsAField = new JTextField();
        groupBLabel = new JLabel();
        groupALabel = new JLabel();
        event2Label = new JLabel();

        saveButton.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.saveButton.text")); // NOI18N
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

        eventLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.eventLabel.text")); // NOI18N

        nonEventLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.nonEventLabel.text")); // NOI18N

        nonEvent2Label.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.nonEvent2Label.text")); // NOI18N

        // Count fields are right aligned, as in the shared addRow helper.
        nonEventsBField.setHorizontalAlignment(JTextField.RIGHT);
        nonEventsBField.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.nonEventsBField.text")); // NOI18N

        eventsBField.setHorizontalAlignment(JTextField.RIGHT);
        eventsBField.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.eventsBField.text")); // NOI18N

        nonEventsAField.setHorizontalAlignment(JTextField.RIGHT);
        nonEventsAField.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.nonEventsAField.text")); // NOI18N

        eventsAField.setHorizontalAlignment(JTextField.RIGHT);
        eventsAField.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.eventsAField.text")); // NOI18N

        groupBLabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.groupBLabel.text")); // NOI18N

        groupALabel.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.groupALabel.text")); // NOI18N

        event2Label.setText(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel.event2Label.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally there is a label column and a field column 27 px apart. The group B label
        // and the save button sit in the outer groups, with the button aligned trailing.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(groupBLabel)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(saveButton)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(event2Label, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(groupALabel, GroupLayout.Alignment.LEADING)
                                .addComponent(nonEvent2Label, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nonEventLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                                .addComponent(eventLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGap(27, 27, 27)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(nonEventsBField, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                                .addComponent(eventsBField, GroupLayout.Alignment.LEADING)
                                .addComponent(nonEventsAField, GroupLayout.Alignment.LEADING)
                                .addComponent(eventsAField, GroupLayout.Alignment.LEADING)))))
                .addContainerGap(56, Short.MAX_VALUE))
        );
        // Vertically the rows run group A label, A events, A non-events, then a 32 px gap, then
        // the same three rows for group B, with the save button last.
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
                    .addComponent(nonEventLabel)
                    .addComponent(nonEventsAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(32, 32, 32)
                .addComponent(groupBLabel)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(event2Label)
                    .addComponent(eventsBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nonEvent2Label)
                    .addComponent(nonEventsBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(saveButton)
                .addContainerGap(27, Short.MAX_VALUE))
        );
    }

    private void saveButtonActionPerformed(ActionEvent evt) {

        // Both groups need a nonzero total. For example, group A with 3 events and 7 non-events
        // totals 10, but group B with 0 and 0 totals 0, so nothing is saved and the error branch
        // runs.
        if ((guiChecker.getRole(eventsAField).getIntegerValue() + guiChecker.getRole(nonEventsAField).getIntegerValue() != 0) && (guiChecker.getRole(eventsBField).getIntegerValue() + guiChecker.getRole(nonEventsBField).getIntegerValue() != 0)) {

            // Argument order is the fixed constant 1.95996398, then events A, non-events A, events
            // B and non-events B. A new object replaces es; the old one is not changed.
            es = new BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup(1.95996398,
                                                                                              guiChecker.getRole(eventsAField).getIntegerValue(),
                                                                                              guiChecker.getRole(nonEventsAField).getIntegerValue(),
                                                                                              guiChecker.getRole(eventsBField).getIntegerValue(),
                                                                                              guiChecker.getRole(nonEventsBField).getIntegerValue());

            // The update goes through the action handler with UpdateEffectsizeValueAA for this
            // branch instead of being written directly.
            applicationEventWorker.getApplicationActionHandler().
                        runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));

        } else {
            // Rejected input is reported through whatAnError with the error.eventszero.text
            // message, and the fields keep what was typed.
            TuliTuliTools.whatAnError(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "error.eventszero.text"));
        }
    }

/**
 * Runs on hover over the save button, so checkAndFix corrects field input before the click that
 * saves it.
 */
private void saveButtonMouseMoved(MouseEvent evt) {

       guiChecker.checkAndFix();
}

}
