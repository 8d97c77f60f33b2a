/*
 * Builds a Swing form for editing a binary, independent-groups, prospective effect size that is
 * entered as an event count and a sample size for each of two groups. The constructor builds the
 * components, labels the rows with the outcome's group and event names, and registers the four
 * text fields with the inherited guiChecker, each seeded from the current effect size. Field and
 * button listeners pass edits to that checker. On save, the code checks that neither group has
 * more events than its sample size. It then builds a new effect-size object from the four integers
 * and hands it to an update action; if the check fails, it shows an error instead.
 */
package qualevan.guiandnodes.effectsizes.editors;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldEventsRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup;

import org.openide.util.NbBundle;

/**
 * Besides its constructor, this panel uses the inherited guiChecker, myNumberFormatter,
 * applicationEventWorker and outcomebranch members, and the inherited getOutcome and
 * setEffectSizeValue methods.
 */
public class BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel extends AbstractEffectSizeEditorPanel {

    /** Creates the editor form for the given effect size */
    public BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel(BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // The order matters here. initComponents must run before anything touches the fields,
        // because it creates every label, text field and the button. The label texts set below
        // replace the resource-bundle defaults that initComponents puts in.
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        // Keeps the specific type so getEventsA and getISampleSizeValue can be called; the
        // superclass constructor only received it as an argument.
        this.es = es;
        setEffectSizeValue(es);
        // Group and event names come from the outcome, so the rows show study-specific wording
        // rather than the bundle text. Both event rows show the same event name.
        groupALabel.setText(getOutcome().getGroupa());
        groupBLabel.setText(getOutcome().getGroupb());
        eventLabel.setText(getOutcome().getEvent());
        event2Label.setText(getOutcome().getEvent());
        // Adds the save button to the checker's eligible objects before any role is added.
        guiChecker.getEligibleObjects().add(saveButton);
        // Each role binds a text field to its starting value from the effect size and to the
        // shared number formatter. The events roles and the sample-size roles are distinct
        // classes, one per field.
        guiChecker.addRole(new FieldEventsRole(eventsAField, this.es.getEventsA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsBField, this.es.getEventsB(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeRole(sampleSizeAField, this.es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeRole(sampleSizeBField, this.es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        // Runs one check of all registered roles right after they are added, using the no-fix
        // variant.
        guiChecker.checkWhitoutFix();
        validate();
    }

    /**
     * The effect size this panel edits. A successful save replaces the reference with a newly
     * built instance rather than changing the old one.
     */
    private BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup es;

    /**
     * Creates the components, gives them bundle texts, and attaches listeners to the save button
     * and to sampleSizeBField. It then lays everything out with a GroupLayout on this panel. Later
     * code assumes all eleven component fields are non-null once this returns.
     */
    private void initComponents() {
        saveButton = new javax.swing.JButton();
        eventLabel = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        sampleSizeBField = new javax.swing.JTextField();
        eventsBField = new javax.swing.JTextField();
        sampleSizeAField = new javax.swing.JTextField();
        eventsAField = new javax.swing.JTextField();
        groupBLabel = new javax.swing.JLabel();
        groupALabel = new javax.swing.JLabel();
        event2Label = new javax.swing.JLabel();

        saveButton.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.saveButton.text")); // NOI18N
        // Moving the mouse over the save button triggers a full checkAndFix, so the field values
        // are checked before a click can reach the action listener.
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

        eventLabel.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.eventLabel.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.jLabel3.text")); // NOI18N

        jLabel6.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.jLabel6.text")); // NOI18N

        sampleSizeBField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        sampleSizeBField.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.sampleSizeBField.text")); // NOI18N
        sampleSizeBField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                sampleSizeBFieldFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                sampleSizeBFieldFocusLost(evt);
            }
        });
        sampleSizeBField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                sampleSizeBFieldKeyReleased(evt);
            }
        });

        eventsBField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        eventsBField.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.eventsBField.text")); // NOI18N

        sampleSizeAField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        sampleSizeAField.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.sampleSizeAField.text")); // NOI18N

        eventsAField.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        eventsAField.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.eventsAField.text")); // NOI18N

        groupBLabel.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.groupBLabel.text")); // NOI18N

        groupALabel.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.groupALabel.text")); // NOI18N

