/*
 * Edits a stored moderator recode: its name, checked by guiChecker, and its rules as free text.
 * reloadAll fetches the recode by id and turns its serialized machine into text with toText. Save
 * parses that text back with toMachine, serializes the machine into a clone of the recode and runs
 * the update action. The two converters are static and package-private, so the test exercises them
 * without a panel. An event about the same id reloads everything and replaces any text typed but
 * not saved.
 */
package metaanalyisis.guiandnodes.moderators.editors;

import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import formattazione.numeri.MyNumberFormatter;
import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import qualevan.actions.models.UpdateModeratorrecodeAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorrecodeEvents;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;
import qualevan.moderatorrecode.apis.AbstractCategoricalRole;
import qualevan.moderatorrecode.apis.AbstractNumericalRole;
import qualevan.moderatorrecode.apis.IRecodeRole;
import qualevan.moderatorrecode.apis.ModeratorRecodeMachine;
import qualevan.moderatorrecode.apis.NumericalRole;
import qualevan.moderatorrecode.apis.StringRole;

import org.openide.util.NbBundle;

/**
 * Editor for one recode of a moderator: its name and its rules, one a line, "recoded value =
 * values". For a categorical moderator the values are the moderator's values it takes, separated
 * by ";"; for a numerical one it is the lower limit from which the recoded value applies. Save
 * stores the rules as the recode's ModeratorRecodeMachine through UpdateModeratorrecodeAA.
 */
public class ModeratorrecodeEditorPanel extends AbstractEditorPanel {

    /**
     * Last recode fetched by reloadAll; save clones it.
     */
    private Moderatorrecode moderatorrecode;
    /**
     * A primitive long, so the test in readApplicationEvent compares by value.
     */
    private final long moderatorrecodeId;
    private final Moderator moderator;
    private final JTextField nameValue = new JTextField();
    private final JTextArea rulesArea = new JTextArea(10, 30);
    private final JButton saveButton = new JButton(NbBundle.getMessage(ModeratorrecodeEditorPanel.class, "ModeratorrecodeEditorPanel.saveButton.text"));

    public ModeratorrecodeEditorPanel(long moderatorrecodeId, Moderator moderator, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        this.moderatorrecodeId = moderatorrecodeId;
        this.moderator = moderator;
        initComponents();
        reloadAll();
    }

    private boolean isCategorical() {
        return moderator.getModeratortype() == Moderator.categoricalType;
    }

