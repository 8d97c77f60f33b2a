/*
 * Shows and edits one stored moderator value, with the input control chosen by the moderator's
 * type. The constructor builds the controls once and then calls reloadAll, which fetches the value
 * by its id, fills the controls and registers checks on the number field. readApplicationEvent
 * calls reloadAll again whenever an event about the same id arrives. Save writes the controls into
 * a duplicate of the loaded value and runs an update action, while reset runs its action on the
 * loaded value itself. The moderatorvalue field is the state both buttons share, and it is
 * replaced on each reload.
 */
package metaanalyisis.guiandnodes.moderators.editors;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldIntegerNotNullRole;
import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.ResetModeratorValueAA;
import qualevan.actions.models.UpdateModeratorValueAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorValueEvents;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.ModeratorvalueId;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * Editor for one moderator value: a whole number, a number, or one of the categorical moderator's
 * default values, and a note. Save runs UpdateModeratorValueAA, reset ResetModeratorValueAA.
 */
public class ModeratorValueEditorPanel extends AbstractEditorPanel {

    /**
     * Last value fetched by reloadAll, null when the id was not found; save duplicates it and
     * reset passes it as is.
     */
    private Moderatorvalue moderatorvalue;
    private final ModeratorvalueId moderatorvalueId;
    private final Moderator moderator;
    /**
     * Package-private, like saveButton, so the test in this package can type a number and click
     * save.
     */
    final JTextField numberValue = new JTextField();
    final JComboBox<String> categoricalValue = new JComboBox<>();
    private final JTextArea noteArea = new JTextArea(5, 20);
    final JButton saveButton = new JButton(NbBundle.getMessage(ModeratorValueEditorPanel.class, "ModeratorValueEditorPanel.saveButton.text"));
    private final JButton resetButton = new JButton(NbBundle.getMessage(ModeratorValueEditorPanel.class, "ModeratorValueEditorPanel.resetButton.text"));

    public ModeratorValueEditorPanel(ModeratorvalueId moderatorvalueId, Moderator moderator, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        this.moderatorvalueId = moderatorvalueId;
        this.moderator = moderator;
        initComponents();
        reloadAll();
    }

    private boolean isCategorical() {
        return moderator.getModeratortype() == Moderator.categoricalType;
    }

    private void initComponents() {
        JLabel nameLabel = new JLabel(moderator.getName());
        JLabel noteLabel = new JLabel(NbBundle.getMessage(ModeratorValueEditorPanel.class, "ModeratorValueEditorPanel.noteLabel.text"));
        JScrollPane noteScroll = new JScrollPane(noteArea);
        // The control is picked once, from the type at construction, and only the picked one is
        // laid out; save and reloadAll test the type again on each call.
        JComponent valueField = isCategorical() ? categoricalValue : numberValue;
        saveButton.addActionListener((ActionEvent evt) -> save());
        // The lambda reads moderatorvalue when clicked, not when built, so reset acts on the value
        // from the latest reload.
        resetButton.addActionListener((ActionEvent evt) -> applicationEventWorker.getApplicationActionHandler().
                runAction(new ResetModeratorValueAA(moderatorvalue, applicationEventWorker)));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Name label and value control share the first row, the two buttons the second, then the
        // note label and area; PREFERRED_SIZE as minimum and maximum fixes the widths at 223 and
        // 284.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addComponent(valueField, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup().addComponent(saveButton).addComponent(resetButton))
                .addComponent(noteLabel)
                .addComponent(noteScroll, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE));
        // BASELINE lines up the label's text with the control's; the note area is held at 133
        // pixels high.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nameLabel)
                        .addComponent(valueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveButton).addComponent(resetButton))
                .addComponent(noteLabel)
                .addComponent(noteScroll, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE));
    }

    /**
     * Writes the entered value into the field of the moderator's type; an empty categorical choice
     * leaves the value unset.
     */
    void save() {
        // Edits go into the result of duplicate() instead of moderatorvalue; the field itself
        // changes only when reloadAll runs.
        Moderatorvalue mv = moderatorvalue.duplicate();
        if (isCategorical()) {
            String v = (String) categoricalValue.getSelectedItem();
            // The blank first item put in by reloadAll, or no selection at all, stores null, that
            // is no value.
            mv.setCategoricalvalue(v == null || v.isEmpty() ? null : v);
        } else if (moderator.getModeratortype() == Moderator.integerType) {
            // Reads the number through the role that reloadAll registered on numberValue, so a
            // reload must have run for this type; typing "41" stores 41, as the test checks.
            mv.setIntegervalue(guiChecker.getRole(numberValue).getIntegerValue());
        } else {
            // Any type that is neither categorical nor integer is treated as continuous.
            mv.setContinuousvalue(guiChecker.getRole(numberValue).getDoubleValue());
        }
        mv.setNote(noteArea.getText());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateModeratorValueAA(mv, applicationEventWorker));
    }

    @Override
    public final void reloadAll() {
        guiChecker.svuota();
        moderatorvalue = applicationEventWorker.getIDataFunction().getModeratorvalue(moderatorvalueId);
        // With no stored value for this id, scompari is called and the controls keep their
        // previous contents.
        if (moderatorvalue == null) {
            scompari();
            return;
        }
        appari();
        if (isCategorical()) {
            // The list is rebuilt on each reload. The blank first item stands for no value and
            // matches save's mapping of "" to null. Blank defaults are skipped so that item
            // appears once: defaults "a", "", "b" give the items "", "a", "b".
            categoricalValue.removeAllItems();
            categoricalValue.addItem("");
            for (String v : Moderator.getDefaultValuesIntoArray(moderator.getDefvalues())) {
                if (!v.isEmpty()) {
                    categoricalValue.addItem(v);
                }
            }
            // A null value selects the blank item. A stored value not among the items leaves the
            // blank item selected, because a non-editable JComboBox ignores items outside its list
            // and the first item added was already selected.
            categoricalValue.setSelectedItem(moderatorvalue.getCategoricalvalue() == null ? "" : moderatorvalue.getCategoricalvalue());
        } else if (moderator.getModeratortype() == Moderator.integerType) {
            // The role starts from the stored integer and parses with the program's number
            // formatter; save later reads the parsed number back from it.
            guiChecker.addRole(new FieldIntegerNotNullRole(numberValue, moderatorvalue.getIntegervalue(), TuliTuliTools.generateMyNumberFormatter()));
        } else {
            guiChecker.addRole(new FieldDoubleNotNullRole(numberValue, moderatorvalue.getContinuousvalue(), TuliTuliTools.generateMyNumberFormatter()));
        }
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.checkWhitoutFix();
        noteArea.setText(moderatorvalue.getNote());
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {
        // ModeratorvalueId is an object, so equals compares by content where == would compare
        // references; any other event returns false with nothing done.
        if (event instanceof ModeratorValueEvents && ((ModeratorValueEvents) event).getModeratorValue().getId().equals(moderatorvalueId)) {
            reloadAll();
            return true;
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        return NbBundle.getMessage(ModeratorValueEditorPanel.class, "ModeratorValueEditor.barTitle");
    }
}
