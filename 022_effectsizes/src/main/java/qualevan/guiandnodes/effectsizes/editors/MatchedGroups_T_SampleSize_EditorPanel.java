/*
 * Edits matched-group data given only as a sample size, a t value and a correlation, and saves it
 * as a new MatchedGroups_T_SampleSize. The constructor lays out three rows, loads the
 * effect-direction combo and registers one checking role per field on guiChecker, each seeded from
 * the current object. The save handler reads the values back from those roles and hands the new
 * object to an UpdateEffectsizeValueAA action.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.MatchedGroups_T_SampleSize;

/**
 * Editor for matched groups given as paired t value, sample size and pre/post correlation.
 */
public class MatchedGroups_T_SampleSize_EditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Holds the constructor's object until a save replaces it with a new instance.
     */
    private MatchedGroups_T_SampleSize es;
    private JPanel pannelloGriglia;
    private JTextField ss, tValue, correlation;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public MatchedGroups_T_SampleSize_EditorPanel(MatchedGroups_T_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // initComponents runs before every fill and addRole call, since those calls use the
        // widgets it creates.
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        // Registered before the roles and the first check, so that check already takes the save
        // button into account.
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ss, es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(tValue, es.getTValue(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(correlation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Three rows for the three text fields; layoutEditor places the effect-direction combo
        // separately.
        pannelloGriglia = createGrid(3);
        addRow(pannelloGriglia, text("ss"), ss = new JTextField());
        addRow(pannelloGriglia, text("tValue"), tValue = new JTextField());
        addRow(pannelloGriglia, text("correlation"), correlation = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Arguments are direction, ss as an integer, tValue, correlation, in the effect-size
        // constructor's order; the two doubles can be swapped without a compile error.
        es = new MatchedGroups_T_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(ss).getIntegerValue(), guiChecker.getRole(tValue).getDoubleValue(), guiChecker.getRole(correlation).getDoubleValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
