/*
 * Edits a matched, longitudinal or crossover binary effect size given as events and non-events of
 * each condition, plus a pair correlation. The constructor builds the fields, seeds each one from
 * the stored counts through its role and runs a first check. Save reads the values back, rebuilds
 * an object of the same kind and runs it through the application's action handler as an update.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldEventsRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.ABinaryMLCTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryCrossoverTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinalTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryMatchedTwoRiskES;

/**
 * Editor for the matched, longitudinal and crossover binary formats given as events and non-events
 * of each condition; save rebuilds the same format.
 */
public class BinaryMLCTwoRiskEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Replaced on each save; its runtime class chooses the kind that the next save builds.
     */
    private ABinaryMLCTwoRiskES es;
    private JPanel pannelloGriglia;
    private JTextField eventsA, nonEventsA, eventsB, nonEventsB, pairCorrelation;
    private JButton saveButton;

    public BinaryMLCTwoRiskEditorPanel(ABinaryMLCTwoRiskES es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Builds the fields that the roles below attach to, so it has to precede them.
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldEventsRole(eventsA, es.getEventA(), myNumberFormatter));
        // Non-events get the same events role as events, unlike the sample size role of the events
        // and sample size editor.
        guiChecker.addRole(new FieldEventsRole(nonEventsA, es.getNonEventA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsB, es.getEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventsB, es.getNonEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(pairCorrelation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Seven rows: each group's name as a label row before its two count fields, then the
        // correlation; layoutEditor gets null for the direction combo.
        pannelloGriglia = createGrid(7);
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("eventsA"), eventsA = new JTextField());
        addRow(pannelloGriglia, text("nonEventsA"), nonEventsA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("eventsB"), eventsB = new JTextField());
        addRow(pannelloGriglia, text("nonEventsB"), nonEventsB = new JTextField());
        addRow(pannelloGriglia, text("pairCorrelation"), pairCorrelation = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, null, this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Unlike the events and sample size editor, save checks no relation between the counts.
        // Crossover and longitudinal are tested first, and any other subclass, matched included,
        // is rebuilt as matched, with arguments in the order of the grid.
        if (es instanceof BinaryCrossoverTwoRiskES) {
            es = new BinaryCrossoverTwoRiskES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(nonEventsA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(nonEventsB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
        } else if (es instanceof BinaryLongitudinalTwoRiskES) {
            es = new BinaryLongitudinalTwoRiskES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(nonEventsA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(nonEventsB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
        } else {
            es = new BinaryMatchedTwoRiskES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(nonEventsA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(nonEventsB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
        }
        // The update action receives the new object together with the outcome branch inherited
        // from the base panel.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
