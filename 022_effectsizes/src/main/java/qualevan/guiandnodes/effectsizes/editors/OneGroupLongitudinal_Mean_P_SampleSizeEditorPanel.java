/*
 * Edits one group measured twice, given as pre and post means, a sample size, a p value with its
 * tails and a correlation, and saves it as a new OneGroup_Longitudinal_Mean_P_SampleSize. The
 * constructor creates six rows, fills the effect-direction and tails combos from the current
 * object and registers one checking role per text field on guiChecker. On save the numbers come
 * from those roles, the combos are read back, and the new object goes to an
 * UpdateEffectsizeValueAA action.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldPValueRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_P_SampleSize;

/**
 * Editor for one group measured twice given as means, paired p value, sample size and pre/post
 * correlation.
 */
public class OneGroupLongitudinal_Mean_P_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Replaced by a new instance at each save; it starts as the object given to the constructor.
     */
    private OneGroup_Longitudinal_Mean_P_SampleSize es;
    private JPanel pannelloGriglia;
    private JTextField meanPre, meanPost, ss, pValue, correlation;
    private JComboBox tails, effectDirectionCombo;
    private JButton saveButton;

    public OneGroupLongitudinal_Mean_P_SampleSizeEditorPanel(OneGroup_Longitudinal_Mean_P_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // The combos and fields must exist before they are filled and bound to roles, so
        // initComponents comes first.
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        // The tails combo is seeded from the stored tails value and read back with readTailsCombo
        // at save.
        fillTailsCombo(tails, es.getTails());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPre, es.getMeanPre(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPost, es.getMeanPost(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ss, es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        // The p value has its own role type; the means use the plain double role.
        guiChecker.addRole(new FieldPValueRole(pValue, es.getPValue(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(correlation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Six rows (meanPre, meanPost, ss, pValue, tails and correlation); keep this equal to the
        // number of addRow calls.
        pannelloGriglia = createGrid(6);
        addRow(pannelloGriglia, text("meanPre"), meanPre = new JTextField());
        addRow(pannelloGriglia, text("meanPost"), meanPost = new JTextField());
        addRow(pannelloGriglia, text("ss"), ss = new JTextField());
        addRow(pannelloGriglia, text("pValue"), pValue = new JTextField());
        addRow(pannelloGriglia, text("tails"), tails = new JComboBox());
        addRow(pannelloGriglia, text("correlation"), correlation = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Argument order is direction, meanPre, meanPost, ss as an integer, p value, tails,
        // correlation, and it must match the effect-size constructor. Only ss is read as an
        // integer.
        es = new OneGroup_Longitudinal_Mean_P_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(meanPre).getDoubleValue(), guiChecker.getRole(meanPost).getDoubleValue(), guiChecker.getRole(ss).getIntegerValue(), guiChecker.getRole(pValue).getDoubleValue(), readTailsCombo(tails), guiChecker.getRole(correlation).getDoubleValue());
        // The new object is applied through the action handler rather than written to the outcome
        // branch here.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
