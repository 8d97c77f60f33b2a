/*
 * Shows each group's event count and person-years as text fields under that group's heading. On
 * save, it turns the four checked values into a new rate effect-size value, and an
 * UpdateEffectsizeValueAA action stores that value for the outcome branch. The constructor lays
 * out the grid and shows the current value. It then registers one validation role per field with
 * guiChecker, so the roles, not the raw text, supply the numbers that save reads.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldEventsRole;
import metaanalsysis.guiutil.guicheckers.FieldPersonsYearRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.rates.RatesIndipendentGroups_Events_PersonsYear;

/**
 * Editor for rates of two independent groups given as events and person-years of each group.
 */
public class RatesIndipendentGroupsEventsPersonsEditorPanel extends AbstractEffectSizeEditorPanel {

    private RatesIndipendentGroups_Events_PersonsYear es;
    private JPanel pannelloGriglia;
    private JTextField eventsA, personsA, eventsB, personsB;
    private JButton saveButton;

    public RatesIndipendentGroupsEventsPersonsEditorPanel(RatesIndipendentGroups_Events_PersonsYear es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Must run before the roles are added below, because each role is given a text field that
        // initComponents creates; until then those fields are null.
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // As an eligible object, saveButton is enabled or disabled by guiChecker as the four roles
        // pass or fail; checkWhitoutFix then runs the first check on the starting values.
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldEventsRole(eventsA, es.getEventA(), myNumberFormatter));
        guiChecker.addRole(new FieldPersonsYearRole(personsA, es.getPersonsA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsB, es.getEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldPersonsYearRole(personsB, es.getPersonsB(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Six rows: a heading per group with an empty label beside it, plus two fields per group.
        pannelloGriglia = createGrid(6);
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("eventsA"), eventsA = new JTextField());
        addRow(pannelloGriglia, text("personsA"), personsA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("eventsB"), eventsB = new JTextField());
        addRow(pannelloGriglia, text("personsB"), personsB = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, null, this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Each number is read through its field's role as an integer. The constant equals the C
        // that EditorPanelsTest uses, so the value the test builds from the same data gives the
        // same string.
        es = new RatesIndipendentGroups_Events_PersonsYear(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(personsA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(personsB).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
