/*
 * Edits one Outcome record, looked up by its id, through a Swing form with fields for name, group
 * A, group B, event, non-event and a free-text note. reloadAll fetches the record through the
 * application manager's data function. When nothing comes back it takes the scompari branch;
 * otherwise it registers a StringNotNullRole per text field with the GuiChecker, passing each
 * stored value, and fills the note area directly. Saving copies all six form values back into the
 * held Outcome and hands an UpdateOutcomeAA to the action handler. readApplicationEvent reloads
 * the form when an OutcomeEvents with the same id arrives, so the form follows changes made
 * elsewhere.
 */
package qualevan.guiandnodes.variables.editors;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import metaanalsysis.guiutil.guicheckers.GuiChecker;
import metaanalsysis.guiutil.guicheckers.StringNotNullRole;

import qualevan.actions.models.UpdateOutcomeAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.OutcomeEvents;
import qualevan.core.persistence.Outcome;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * Uses applicationEventWorker and guiChecker from AbstractEditorPanel. The outcome field is
 * replaced only by reloadAll, so a save always writes into the most recently loaded instance.
 */
public class OutcomeEditorPanel extends AbstractEditorPanel {

    /**
     * Current record from the data layer. It is null when the id matched nothing, and saving
     * relies on it being non-null.
     */
    private Outcome outcome;
    private boolean saveButtonActive = false;
    /**
     * Fixed at construction. reloadAll queries by it, and readApplicationEvent compares incoming
     * event ids against it.
     */
    private final int outcomeId;
    private JTextField eventField;
    private JTextField groupAField;
    private JTextField groupBField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JLabel nameLabel;
    private JTextField nameValueField;
    private JTextField nonEventField;
    private JTextArea noteArea;
    private JButton saveButton;

