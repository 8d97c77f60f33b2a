/*
 * A form for the backup directory and the automatic-backup switch, kept as the string preferences
 * backupDir and automaticBackup in NbPreferences.root. Its controller calls load to fill the form,
 * store to write it back and valid to check it. Every user edit is reported through
 * controller.changed, so the options dialog knows that something is pending.
 */
package qualevan.util.backup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

final class BackupPanel extends JPanel {

    /**
     * Receives changed on every user edit.
     */
    private final BackupOptionsPanelController controller;
    private JLabel jLabel1;
    private JTextField backupDirField;
    private JButton browseButton;
    private JCheckBox automaticBackupCheckBox;

    BackupPanel(BackupOptionsPanelController controller) {
        this.controller = controller;
        initComponents();
    }

    private void initComponents() {
        this.jLabel1 = new JLabel();
        this.backupDirField = new JTextField();
        this.browseButton = new JButton();
        this.automaticBackupCheckBox = new JCheckBox();
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(BackupPanel.class, "BackupPanel.jLabel1.text")); // NOI18N
        Mnemonics.setLocalizedText(browseButton, NbBundle.getMessage(BackupPanel.class, "BackupPanel.browseButton.text")); // NOI18N
        Mnemonics.setLocalizedText(automaticBackupCheckBox, NbBundle.getMessage(BackupPanel.class, "BackupPanel.automaticBackupCheckBox.text")); // NOI18N
        // Read-only, so the path changes only through the chooser, which is the one place that
        // reports a directory change.
        backupDirField.setEditable(false);
        browseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The chooser starts from the path shown now and accepts directories only.
                JFileChooser fc = new JFileChooser(backupDirField.getText());
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                // Only an approved choice replaces the path and reports a change; cancelling
                // leaves both untouched.
                if (fc.showOpenDialog(BackupPanel.this) == JFileChooser.APPROVE_OPTION) {
                    backupDirField.setText(fc.getSelectedFile().getPath());
                    controller.changed();
                }
            }
        });
        automaticBackupCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Every click counts as a change, even one that returns the box to its stored
                // state.
                controller.changed();
            }
        });
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The directory field starts at 300 pixels and may grow without bound, with the button
        // beside it; the label sits above them and the check box below.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addGroup(layout.createSequentialGroup().addComponent(backupDirField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(browseButton)).addComponent(automaticBackupCheckBox)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(backupDirField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(browseButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(automaticBackupCheckBox).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    void load() {
        // Shows an empty path when nothing has been stored yet.
        backupDirField.setText(NbPreferences.root().get("backupDir", ""));
        // Only the exact string true selects the box, and a missing key reads as false.
        automaticBackupCheckBox.setSelected(NbPreferences.root().get("automaticBackup", "false").equals("true"));
    }

    void store() {
        NbPreferences.root().put("backupDir", backupDirField.getText());
        // Written as the text true or false, which is what load compares against.
        NbPreferences.root().put("automaticBackup", automaticBackupCheckBox.isSelected() ? "true" : "false");
    }

    /**
     * Nothing in the form can be invalid.
     */
    boolean valid() {
        return true;
    }
}
