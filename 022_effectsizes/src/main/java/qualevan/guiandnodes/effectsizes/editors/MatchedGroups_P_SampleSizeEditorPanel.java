/*
 * Edits matched-group data with no means, only a sample size, a p value with its tails and a
 * correlation, and saves it as a new MatchedGroups_P_SampleSize. The constructor creates four
 * rows, fills the restricted effect-direction combo and the tails combo from the current object,
 * and binds each text field to a checking role on guiChecker. On save those roles supply the
 * numbers for the new object, which an UpdateEffectsizeValueAA action then applies.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldPValueRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.MatchedGroups_P_SampleSize;

/**
 * Editor for matched groups given as paired p value, sample size and pre/post correlation.
 */
public class MatchedGroups_P_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Starts as the given object and is replaced by a new instance on each save.
     */
    private MatchedGroups_P_SampleSize es;
    private JPanel pannelloGriglia;
    private JTextField ss, pValue, correlation;
    private JComboBox tails, effectDirectionCombo;
    private JButton saveButton;

    public MatchedGroups_P_SampleSizeEditorPanel(MatchedGroups_P_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // The widgets must exist before the combos are filled and the roles are added, so
        // initComponents runs first.
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // This editor uses fillRestrictedEffectDirectionCombo, as the two-group t-value editor
        // does, while the mean-based matched editors use fillEffectDirectionCombo. The same
        // readEffectDirectionCombo reads it back at save.
        fillRestrictedEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        fillTailsCombo(tails, es.getTails());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ss, es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        guiChecker.addRole(new FieldPValueRole(pValue, es.getPValue(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(correlation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Four rows (ss, pValue, tails and correlation), matching the addRow calls below.
        pannelloGriglia = createGrid(4);
        addRow(pannelloGriglia, text("ss"), ss = new JTextField());
        addRow(pannelloGriglia, text("pValue"), pValue = new JTextField());
        addRow(pannelloGriglia, text("tails"), tails = new JComboBox());
        addRow(pannelloGriglia, text("correlation"), correlation = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Argument order is direction, ss as an integer, p value, tails, correlation, and it must
        // follow the effect-size constructor.
        es = new MatchedGroups_P_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(ss).getIntegerValue(), guiChecker.getRole(pValue).getDoubleValue(), readTailsCombo(tails), guiChecker.getRole(correlation).getDoubleValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
