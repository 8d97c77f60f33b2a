/*
 * Collects a new study's name, year and type in a frame the caller supplies and passes them on as
 * one action. Validation lives in a GuiChecker whose roles are set up in the constructor before
 * the layout is built. The same frame is disposed both by OK and by Cancel.
 */
package qualevan.guiandnodes.studies.editors;

import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldIntegerNotNullRole;
import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import qualevan.actions.models.DefineStudyAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderator;

import org.openide.util.NbBundle;

/**
 * Form for a new study of a topic: name, publication year and publication type (the default values
 * of the topic's publication-type moderator). OK runs DefineStudyAA and closes the frame; OK stays
 * disabled while the name is blank or the year is not a whole number.
 */
public class CreateNewStudyPanel extends JPanel {

    private final long topicId;
    private final IApplicationManager applicationEventWorker;
    private final JFrame frame;
    /**
     * Holds the two validation roles and the OK button they enable.
     */
    private final GuiChecker guiChecker = new GuiChecker(TuliTuliTools.isAutoSelectContentFieldEnabled());
    /**
     * Package-private so code in the same package can reach the inputs.
     */
    final JTextField nameValue = new JTextField();
    final JTextField yearValue = new JTextField();
    final JComboBox<String> typeValue = new JComboBox<>();
    final JButton okButton = new JButton(NbBundle.getMessage(CreateNewStudyPanel.class, "CreateNewStudyPanel.okButton.text"));

    public CreateNewStudyPanel(long topicId, IApplicationManager applicationEventWorker, JFrame frame) {
        this.topicId = topicId;
        this.applicationEventWorker = applicationEventWorker;
        this.frame = frame;
        frame.setTitle(NbBundle.getMessage(CreateNewStudyPanel.class, "CreateNewStudyPanel.title"));
        // Null when the topic has no publication-type moderator; the combo then stays empty, and
        // OK sends a null type because getSelectedItem of an empty combo is null.
        Moderator type = applicationEventWorker.getIDataFunction().getSystemModerator(topicId, Moderator.publicationTypeSystemLevel);
        if (type != null) {
            for (String v : Moderator.getDefaultValuesIntoArray(type.getDefvalues())) {
                typeValue.addItem(v);
            }
        }
        // Starts from an empty string, so OK stays disabled until a name is typed.
        guiChecker.addRole(new StringNotNullRole(nameValue, ""));
        // The year field starts at the current year of the default calendar, so a fresh form fails
        // only on the name.
        guiChecker.addRole(new FieldIntegerNotNullRole(yearValue, Calendar.getInstance().get(Calendar.YEAR), TuliTuliTools.generateMyNumberFormatter()));
        guiChecker.getEligibleObjects().add(okButton);
        // The check runs before initComponents; the inputs already exist as final field
        // initializers, so only the layout comes later.
        guiChecker.checkWhitoutFix();
        initComponents();
    }

    private void initComponents() {
        JLabel nameLabel = new JLabel(NbBundle.getMessage(CreateNewStudyPanel.class, "CreateNewStudyPanel.nameLabel.text"));
        JLabel yearLabel = new JLabel(NbBundle.getMessage(CreateNewStudyPanel.class, "CreateNewStudyPanel.yearLabel.text"));
        JLabel typeLabel = new JLabel(NbBundle.getMessage(CreateNewStudyPanel.class, "CreateNewStudyPanel.typeLabel.text"));
        JButton cancelButton = new JButton(NbBundle.getMessage(CreateNewStudyPanel.class, "CreateNewStudyPanel.cancelButton.text"));
        okButton.addActionListener((ActionEvent evt) -> okButtonActionPerformed());
        // Cancel closes the frame without running any action.
        cancelButton.addActionListener((ActionEvent evt) -> frame.dispose());

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Two columns, labels then inputs, with OK and Cancel side by side under the inputs.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup().addComponent(nameLabel).addComponent(yearLabel).addComponent(typeLabel))
                .addGroup(layout.createParallelGroup()
                        .addComponent(nameValue).addComponent(yearValue).addComponent(typeValue)
                        .addGroup(layout.createSequentialGroup().addComponent(okButton).addComponent(cancelButton))));
        // One baseline-aligned row per label and input; inputs keep their preferred height.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nameLabel).addComponent(nameValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(yearLabel).addComponent(yearValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(typeLabel).addComponent(typeValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(okButton).addComponent(cancelButton)));
    }

    private void okButtonActionPerformed() {
        // The name is trimmed, so "  Trial A  " is sent as "Trial A"; the year comes from the
        // role's integer value, not the raw text.
        applicationEventWorker.getApplicationActionHandler().runAction(new DefineStudyAA(nameValue.getText().trim(),
                guiChecker.getRole(yearValue).getIntegerValue(), (String) typeValue.getSelectedItem(), topicId, applicationEventWorker));
        // Runs after runAction returns, so the frame closes only once the action has been handed
        // to the handler.
        frame.dispose();
    }
}
