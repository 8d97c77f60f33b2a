/*
 * Edits one Subgroup record, found by id, through a name field and a note area. reloadAll fetches
 * the record. When it exists, reloadAll registers a StringNotNullRole for the name field with the
 * GuiChecker and fills the note directly; a missing record takes the scompari branch. Each key
 * release in the name field reports a change to the checker. The save button writes the name and
 * note back into the held Subgroup and runs UpdateSubgroupAA. readApplicationEvent reloads only
 * for SubgroupEvents carrying the same id.
 */
package qualevan.guiandnodes.variables.editors;

import java.awt.Cursor;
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
import javax.swing.Timer;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import qualevan.actions.models.UpdateSubgroupAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.SubgroupEvents;
import qualevan.core.persistence.Subgroup;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * Follows the same load, check and save cycle as the outcome editor, with two edited properties
 * instead of six.
 */
public class SubgroupEditorPanel extends AbstractEditorPanel {

    private Subgroup subgroup;
    private boolean saveButtonActive = false;
    /**
     * Fixed at construction. It is used both for fetching the record and for matching incoming
     * events.
     */
    private final int subgroupId;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JLabel nameLabel;
    private JTextField nameValue;
    private JTextArea noteArea;
    private JButton saveButton;

    /**
     * The widgets must exist before reloadAll registers nameValue with the checker, and subgroupId
     * must be set before reloadAll fetches by it.
     */
    public SubgroupEditorPanel(int subgroupId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        initComponents();
        this.subgroupId = subgroupId;
        reloadAll();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        nameLabel = new JLabel();
        nameValue = new JTextField();
        saveButton = new JButton();
        jScrollPane1 = new JScrollPane();
        noteArea = new JTextArea();
        jLabel1 = new JLabel();

        nameLabel.setText(NbBundle.getMessage(SubgroupEditorPanel.class, "SubgroupEditorPanel.nameLabel.text")); // NOI18N

        nameValue.setText(NbBundle.getMessage(SubgroupEditorPanel.class, "SubgroupEditorPanel.nameValue.text")); // NOI18N
        // Every key release in the name field is reported to the checker. This is the only checker
        // trigger in this panel besides reloadAll itself.
        nameValue.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nameValueKeyReleased(evt);
            }
        });

        saveButton.setText(NbBundle.getMessage(SubgroupEditorPanel.class, "SubgroupEditorPanel.saveButton.text")); // NOI18N
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        noteArea.setColumns(20);
        noteArea.setRows(5);
        jScrollPane1.setViewportView(noteArea);

        jLabel1.setText(NbBundle.getMessage(SubgroupEditorPanel.class, "SubgroupEditorPanel.jLabel1.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // jScrollPane1, jLabel1 and the name/save block share one non-resizable trailing column.
        // The save button is right-aligned under the 223-pixel name field, and 38 pixels of gap
        // are kept at the right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jLabel1, GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(saveButton)
                .addGroup(layout.createSequentialGroup()
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)))
                .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING))
                .addContainerGap(38, Short.MAX_VALUE)));
        // From top to bottom: the name row, an 18-pixel gap, the save button, a 19-pixel gap,
        // jLabel1, then the note pane fixed at 133 pixels high.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(saveButton)
                .addGap(19, 19, 19)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(60, Short.MAX_VALUE)));
    }// </editor-fold>

    /**
     * Assumes reloadAll loaded a non-null subgroup. Only the name and note are copied into the
     * held object before it is passed to UpdateSubgroupAA.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        subgroup.setName(nameValue.getText());
        subgroup.setNote(noteArea.getText());

        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateSubgroupAA(subgroup, applicationEventWorker));
        // javax.swing.Timer fires on the event dispatch thread, so the default cursor returns
        // there TuliTuliTools.waitngTime milliseconds after the action is handed off.
        Timer cursorTimer = new Timer(TuliTuliTools.waitngTime, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
        cursorTimer.setRepeats(false);
        cursorTimer.start();
    }

    /**
     * After each change report, validate re-lays out the panel.
     */
    private void nameValueKeyReleased(KeyEvent evt) {
        guiChecker.fieldChange(nameValue);
        validate();
    }

    @Override
    public final void reloadAll() {
        guiChecker.svuota();
        subgroup = applicationEventWorker.getIDataFunction().getSubgroup(subgroupId);
        if (subgroup == null) {
            scompari();
        } else {
            appari();
            guiChecker.addRole(new StringNotNullRole(nameValue, subgroup.getName()));
            guiChecker.checkWhitoutFix();
            noteArea.setText(subgroup.getNote());
        }
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {

        // Returns true, after reloading, only when a SubgroupEvents carries this panel's id. Every
        // other event returns false.
        if (event instanceof SubgroupEvents) {
            if (((SubgroupEvents) event).getSubgroup().getId() == subgroupId) {
                reloadAll();
                return true;
            }
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        return NbBundle.getMessage(SubgroupEditorPanel.class, "SubgroupEditor.barTitle");
    }
}
