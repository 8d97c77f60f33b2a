/*
 * Edits a matched, longitudinal or crossover binary effect size given as events and sample size
 * for each of two conditions, plus a pair correlation. The stored object keeps events and
 * non-events, so the constructor shows each sample size as their sum. Save checks that the events
 * fit within each sample size, then rebuilds an object of the same kind and runs it as an update
 * through the application's action handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldEventsRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.ABinaryMLCEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryCrossoverEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinalEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryMatchedEventsSSES;

import org.openide.util.NbBundle;

/**
 * Editor for the matched, longitudinal and crossover binary formats given as events and sample
 * size of each condition; save rebuilds the same format.
 */
public class BinaryMLCEventsSSEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Reassigned on save; its runtime class decides which kind the next save builds.
     */
    private ABinaryMLCEventsSSES es;
    private JPanel pannelloGriglia;
    private JTextField eventsA, ssA, eventsB, ssB, pairCorrelation;
    private JButton saveButton;

    public BinaryMLCEventsSSEditorPanel(ABinaryMLCEventsSSES es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Creates the text fields the roles below are built on, so it must come first.
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldEventsRole(eventsA, es.getEventA(), myNumberFormatter));
        // The sample size is derived, not stored: with 12 events and 30 non-events the field
        // starts at 42.
        guiChecker.addRole(new FieldSampleSizeRole(ssA, es.getEventA() + es.getNonEventA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsB, es.getEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeRole(ssB, es.getEventB() + es.getNonEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(pairCorrelation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Seven rows: a label row with each group's name ahead of that group's two fields, and the
        // correlation last.
        pannelloGriglia = createGrid(7);
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("eventsA"), eventsA = new JTextField());
        addRow(pannelloGriglia, text("ssA"), ssA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("eventsB"), eventsB = new JTextField());
        addRow(pannelloGriglia, text("ssB"), ssB = new JTextField());
        addRow(pannelloGriglia, text("pairCorrelation"), pairCorrelation = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, null, this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Both groups must pass, and equal values are allowed: 40 events of 40 is accepted, while
        // 41 of 40 goes to the error branch.
        if (guiChecker.getRole(eventsA).getIntegerValue() <= guiChecker.getRole(ssA).getIntegerValue() && guiChecker.getRole(eventsB).getIntegerValue() <= guiChecker.getRole(ssB).getIntegerValue()) {
            // Crossover and longitudinal are tested first, and every other subclass becomes
            // matched. The constructors take events, sample size, events, sample size and the
            // correlation, in that order.
            if (es instanceof BinaryCrossoverEventsSSES) {
                es = new BinaryCrossoverEventsSSES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
            } else if (es instanceof BinaryLongitudinalEventsSSES) {
                es = new BinaryLongitudinalEventsSSES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
            } else {
                es = new BinaryMatchedEventsSSES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
            }
            applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
        } else {
            // Nothing is built or updated here, so es and the stored effect size keep their
            // previous values.
            TuliTuliTools.whatAnError(NbBundle.getMessage(BinaryMLCEventsSSEditorPanel.class, "SampleSize.eventTooHigher.text"));
        }
    }
}
