/*
 * Edits a study's name and note and sends the changed Study to the action handler through
 * UpdateStudyAA. reloadAll is the one place that fetches the study and rebuilds the name role; it
 * runs from the constructor and from readApplicationEvent. The save handler writes into the object
 * the last reload fetched, so reload and save share the study field.
 */
package qualevan.guiandnodes.studies.editors;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import qualevan.actions.models.UpdateStudyAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.StudyEvents;
import qualevan.core.persistence.Study;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * Editor for one Study, looked up by studyId. It re-reads the study on construction and whenever a
 * StudyEvents for the same id arrives.
 */
public class StudyEditorPanel extends AbstractEditorPanel {

    /**
     * Replaced on every reloadAll; null when the last lookup found no study.
     */
    private Study study;
    private final long studyId;
    final JTextField nameValue = new JTextField();
    private final JTextArea noteArea = new JTextArea(5, 20);
    final JButton saveButton = new JButton(NbBundle.getMessage(StudyEditorPanel.class, "StudyEditorPanel.saveButton.text"));

    public StudyEditorPanel(long studyId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        this.studyId = studyId;
        // The components must exist before reloadAll, which adds a role for nameValue and writes
        // noteArea.
        initComponents();
        reloadAll();
    }

    private void initComponents() {
        JLabel nameLabel = new JLabel(NbBundle.getMessage(StudyEditorPanel.class, "StudyEditorPanel.nameLabel.text"));
        JLabel noteLabel = new JLabel(NbBundle.getMessage(StudyEditorPanel.class, "StudyEditorPanel.noteLabel.text"));
        JScrollPane noteScroll = new JScrollPane(noteArea);
        saveButton.addActionListener((ActionEvent evt) -> saveButtonActionPerformed());

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE))
                .addComponent(saveButton)
                .addComponent(noteLabel)
                .addComponent(noteScroll, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nameLabel)
                        .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(saveButton)
                .addComponent(noteLabel)
                .addComponent(noteScroll, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE));
    }

    /**
     * Copies the name and note into the study found by the last reloadAll and hands it to
     * UpdateStudyAA.
     */
    private void saveButtonActionPerformed() {
        // The timer below restores the cursor, not the return from runAction.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Taken as typed, without trimming; study must be non-null, which holds only after a
        // reloadAll that found it.
        study.setName(nameValue.getText());
        study.setNote(noteArea.getText());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateStudyAA(study, applicationEventWorker));
        // A Swing timer's delay is in milliseconds, and its listener runs on the event dispatch
        // thread.
        javax.swing.Timer cursorTimer = new javax.swing.Timer(TuliTuliTools.waitngTime, new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
        // One-shot; without this the timer would fire again every waitngTime milliseconds.
        cursorTimer.setRepeats(false);
        cursorTimer.start();
    }

    /**
     * Final because the constructor calls it; an override in a subclass would run before that
     * subclass's fields are set.
     */
    @Override
    public final void reloadAll() {
        // Called first on both paths, before the lookup.
        guiChecker.svuota();
        study = applicationEventWorker.getIDataFunction().getStudy(studyId);
        if (study == null) {
            // No study has this id: scompari runs, no role is added and study stays null.
            scompari();
        } else {
            appari();
            // The role starts from the stored name, and the save button follows whether the name
            // field is blank.
            guiChecker.addRole(new StringNotNullRole(nameValue, study.getName()));
            guiChecker.getEligibleObjects().add(saveButton);
            guiChecker.checkWhitoutFix();
            noteArea.setText(study.getNote());
        }
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {
        // Only a StudyEvents whose study has this panel's id causes a reload and a true result;
        // any other event returns false.
        if (event instanceof StudyEvents && ((StudyEvents) event).getStudy().getId() == studyId) {
            reloadAll();
            return true;
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        // Bar title comes from the bundle key StudyEditor.barTitle.
        return NbBundle.getMessage(StudyEditorPanel.class, "StudyEditor.barTitle");
    }
}
