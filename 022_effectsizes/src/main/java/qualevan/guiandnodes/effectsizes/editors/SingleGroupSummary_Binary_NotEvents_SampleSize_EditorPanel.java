/*
 * Edits a one-group binary summary built from a not-events count and a sample size, using two text
 * fields in a small grid with a save button below it. The constructor builds the widgets, keeps
 * the passed object and registers one checker role per field, seeded from that object's current
 * values. It then runs a first check without fixing. Moving the mouse over the save button runs
 * checkAndFix on the roles. Clicking it reads both integers back from the roles, builds a new
 * effect-size object and passes it to UpdateEffectsizeValueAA through the application action
 * handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldIntegerNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_NotEvents_SampleSize;

public class SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel
        extends AbstractEffectSizeEditorPanel {

    
    /**
     * The object being edited. It is set from the constructor argument and replaced by a newly
     * built instance on every save click, so after a save it is no longer the object given to
     * setEffectSizeValue.
     */
    private OneGroupSummary_Binary_NotEvents_SampleSize es;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JTextField notEvents;
    private JPanel pannelloGriglia;
    private JButton saveButton;
    private JTextField ss;

    public SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel(final OneGroupSummary_Binary_NotEvents_SampleSize es, final Outcomebranch outcomebranch, final IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Must run before the roles are registered, because the roles are given the text fields
        // and the save button, which stay null until initComponents creates them.
        initComponents();
        // Assigned before the roles are built because addRole below reads the starting values
        // through this.es; if it were still unassigned, that call would throw a
        // NullPointerException.
        this.es = es;
        //save in the superClass the initial object
        this.setEffectSizeValue(es);
        this.guiChecker.getEligibleObjects().add(saveButton);
        // The not-events field gets an integer-not-null role seeded with the current count. The
        // sample-size field gets a role seeded from getISampleSizeValue().getSampleSize(). Both
        // roles share the inherited myNumberFormatter.
        this.guiChecker.addRole(new FieldIntegerNotNullRole(notEvents, this.es.getNotEvents(), myNumberFormatter));
        this.guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ss, this.es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        // The first pass over the freshly seeded roles uses the non-fixing check, while hovering
        // over save uses checkAndFix.
        this.guiChecker.checkWhitoutFix();
        // Lays the panel out again now that its components are in place.
        this.validate();
    }

    private void initComponents() {

        saveButton = new JButton();
        pannelloGriglia = new JPanel();
        jLabel1 = new JLabel();
        notEvents = new JTextField();
        jLabel6 = new JLabel();
        ss = new JTextField();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();

        // This text, and every label and field text below, is looked up in this class's NetBeans
        // resource bundle by a key made of the class name, the component name and ".text".
        saveButton.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.class, "SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.saveButton.text")); // NOI18N
        // Mouse movement over the button runs the fixing check. The click is handled by a separate
        // listener, and that handler does not check anything itself.
        saveButton.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                saveButtonMouseMoved(evt);
            }
        });
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        // Three rows of two with gaps of 8 px across and 4 px down. The six components fill it row
        // by row: label, field, label, field, then two labels in the last row.
        pannelloGriglia.setLayout(new GridLayout(3, 2, 8, 4));

        jLabel1.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.class, "SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.jLabel1.text")); // NOI18N
        pannelloGriglia.add(jLabel1);

        notEvents.setHorizontalAlignment(JTextField.RIGHT);
        notEvents.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.class, "SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.notEvents.text")); // NOI18N
        pannelloGriglia.add(notEvents);

        jLabel6.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.class, "SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.jLabel6.text")); // NOI18N
        pannelloGriglia.add(jLabel6);

        ss.setHorizontalAlignment(JTextField.RIGHT);
        ss.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.class, "SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.ss.text")); // NOI18N
        pannelloGriglia.add(ss);

        jLabel8.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.class, "SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.jLabel8.text")); // NOI18N
        pannelloGriglia.add(jLabel8);

        jLabel9.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.class, "SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel.jLabel9.text")); // NOI18N
        pannelloGriglia.add(jLabel9);

        // Horizontally, the 84 px button and the 279 px grid share a trailing-aligned column, so
        // the button's right edge lines up with the grid's; the right-hand gap starts at 32 and
        // may stretch without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                .addComponent(pannelloGriglia, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(32, Short.MAX_VALUE))
                );
        // Vertically, the grid gets a fixed 80 px, then a related gap, the button at its preferred
        // height, and a bottom gap of 29 that can grow.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pannelloGriglia, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton)
                .addContainerGap(29, Short.MAX_VALUE))
                );
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        //crea l'oggetto primario e ritorna all'azione la modifica
        this.es = new OneGroupSummary_Binary_NotEvents_SampleSize(guiChecker.getRole(notEvents).getIntegerValue(), guiChecker.getRole(ss).getIntegerValue(), 1.95996398);
        // The save is not applied here. It is wrapped with the outcome branch and application
        // manager in an UpdateEffectsizeValueAA and run by the application action handler.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(this.es, this.outcomebranch, this.applicationEventWorker));
    }

    private void saveButtonMouseMoved(MouseEvent evt) {
        //ME TOCCHI CHECK SU TUTTI I RUOLI
        guiChecker.checkAndFix();
    }
}
