/*
 * Edits a one-group incidence-rate summary given as an event rate and a person-years figure. The
 * constructor lays out two labelled text fields and a save button, stores the passed object and
 * gives each field a checker role seeded from that object. It then runs a first non-fixing check.
 * Moving the mouse over the save button triggers checkAndFix. A click builds a new effect-size
 * object from the rate, read as a double, and the person-years value, read as an integer. That
 * object is sent on as an UpdateEffectsizeValueAA run by the application action handler.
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

import metaanalsysis.guiutil.guicheckers.FieldPersonsYearRole;
import metaanalsysis.guiutil.guicheckers.FieldRateRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_IncidenceRate_EventRate_PersonsYear;

public class SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel
        extends AbstractEffectSizeEditorPanel {

    /**
     * The summary being edited. It starts as the constructor argument and is replaced by a new
     * instance on every save click.
     */
    private OneGroupSummary_IncidenceRate_EventRate_PersonsYear es;
    private JTextField eventRate;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel pannelloGriglia;
    private JTextField personYears;
    private JButton saveButton;

    public SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel(final OneGroupSummary_IncidenceRate_EventRate_PersonsYear es, final Outcomebranch outcomebranch, final IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Has to precede the role registration: eventRate, personYears and saveButton are only
        // created inside initComponents and would otherwise be handed to the checker as null.
        initComponents();
        // Set before addRole because the role seeds below read getEventRate and getPersons through
        // this field.
        this.es = es;
        //save in the superClass the initial object
        this.setEffectSizeValue(es);
        this.guiChecker.getEligibleObjects().add(saveButton);
        // The rate field gets a FieldRateRole seeded with the current event rate. The person-years
        // field gets a FieldPersonsYearRole seeded with getPersons. Both use the inherited
        // myNumberFormatter.
        this.guiChecker.addRole(new FieldRateRole(eventRate, this.es.getEventRate(), myNumberFormatter));
        this.guiChecker.addRole(new FieldPersonsYearRole(personYears, this.es.getPersons(), myNumberFormatter));
        // The first check runs after both roles exist, using the variant without fixing; the
        // fixing pass only happens on hover over save.
        this.guiChecker.checkWhitoutFix();
        this.validate();
    }

    private void initComponents() {

        saveButton = new JButton();
        pannelloGriglia = new JPanel();
        jLabel1 = new JLabel();
        eventRate = new JTextField();
        jLabel6 = new JLabel();
        personYears = new JTextField();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();

        // The button, label and field texts all come from this class's NetBeans resource bundle,
        // keyed by class name, component name and ".text".
        saveButton.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.class, "SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.saveButton.text")); // NOI18N
        // Hovering routes to saveButtonMouseMoved. The action listener below only builds and
        // submits the object.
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
        // A 3 by 2 grid with gaps of 8 px across and 4 px down. Filled in order, it gives label
        // and rate field, label and person-years field, then two labels.
        pannelloGriglia.setLayout(new GridLayout(3, 2, 8, 4));

        jLabel1.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.class, "SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.jLabel1.text")); // NOI18N
        pannelloGriglia.add(jLabel1);

        eventRate.setHorizontalAlignment(JTextField.RIGHT);
        eventRate.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.class, "SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.eventRate.text")); // NOI18N
        pannelloGriglia.add(eventRate);

        jLabel6.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.class, "SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.jLabel6.text")); // NOI18N
        pannelloGriglia.add(jLabel6);

        personYears.setHorizontalAlignment(JTextField.RIGHT);
        personYears.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.class, "SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.personYears.text")); // NOI18N
        pannelloGriglia.add(personYears);

        jLabel8.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.class, "SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.jLabel8.text")); // NOI18N
        pannelloGriglia.add(jLabel8);

        jLabel9.setText(org.openide.util.NbBundle.getMessage(SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.class, "SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel.jLabel9.text")); // NOI18N
        pannelloGriglia.add(jLabel9);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The 84 px button and the 279 px grid are trailing-aligned in one column, which
        // right-aligns the button under the grid; the right gap is 32 px and can grow.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                .addComponent(pannelloGriglia, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(32, Short.MAX_VALUE))
                );
        // From the top: the grid at 80 px, a related gap, the button, then a stretchable bottom
        // gap of 29.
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
        // The rate is read as a double and person-years as an integer, both through getRole keyed
        // by the field. They are passed in that order, with the constant 1.95996398 as the third
        // argument.
        this.es = new OneGroupSummary_IncidenceRate_EventRate_PersonsYear(guiChecker.getRole(eventRate).getDoubleValue(), guiChecker.getRole(personYears).getIntegerValue(), 1.95996398);
        // Hands the new object, outcome branch and application manager to UpdateEffectsizeValueAA,
        // which is executed by the application action handler rather than applied directly.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(this.es, this.outcomebranch, this.applicationEventWorker));
    }

    private void saveButtonMouseMoved(MouseEvent evt) {
        //ME TOCCHI CHECK SU TUTTI I RUOLI
        guiChecker.checkAndFix();
    }
}
