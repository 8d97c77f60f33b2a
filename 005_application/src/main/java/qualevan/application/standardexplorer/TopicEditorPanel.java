/*
 * Edits the name and note of one topic picked by id. The constructor builds the Swing form, then
 * reloadAll fetches the topic from the data functions and refills the fields and the GuiChecker
 * rules. The save button copies the field text into the fetched Topic and runs UpdateTopicAA
 * through the application action handler. readApplicationEvent then reacts to topic events:
 * opening or deleting any topic calls scompari, and an update to this same topic reloads the form.
 */
package qualevan.application.standardexplorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import qualevan.actions.models.UpdateTopicAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TopicDeletedEvent;
import qualevan.core.functionsapi.events.TopicEvents;
import qualevan.core.functionsapi.events.TopicOpenedEvent;
import qualevan.core.functionsapi.events.TopicUpdatedEvent;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * Pannello in cui si può modificare un topic
 */
public class TopicEditorPanel extends AbstractEditorPanel {

    private Topic topic;
    /**
     * Fixed for the life of the panel; every reloadAll fetches a fresh Topic by this id.
     */
    private final long topicId;

    public TopicEditorPanel(long topicId, IApplicationManager applicationEventWorker, GuiChecker myChecker) {
        super(applicationEventWorker, myChecker);

        // initComponents must run before reloadAll, which writes into the fields it creates, and
        // topicId must be assigned before reloadAll reads it.
        initComponents();
        this.topicId = topicId;
        reloadAll();
    }

    private void initComponents() {
        nameLabel = new JLabel();
        nameValue = new JTextField();
        saveButton = new JButton();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        noteArea = new JTextArea();
        nameLabel.setText(NbBundle.getMessage(TopicEditorPanel.class, "TopicEditorPanel.nameLabel.text_1")); // NOI18N
        nameValue.setText(NbBundle.getMessage(TopicEditorPanel.class, "TopicEditorPanel.nameValue.text_1")); // NOI18N
        nameValue.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                nameValueKeyReleased(evt);
            }
        });
        saveButton.setText(NbBundle.getMessage(TopicEditorPanel.class, "TopicEditorPanel.saveButton.text")); // NOI18N
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        jLabel1.setText(NbBundle.getMessage(TopicEditorPanel.class, "TopicEditorPanel.jLabel1.text")); // NOI18N
        noteArea.setColumns(20);
        noteArea.setLineWrap(true);
        noteArea.setRows(5);
        jScrollPane1.setViewportView(noteArea);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The name label is fixed at 58 pixels and the name field at 200, with 18-pixel gaps; the
        // note scroll pane is fixed at 120 pixels high.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(jScrollPane1).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(saveButton).addGroup(layout.createSequentialGroup().addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(nameValue, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))).addComponent(jLabel1))).addContainerGap(59, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nameLabel).addComponent(nameValue, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addComponent(saveButton).addGap(18, 18, 18).addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addContainerGap(40, Short.MAX_VALUE)));
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        this.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // The edits are written straight into the held Topic object, which is then handed to the
        // action.
        topic.setName(nameValue.getText());
        topic.setNote(noteArea.getText());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateTopicAA(topic, applicationEventWorker));
        // The wait cursor stays for TuliTuliTools.waitngTime milliseconds, then a one-shot
        // timer restores the default cursor.
        javax.swing.Timer cursorTimer = new javax.swing.Timer(TuliTuliTools.waitngTime, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            }
        });
        // Without setRepeats(false) the timer would keep firing every waitngTime milliseconds
        // instead of resetting the cursor once.
        cursorTimer.setRepeats(false);
        cursorTimer.start();
    }

    private void nameValueKeyReleased(KeyEvent evt) {
        // Each key release reports the name field to guiChecker, whose rules reloadAll set up;
        // validate() then lays the panel out again.
        guiChecker.fieldChange(nameValue);
        validate();
    }
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel nameLabel;
    private JTextField nameValue;
    private JTextArea noteArea;
    private JButton saveButton;

    @Override
    public final void reloadAll() {
        topic = applicationEventWorker.getIDataFunction().getTopic(topicId);
        // guiChecker.svuota() runs first, before the save button and the name role are registered
        // again on each reload.
        guiChecker.svuota();
        noteArea.setText(topic.getNote());
        guiChecker.getEligibleObjects().add(saveButton);
        // The role receives the topic's stored name before the field text is set to that name.
        guiChecker.addRole(new StringNotNullRole(nameValue, topic.getName()));
        nameValue.setText(topic.getName());
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent applicationEvent) {
        if (applicationEvent instanceof TopicEvents) {
            // Opening or deleting any topic hides the panel, even when the event concerns a
            // different topic than the one shown.
            if (applicationEvent instanceof TopicOpenedEvent || applicationEvent instanceof TopicDeletedEvent) {
                scompari();
            } else if (((TopicEvents) applicationEvent).getTopic().getId() == topic.getId()) {
                if (applicationEvent instanceof TopicUpdatedEvent) {
                    reloadAll();
                }
            }
            // True is returned for every TopicEvents, including ignored updates to other topics;
            // every other event gives false.
            return true;
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        // The title comes from the bundle and does not depend on which topic is shown.
        return NbBundle.getMessage(TopicEditorPanel.class, "TopicEditorPanel.barTitle");
    }
}
