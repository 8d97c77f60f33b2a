/*
 * Edits the name and note of one comparison, which is identified by id rather than held as a fixed
 * object. reloadAll looks the comparison up again through the manager's data functions and refills
 * the panel, and readApplicationEvent calls it for any ComparisonEvents about that id. Saving
 * copies the fields into the loaded comparison, runs UpdateComparisonAA through the action
 * handler, and shows a wait cursor for a fixed delay.
 */
package qualevan.guiandnodes.variables.editors;

import java.awt.Cursor;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import qualevan.actions.models.UpdateComparisonAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ComparisonEvents;
import qualevan.core.persistence.Comparison;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

public class ComparisonEditorPanel extends AbstractEditorPanel {

    /**
     * Fixed at construction; used both for the lookup in reloadAll and to filter incoming events.
     */
    private int comparisonId;
    /**
     * The comparison from the latest reloadAll, replaced on each reload and null when the lookup
     * found nothing; saving writes into this same object.
     */
    private Comparison comparison;

    public ComparisonEditorPanel(int comparisonId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        this.comparisonId = comparisonId;
        // initComponents must run before reloadAll, which writes into nameValue and noteArea and
        // would find them null otherwise.
        initComponents();
        reloadAll();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        nameLabel = new javax.swing.JLabel();
        nameValue = new javax.swing.JTextField();
        saveButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        noteArea = new javax.swing.JTextArea();

        nameLabel.setText(org.openide.util.NbBundle.getMessage(ComparisonEditorPanel.class, "ComparisonEditorPanel.nameLabel.text")); // NOI18N

        nameValue.setText(org.openide.util.NbBundle.getMessage(ComparisonEditorPanel.class, "ComparisonEditorPanel.nameValue.text")); // NOI18N

        saveButton.setText(org.openide.util.NbBundle.getMessage(ComparisonEditorPanel.class, "ComparisonEditorPanel.saveButton.text")); // NOI18N
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(ComparisonEditorPanel.class, "ComparisonEditorPanel.jLabel1.text")); // NOI18N

        noteArea.setColumns(20);
        noteArea.setRows(5);
        jScrollPane1.setViewportView(noteArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the save button is right-aligned with the end of the name row (a 55-pixel
        // label plus a 223-pixel field), and the note scroll pane spans that same column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(saveButton)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nameValue, javax.swing.GroupLayout.PREFERRED_SIZE, 223, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addComponent(jScrollPane1))
                    .addComponent(jLabel1))
                .addContainerGap(38, Short.MAX_VALUE))
        );
        // Vertically, the save button starts 46 pixels down, beside the baseline-aligned name row,
        // and the note area below is fixed at 133 pixels tall.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(46, 46, 46)
                        .addComponent(saveButton))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(nameLabel)
                        .addComponent(nameValue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(19, 19, 19)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(47, 47, 47))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The edits go straight into the loaded Comparison object before the action runs, so
        // UpdateComparisonAA receives the new name and note on that same instance.
        comparison.setName(nameValue.getText());
        comparison.setNote(noteArea.getText());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateComparisonAA(comparison, applicationEventWorker));
        // Keeps the wait cursor up for TuliTuliTools.waitngTime milliseconds, then a one-shot
        // timer restores the default cursor.
        javax.swing.Timer cursorTimer = new javax.swing.Timer(TuliTuliTools.waitngTime, new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
        cursorTimer.setRepeats(false);
        cursorTimer.start();
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * Because reloadAll is final, the call from the constructor cannot reach a subclass override.
     * Each reload starts with guiChecker.svuota() and repeats the lookup by comparisonId, so the
     * panel shows what the lookup returns now rather than an earlier copy.
     */
    public final void reloadAll() {
        guiChecker.svuota();
        comparison = applicationEventWorker.getIDataFunction().getComparison(comparisonId);
        if (comparison == null) {
            // With no comparison for this id, the panel calls scompari() and leaves its fields
            // untouched.
            scompari();
        } else {
            appari();
            // The name field is not filled directly here; nameValue and the current name are
            // handed to a StringNotNullRole, and checkWhitoutFix runs once the role is registered.
            guiChecker.addRole(new StringNotNullRole(nameValue, comparison.getName()));
            guiChecker.checkWhitoutFix();
            noteArea.setText(comparison.getNote());
        }
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {
        // The instanceof test comes first, so the cast only runs on ComparisonEvents. For a panel
        // with comparisonId 7, an event about comparison 7 reloads the panel and returns true,
        // while one about comparison 8 returns false and leaves the panel as is.
        if (event instanceof ComparisonEvents
                && (((ComparisonEvents) event).getComparison().getId() == comparisonId)) {
            reloadAll();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getBarTitle() {
        // The title comes from the bundle key ComparisonEditor.barTitle, not from the
        // ComparisonEditorPanel prefix used for the widgets.
        return NbBundle.getMessage(ComparisonEditorPanel.class, "ComparisonEditor.barTitle");
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameValue;
    private javax.swing.JTextArea noteArea;
    private javax.swing.JButton saveButton;
    // End of variables declaration//GEN-END:variables
}
