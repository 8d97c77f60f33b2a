/*
 * Edits a binary independent-groups effect size given as a chi-square value and the total sample
 * size, with an effect direction chosen in a combo. The constructor seeds the combo and both
 * fields from the stored object. Save builds a new object from them and runs it through the
 * application's action handler as an update.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldDoubleMaggioreOUgualeAZeroRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA4Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ChiSquare;

/**
 * Editor for binary independent groups given as a chi-square value and the total sample size.
 */
public class Binary_IndipendentGroupsProspective_ChiSquare_sampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    private BinaryIndipendentGroupsProspective_ChiSquare es;
    private JPanel pannelloGriglia;
    private JTextField chiSquare, ss;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public Binary_IndipendentGroupsProspective_ChiSquare_sampleSizeEditorPanel(BinaryIndipendentGroupsProspective_ChiSquare es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Creates the combo and the two fields, so the combo fill and the roles below depend on
        // it.
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillRestrictedEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleMaggioreOUgualeAZeroRole(chiSquare, es.getChiSqure(), myNumberFormatter));
        // Only the total is shown, read from the stored object's sample size value, and its role
        // differs from the one the per-group editor uses.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA4Role(ss, es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = createGrid(2);
        addRow(pannelloGriglia, text("chiSquare"), chiSquare = new JTextField());
        addRow(pannelloGriglia, text("ss"), ss = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Always the same class, built from the direction, the fixed 1.95996398, the chi-square
        // and the total size, in that order.
        es = new BinaryIndipendentGroupsProspective_ChiSquare(readEffectDirectionCombo(effectDirectionCombo), 1.95996398, guiChecker.getRole(chiSquare).getDoubleValue(), guiChecker.getRole(ss).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