        event2Label.setText(org.openide.util.NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.event2Label.text")); // NOI18N

        // Horizontally, a column of labels is followed by an 18-pixel gap and a column of four
        // text fields, each 86 pixels wide. The group labels and the button share the outer group.
        // The trailing gap can grow from 0 to unlimited width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(groupBLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(saveButton)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(event2Label, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                            .addComponent(eventLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(sampleSizeAField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                            .addComponent(eventsAField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                            .addComponent(eventsBField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                            .addComponent(sampleSizeBField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(groupALabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 53, Short.MAX_VALUE))
        );
        // Vertically, the rows run: group A name, events A, sample size A, a 32-pixel break, group
        // B name, events B, sample size B, then the save button. Each label and its field share a
        // baseline-aligned row.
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
                    .addComponent(jLabel3)
                    .addComponent(sampleSizeAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(32, 32, 32)
                .addComponent(groupBLabel)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(event2Label)
                    .addComponent(eventsBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(sampleSizeBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(saveButton)
                .addContainerGap(34, Short.MAX_VALUE))
        );
    }

    /**
     * Reads the four integers through the checker's roles, not from the raw text. Equal values
     * pass: events 50 with sample size 50 is accepted. Example: events A 12 with size A 50, and
     * events B 8 with size B 40, give 12<=50 and 8<=40. That builds a new object with (1.95996398,
     * 12, 50, 8, 40) and runs the update. If events A is 60 with size 50, only the error message
     * appears, and es and the stored value stay as they were.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        if (guiChecker.getRole(eventsAField).getIntegerValue() <= guiChecker.getRole(sampleSizeAField).getIntegerValue() && guiChecker.getRole(eventsBField).getIntegerValue() <= guiChecker.getRole(sampleSizeBField).getIntegerValue()) {
            // The argument order is the fixed constant 1.95996398, then events A, size A, events
            // B, size B; swapping two of these would silently change the stored groups.
            es = new BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup(1.95996398, guiChecker.getRole(eventsAField).getIntegerValue(), guiChecker.getRole(sampleSizeAField).getIntegerValue(), guiChecker.getRole(eventsBField).getIntegerValue(), guiChecker.getRole(sampleSizeBField).getIntegerValue());
            // The update goes through the application's action handler as an
            // UpdateEffectsizeValueAA carrying the new effect size and this panel's outcome
            // branch, instead of writing the value directly.
            applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
        } else {
            // The message text comes from the bundle key SampleSize.eventTooHigher.text.
            TuliTuliTools.whatAnError(NbBundle.getMessage(BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel.class, "SampleSize.eventTooHigher.text"));
        }
    }

    /**
     * Every key release reports the change to the checker, and validate then runs again on the
     * panel.
     */
    private void sampleSizeBFieldKeyReleased(KeyEvent evt) {
        guiChecker.fieldChange(sampleSizeBField);
        validate();
    }

    /**
     * On focus loss the checker both checks and fixes this single field, which is stricter than
     * the per-keystroke fieldChange call.
     */
    private void sampleSizeBFieldFocusLost(FocusEvent evt) {
        guiChecker.checkAndFixField(sampleSizeBField);
        validate();
    }

    /**
     * Not followed by validate, unlike the field handlers.
     */
    private void saveButtonMouseMoved(MouseEvent evt) {
        guiChecker.checkAndFix();
    }

    /**
     * Selecting all text on focus depends on a global setting, so with the option off the caret
     * keeps its usual position.
     */
    private void sampleSizeBFieldFocusGained(FocusEvent evt) {
        if(TuliTuliTools.isAutoSelectContentFieldEnabled())
            sampleSizeBField.selectAll();
    }
    // Variables declaration - do not modify
    private javax.swing.JLabel event2Label;
    /**
     * These fields are assigned only in initComponents. The four text fields also serve as keys
     * when looking up roles through guiChecker.getRole.
     */
    private javax.swing.JLabel eventLabel;
    private javax.swing.JTextField eventsAField;
    private javax.swing.JTextField eventsBField;
    private javax.swing.JLabel groupALabel;
    private javax.swing.JLabel groupBLabel;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JTextField sampleSizeAField;
    private javax.swing.JTextField sampleSizeBField;
    private javax.swing.JButton saveButton;
    // End of variables declaration
}
