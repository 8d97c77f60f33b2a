/*
 * Edits a binary independent-groups effect size given as a chi-square value and each group's
 * sample size, with an effect direction chosen in a combo. The constructor fills the combo and
 * seeds the three fields from the stored object. Save builds a new object from the combo and the
 * fields and runs it through the application's action handler as an update.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldDoubleMaggioreOUgualeAZeroRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup;

/**
 * Editor for binary independent groups given as a chi-square value and the sample size of each
 * group.
 */
public class Binary_IndipendentGroupsProspective_ChiSquare_eachGroupEditorPanel extends AbstractEffectSizeEditorPanel {

    private BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup es;
    private JPanel pannelloGriglia;
    private JTextField chiSquare, ssA, ssB;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public Binary_IndipendentGroupsProspective_ChiSquare_eachGroupEditorPanel(BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        // Creates the combo and the fields, so the combo fill and the roles must follow it.
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // The direction combo is filled from the stored direction before the roles and the first
        // check.
        fillRestrictedEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleMaggioreOUgualeAZeroRole(chiSquare, es.getChiSqure(), myNumberFormatter));
        // Group sizes come from the stored object's sample size value, not from getters on the
        // effect size itself.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssA, es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssB, es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Five rows: the chi-square, then each group's name as a label row above its size field.
        pannelloGriglia = createGrid(5);
        addRow(pannelloGriglia, text("chiSquare"), chiSquare = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("ssA"), ssA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("ssB"), ssB = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Always builds the same class, with arguments in the order direction, the fixed
        // 1.95996398, chi-square, size of group A and size of group B.
        es = new BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup(readEffectDirectionCombo(effectDirectionCombo), 1.95996398, guiChecker.getRole(chiSquare).getDoubleValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
