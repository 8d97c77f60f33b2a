/*
 * Editor panel for one moderator. The constructor builds the components first and then calls
 * reloadAll, which fetches the moderator by id and fills the fields. It also hides the
 * default-value list and its buttons unless the type is categorical. The panel never writes data
 * itself: Save sends a duplicate with the edited name, description and note through
 * UpdateModeratorAA, and the add, change and delete buttons each run their own action at once.
 * readApplicationEvent reloads everything on any moderator event for the same id, so after an
 * action completes, the panel shows the stored state again.
 */
package metaanalyisis.guiandnodes.moderators.editors;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import qualevan.actions.models.AddCategoricalDefaultValueModeratorAA;
import qualevan.actions.models.ChangeCategoricalDefaultValueModeratorAA;
import qualevan.actions.models.DeleteCategoricalDefaultValueModeratorAA;
import qualevan.actions.models.UpdateModeratorAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorEvents;
import qualevan.core.persistence.Moderator;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * Editor for one moderator, looked up by moderatorId: name, description and note (saved by
 * UpdateModeratorAA) and, for a categorical moderator, its default values, each added, changed or
 * deleted at once by its own action.
 */
public class ModeratorEditorPanel extends AbstractEditorPanel {

    /**
     * Replaced on every reload. It is null when the id is not found. The list actions pass this
     * object, so they act on the last loaded copy.
     */
    private Moderator moderator;
    private final int moderatorId;
    private final JLabel typeLabel = new JLabel();
    /**
     * Package-private, so code in the same package can set the text directly.
     */
    final JTextField nameValue = new JTextField();
    private final JTextField descriptionValue = new JTextField();
    private final JTextArea noteArea = new JTextArea(5, 20);
    private final JList<String> defaultValues = new JList<>();
    final JButton saveButton = new JButton(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.saveButton.text"));
    private final JButton addButton = new JButton(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.addButton.text"));
    private final JButton changeButton = new JButton(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.changeButton.text"));
    private final JButton deleteButton = new JButton(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.deleteButton.text"));
    /**
     * Set in initComponents. reloadAll toggles its visibility, so initComponents must run first.
     */
    private JScrollPane valuesScroll;

    public ModeratorEditorPanel(int moderatorId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        this.moderatorId = moderatorId;
        // This order is required: reloadAll touches valuesScroll, which stays null until
        // initComponents has run.
        initComponents();
        reloadAll();
    }

    private void initComponents() {
        JLabel nameLabel = new JLabel(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.nameLabel.text"));
        JLabel descriptionLabel = new JLabel(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.descriptionLabel.text"));
        JLabel noteLabel = new JLabel(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.noteLabel.text"));
        JScrollPane noteScroll = new JScrollPane(noteArea);
        valuesScroll = new JScrollPane(defaultValues);
        valuesScroll.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.defaultValues.text")));
        saveButton.addActionListener((ActionEvent evt) -> save());
        addButton.addActionListener((ActionEvent evt) -> {
            // "" opens an empty prompt. null, from cancel or blank input, skips the action.
            String v = askValue("");
            if (v != null) {
                applicationEventWorker.getApplicationActionHandler().runAction(new AddCategoricalDefaultValueModeratorAA(moderator, applicationEventWorker, v));
            }
        });
        changeButton.addActionListener((ActionEvent evt) -> {
            // Without a selection no dialog opens. The old text is passed so the action knows
            // which entry to replace.
            String old = defaultValues.getSelectedValue();
            String v = old == null ? null : askValue(old);
            if (v != null) {
                applicationEventWorker.getApplicationActionHandler().runAction(new ChangeCategoricalDefaultValueModeratorAA(moderator, applicationEventWorker, old, v));
            }
        });
        deleteButton.addActionListener((ActionEvent evt) -> {
            // Deletes the selected value at once, with no confirmation.
            if (defaultValues.getSelectedValue() != null) {
                applicationEventWorker.getApplicationActionHandler().runAction(new DeleteCategoricalDefaultValueModeratorAA(moderator, applicationEventWorker, defaultValues.getSelectedValue()));
            }
        });

        // Two-column rows of labels beside 223-wide fields, then the save button, then the note
        // (284 by 100). The last row is the 150-high default-value list beside a column of its
        // three buttons. The vertical group mirrors the same rows.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(typeLabel)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup().addComponent(nameLabel).addComponent(descriptionLabel))
                        .addGroup(layout.createParallelGroup()
                                .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                                .addComponent(descriptionValue, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)))
                .addComponent(saveButton)
                .addComponent(noteLabel)
                .addComponent(noteScroll, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(valuesScroll, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup().addComponent(addButton).addComponent(changeButton).addComponent(deleteButton))));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(typeLabel)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nameLabel)
                        .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(descriptionLabel)
                        .addComponent(descriptionValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(saveButton)
                .addComponent(noteLabel)
                .addComponent(noteScroll, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup()
                        .addComponent(valuesScroll, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup().addComponent(addButton).addComponent(changeButton).addComponent(deleteButton))));
    }

    /**
     * Example: "  Lab " gives "Lab". "   " gives null, the same as cancel.
     */
    private String askValue(String old) {
        String v = JOptionPane.showInputDialog(this, NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.askValue"), old);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    private void save() {
        // Works on a duplicate, so the loaded object stays as stored until an event reloads it.
        // Type and default values are carried over unchanged.
        Moderator m = moderator.duplicate();
        m.setName(nameValue.getText());
        m.setDescription(descriptionValue.getText());
        m.setNote(noteArea.getText());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateModeratorAA(m, applicationEventWorker));
    }

    @Override
    public final void reloadAll() {
        guiChecker.svuota();
        // Reads the stored moderator again, instead of taking the data carried by the event.
        moderator = applicationEventWorker.getIDataFunction().getModerator(moderatorId);
        if (moderator == null) {
            scompari();
            return;
        }
        appari();
        // Any type that is neither categorical nor integer is labelled continuous. Example:
        // integerType reads the key "ModeratorEditorPanel.type.integer".
        String type = moderator.getModeratortype() == Moderator.categoricalType ? "categorical"
                : moderator.getModeratortype() == Moderator.integerType ? "integer" : "continuous";
        typeLabel.setText(NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditorPanel.type." + type));
        // The role and the eligible save button are registered before checkWhitoutFix runs the
        // check.
        guiChecker.addRole(new StringNotNullRole(nameValue, moderator.getName()));
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.checkWhitoutFix();
        descriptionValue.setText(moderator.getDescription());
        noteArea.setText(moderator.getNote());
        boolean categorical = moderator.getModeratortype() == Moderator.categoricalType;
        // An empty string is turned into null before getDefaultValuesIntoArray, so "" and null are
        // handed over the same way.
        defaultValues.setListData(Moderator.getDefaultValuesIntoArray("".equals(moderator.getDefvalues()) ? null : moderator.getDefvalues()));
        // The list is filled for every type but is shown only for categorical moderators, together
        // with its buttons.
        valuesScroll.setVisible(categorical);
        addButton.setVisible(categorical);
        changeButton.setVisible(categorical);
        deleteButton.setVisible(categorical);
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {
        // Other moderators' events are ignored and return false. If the moderator is no longer
        // found, reloadAll takes its null branch.
        if (event instanceof ModeratorEvents && ((ModeratorEvents) event).getModerator().getId() == moderatorId) {
            reloadAll();
            return true;
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        // A fixed title from the bundle. It does not include the moderator's name.
        return NbBundle.getMessage(ModeratorEditorPanel.class, "ModeratorEditor.barTitle");
    }
}
