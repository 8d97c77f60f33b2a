/*
 * Edits a paired 2x2 table of four cell counts for an effect size of the matched, longitudinal or
 * crossover kind. The constructor builds four text fields, fills them from the given effect size
 * through one events role each and runs a first check. Save reads the four counts back through
 * those roles, builds a new effect size of the same kind and hands it to the application's action
 * handler as an update.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldEventsRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.ABinaryMLC2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryCrossover2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinal2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryMatched2x2StandardES;

/**
 * Editor for the paired 2x2 table of the matched, longitudinal and crossover binary formats; save
 * rebuilds the same format.
 */
public class BinaryMLC2x2StandardEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Replaced on every save by the newly built object; its runtime class picks which kind the
     * next save rebuilds.
     */
    private ABinaryMLC2x2StandardES es;
    private JPanel pannelloGriglia;
    private JTextField eventAeventB, eventAnonEventB, nonEventAeventB, nonEventAnonEventB;
    private JButton saveButton;

    public BinaryMLC2x2StandardEditorPanel(ABinaryMLC2x2StandardES es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Must run before the roles are added, since each role is built on one of the text fields
        // it creates.
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // The save button joins the checker's eligible objects before the first check runs.
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldEventsRole(eventAeventB, es.getEventAeventB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventAnonEventB, es.getEventAnonEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventAeventB, es.getNonEventAeventB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventAnonEventB, es.getNonEventAnonEventB(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = createGrid(4);
        addRow(pannelloGriglia, text("eventAeventB"), eventAeventB = new JTextField());
        addRow(pannelloGriglia, text("eventAnonEventB"), eventAnonEventB = new JTextField());
        addRow(pannelloGriglia, text("nonEventAeventB"), nonEventAeventB = new JTextField());
        addRow(pannelloGriglia, text("nonEventAnonEventB"), nonEventAnonEventB = new JTextField());
        // Passes null where the chi-square editors pass an effect direction combo; the returned
        // button triggers save.
        saveButton = layoutEditor(pannelloGriglia, null, this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Crossover and longitudinal are tested first, and any other subclass, matched included,
        // is rebuilt as matched. Each branch passes the cells in the order their fields appear in
        // the grid.
        if (es instanceof BinaryCrossover2x2StandardES) {
            es = new BinaryCrossover2x2StandardES(1.95996398, guiChecker.getRole(eventAeventB).getIntegerValue(), guiChecker.getRole(eventAnonEventB).getIntegerValue(), guiChecker.getRole(nonEventAeventB).getIntegerValue(), guiChecker.getRole(nonEventAnonEventB).getIntegerValue());
        } else if (es instanceof BinaryLongitudinal2x2StandardES) {
            es = new BinaryLongitudinal2x2StandardES(1.95996398, guiChecker.getRole(eventAeventB).getIntegerValue(), guiChecker.getRole(eventAnonEventB).getIntegerValue(), guiChecker.getRole(nonEventAeventB).getIntegerValue(), guiChecker.getRole(nonEventAnonEventB).getIntegerValue());
        } else {
            es = new BinaryMatched2x2StandardES(1.95996398, guiChecker.getRole(eventAeventB).getIntegerValue(), guiChecker.getRole(eventAnonEventB).getIntegerValue(), guiChecker.getRole(nonEventAeventB).getIntegerValue(), guiChecker.getRole(nonEventAnonEventB).getIntegerValue());
        }
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