    private void initComponents() {
        JLabel nameLabel = new JLabel(NbBundle.getMessage(ModeratorrecodeEditorPanel.class, "ModeratorrecodeEditorPanel.nameLabel.text"));
        // The label text, with its hint on the rule format, is chosen by the moderator's type at
        // construction.
        JLabel rulesLabel = new JLabel(NbBundle.getMessage(ModeratorrecodeEditorPanel.class,
                isCategorical() ? "ModeratorrecodeEditorPanel.rules.categorical" : "ModeratorrecodeEditorPanel.rules.numerical"));
        JScrollPane rulesScroll = new JScrollPane(rulesArea);
        saveButton.addActionListener((ActionEvent evt) -> save());

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE))
                .addComponent(rulesLabel)
                .addComponent(rulesScroll, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                .addComponent(saveButton));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(nameLabel)
                        .addComponent(nameValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(rulesLabel)
                .addComponent(rulesScroll, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addComponent(saveButton));
    }

    /**
     * Reads the rules text into a machine. Numerical rules are kept in ascending order of their
     * lower limits, since the machine recodes a number by the last rule whose limit it reaches.
     *
     * @throws ParseException for a line without "=" or a lower limit that is not a number
     */
    static ModeratorRecodeMachine toMachine(String text, boolean categorical, MyNumberFormatter formatter) throws ParseException {
        ModeratorRecodeMachine machine = new ModeratorRecodeMachine();
        ArrayList<IRecodeRole> roles = new ArrayList<>();
        // The text comes from a JTextArea, which separates lines with "\n".
        for (String line : text.split("\n")) {
            // Blank lines are skipped, so "a = x\n\nb = y" gives two rules.
            if (line.trim().isEmpty()) {
                continue;
            }
            // The first "=" splits the line and any later ones stay on the right side: "a = b = c"
            // gives the coded value "a" and the values "b = c".
            int eq = line.indexOf('=');
            if (eq < 0) {
                // The message is the offending line, which save shows in its error.
                throw new ParseException(line, 0);
            }
            String coded = line.substring(0, eq).trim();
            String values = line.substring(eq + 1).trim();
            if (categorical) {
                List<String> matched = new ArrayList<>();
                // Values are trimmed and blank ones dropped, so "journal; book;" gives "journal"
                // and "book"; a line with nothing after "=" gives a rule with no values.
                for (String v : values.split(";")) {
                    if (!v.trim().isEmpty()) {
                        matched.add(v.trim());
                    }
                }
                roles.add(new StringRole(coded, matched.toArray(new String[0])));
            } else {
                NumericalRole role = new NumericalRole(coded);
                // The whole right side must be one number in the formatter's locale; "ten" throws
                // ParseException.
                role.setLowerLimit(formatter.parseDouble(values));
                roles.add(role);
            }
        }
        if (!categorical) {
            // Every role in this branch is a NumericalRole whose limit was set above, so the cast
            // holds. In the test, "old = 2000", "recent = 2010.5" and "ancient = 0" sort to 0,
            // 2000, 2010.5, so 1999 gives "ancient", 2011 gives "recent" and -3 matches none.
            roles.sort(Comparator.comparing(r -> ((AbstractNumericalRole) r).getLowerLimit()));
        }
        machine.setRoles(roles);
        return machine;
    }

    /**
     * The rules of a machine as the text toMachine reads.
     */
    static String toText(ModeratorRecodeMachine machine, MyNumberFormatter formatter) {
        StringBuilder sb = new StringBuilder();
        for (IRecodeRole r : machine.getRoles()) {
            // Each rule ends with "\n", so the text ends with one too; "; " joins values that
            // toMachine splits on ";" and trims again.
            sb.append(r.getCodedValue()).append(" = ");
            if (r instanceof AbstractCategoricalRole) {
                sb.append(String.join("; ", ((AbstractCategoricalRole) r).getMatchedValue()));
            } else if (((AbstractNumericalRole) r).getLowerLimit() != null) {
                sb.append(formatter.formatInLang(((AbstractNumericalRole) r).getLowerLimit()));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private void save() {
        ModeratorRecodeMachine machine;
        try {
            // A fresh formatter is made on each call, the same kind toText used in reloadAll.
            machine = toMachine(rulesArea.getText(), isCategorical(), TuliTuliTools.generateMyNumberFormatter());
        } catch (ParseException ex) {
            // On a bad line nothing is saved, and the typed text stays for correction.
            TuliTuliTools.whatAnError(NbBundle.getMessage(ModeratorrecodeEditorPanel.class, "ModeratorrecodeEditorPanel.wrongRule", ex.getMessage()));
            return;
        }
        // The name is taken as typed; its check is the role added in reloadAll.
        Moderatorrecode mr = moderatorrecode.clone();
        mr.setName(nameValue.getText());
        // The machine is stored in serialized form, the form reloadAll reads back.
        mr.setModeratorrecodingmachine(ModeratorRecodeMachine.toSerializedObject(machine));
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateModeratorrecodeAA(mr, applicationEventWorker));
    }

    @Override
    public final void reloadAll() {
        guiChecker.svuota();
        moderatorrecode = applicationEventWorker.getIDataFunction().getModeratorrecode(moderatorrecodeId);
        if (moderatorrecode == null) {
            scompari();
            return;
        }
        appari();
        // Checks the name field, starting from the stored name, before saveButton is registered
        // with the checker.
        guiChecker.addRole(new StringNotNullRole(nameValue, moderatorrecode.getName()));
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.checkWhitoutFix();
        // Overwrites rulesArea on every reload, discarding unsaved edits.
        rulesArea.setText(toText(ModeratorRecodeMachine.toModeratorRecodingMachine(moderatorrecode.getModeratorrecodingmachine()),
                TuliTuliTools.generateMyNumberFormatter()));
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {
        if (event instanceof ModeratorrecodeEvents && ((ModeratorrecodeEvents) event).getModeratorrecode().getId() == moderatorrecodeId) {
            reloadAll();
            return true;
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        return NbBundle.getMessage(ModeratorrecodeEditorPanel.class, "ModeratorrecodeEditor.barTitle");
    }
}