    /**
     * initComponents must run before reloadAll, because reloadAll hands the widgets to the checker
     * and writes the note area. outcomeId is assigned between the two calls because reloadAll
     * reads it.
     */
    public OutcomeEditorPanel(int outcomeId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker, guiChecker);
        initComponents();
        this.outcomeId = outcomeId;
        reloadAll();
    }

    /**
     * Builds and lays out the widgets. Every label, field and button text is read from the class's
     * resource bundle through NbBundle, keyed by class and widget name.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        nameLabel = new JLabel();
        nameValueField = new JTextField();
        saveButton = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        groupAField = new JTextField();
        jLabel3 = new JLabel();
        groupBField = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        eventField = new JTextField();
        jLabel6 = new JLabel();
        nonEventField = new JTextField();
        jLabel7 = new JLabel();
        jScrollPane1 = new JScrollPane();
        noteArea = new JTextArea();

        nameLabel.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.nameLabel.text")); // NOI18N

        nameValueField.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.nameValueField.text")); // NOI18N

        saveButton.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.saveButton.text")); // NOI18N
        // Moving the pointer over the save button calls guiChecker.checkAndFix. The fixing check
        // therefore runs as the user approaches the button, before any click.
        saveButton.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent evt) {
                saveButtonMouseMoved(evt);
            }
        });
        // A click routes to saveButtonActionPerformed, which is the only place the form's values
        // are written back to the outcome.
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        jLabel1.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.jLabel1.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.jLabel2.text")); // NOI18N

        groupAField.setHorizontalAlignment(SwingConstants.LEFT);
        groupAField.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.groupAField.text")); // NOI18N
        // The vertical group asks for PREFERRED_SIZE, so the height of 28 is used. The horizontal
        // group passes its own preferred width of 108, so the 117 width does not take effect
        // across.
        groupAField.setMaximumSize(new Dimension(117, 28));
        groupAField.setMinimumSize(new Dimension(117, 28));
        groupAField.setPreferredSize(new Dimension(117, 28));
        groupAField.setSize(new Dimension(117, 28));

        jLabel3.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.jLabel3.text")); // NOI18N

        groupBField.setHorizontalAlignment(SwingConstants.LEFT);
        groupBField.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.groupBField.text")); // NOI18N
        groupBField.setMaximumSize(new Dimension(117, 28));
        groupBField.setMinimumSize(new Dimension(117, 28));
        groupBField.setPreferredSize(new Dimension(117, 28));
        groupBField.setSize(new Dimension(117, 28));

        jLabel4.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.jLabel4.text")); // NOI18N

        jLabel5.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.jLabel5.text")); // NOI18N

        eventField.setHorizontalAlignment(SwingConstants.LEFT);
        eventField.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.eventField.text")); // NOI18N
        eventField.setMaximumSize(new Dimension(117, 28));
        eventField.setMinimumSize(new Dimension(117, 28));
        eventField.setPreferredSize(new Dimension(117, 28));
        eventField.setSize(new Dimension(117, 28));

        jLabel6.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.jLabel6.text")); // NOI18N

        nonEventField.setHorizontalAlignment(SwingConstants.LEFT);
        nonEventField.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.nonEventField.text")); // NOI18N
        nonEventField.setMaximumSize(new Dimension(117, 28));
        nonEventField.setMinimumSize(new Dimension(117, 28));
        nonEventField.setPreferredSize(new Dimension(117, 28));
        nonEventField.setSize(new Dimension(117, 28));

        jLabel7.setText(NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditorPanel.jLabel7.text")); // NOI18N

        // Twenty columns by five rows set the area's own preferred size, but the vertical layout
        // fixes the enclosing scroll pane at 122 pixels high.
        noteArea.setColumns(20);
        noteArea.setRows(5);
        jScrollPane1.setViewportView(noteArea);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // On the left, one column holds the name row, the headings jLabel1, jLabel4 and jLabel7,
        // and the note pane. A second sequence, indented 20 pixels, right-aligns the save button
        // with the two label-and-field blocks. Their label columns are non-resizable parallel
        // groups (the false argument), so each pair of labels shares one width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(nameValueField, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE))
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 356, GroupLayout.PREFERRED_SIZE)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(saveButton)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(eventField, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addComponent(nonEventField, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(groupAField, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addComponent(groupBField, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 0, Short.MAX_VALUE)));
        // From top to bottom: the name row, a 40-pixel gap, jLabel1 above the group A and group B
        // rows, a 30-pixel gap, jLabel4 above the event and non-event rows, the save button, an
        // 18-pixel gap, then jLabel7 above the 122-pixel note pane.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameValueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(40, 40, 40)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(groupAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(groupBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(30, 30, 30)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel5, GroupLayout.Alignment.TRAILING)
                .addComponent(eventField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel6)
                .addComponent(nonEventField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(saveButton)
                .addGap(18, 18, 18)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(41, Short.MAX_VALUE)));
    }// </editor-fold>

    /**
     * Assumes reloadAll left a non-null outcome. It overwrites all six properties from the form,
     * empty text included, and passes the same held object to UpdateOutcomeAA.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        // The wait cursor goes on before anything else. The only reset in this class comes from
        // the timer below.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        outcome.setName(nameValueField.getText());
        outcome.setGroupa(groupAField.getText());
        outcome.setGroupb(groupBField.getText());
        outcome.setEvent(eventField.getText());
        outcome.setNonevent(nonEventField.getText());
        outcome.setNote(noteArea.getText());

        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateOutcomeAA(outcome, applicationEventWorker));
        // Keeps the wait cursor for TuliTuliTools.waitngTime milliseconds after the action is
        // handed off, then a one-shot timer restores the default cursor.
        javax.swing.Timer cursorTimer = new javax.swing.Timer(TuliTuliTools.waitngTime, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
        // Without setRepeats(false), the timer would fire again every TuliTuliTools.waitngTime
        // milliseconds and keep resetting the cursor.
        cursorTimer.setRepeats(false);
        cursorTimer.start();
    }

    /**
     * This is the only path into checkAndFix here. Typing alone does not trigger it, unlike the
     * subgroup editor's key listener.
     */
    private void saveButtonMouseMoved(MouseEvent evt) {
        guiChecker.checkAndFix();
    }

    /**
     * Declared final because the constructor calls it, so no subclass override can run before this
     * class has finished setting up.
     */
    @Override
    public final void reloadAll() {
        // guiChecker.svuota is called before any role is registered for the newly fetched record.
        guiChecker.svuota();
        // Re-fetches by id on every call, replacing the previously held object rather than
        // updating it.
        outcome = applicationEventWorker.getIDataFunction().getOutcome(outcomeId);
        if (outcome == null) {
            scompari();
        } else {
            appari();
            // The save button joins the checker's eligible objects, and each of the five text
            // fields gets a StringNotNullRole carrying its stored value. The note area gets no
            // role and is filled directly at the end.
            guiChecker.getEligibleObjects().add(saveButton);
            guiChecker.addRole(new StringNotNullRole(groupAField, outcome.getGroupa()));
            guiChecker.addRole(new StringNotNullRole(groupBField, outcome.getGroupb()));
            guiChecker.addRole(new StringNotNullRole(eventField, outcome.getEvent()));
            guiChecker.addRole(new StringNotNullRole(nonEventField, outcome.getNonevent()));
            guiChecker.addRole(new StringNotNullRole(nameValueField, outcome.getName()));
            // The non-fixing check runs once, after every role exists. The fixing variant runs
            // later, when the pointer moves over the save button.
            guiChecker.checkWhitoutFix();
            noteArea.setText(outcome.getNote());
        }
    }

    @Override
    public boolean readApplicationEvent(IApplicationEvent event) {

        // Returns true, after reloading, only for an OutcomeEvents whose outcome id equals
        // outcomeId. Any other event, including outcome events for other ids, returns false and
        // leaves the form untouched.
        if (event instanceof OutcomeEvents) {
            if (((OutcomeEvents) event).getOutcome().getId() == outcomeId) {
                reloadAll();
                return true;
            }
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        // The bar title is a fixed bundle string, so it does not show the outcome's name.
        return NbBundle.getMessage(OutcomeEditorPanel.class, "OutcomeEditor.barTitle");
    }
}
