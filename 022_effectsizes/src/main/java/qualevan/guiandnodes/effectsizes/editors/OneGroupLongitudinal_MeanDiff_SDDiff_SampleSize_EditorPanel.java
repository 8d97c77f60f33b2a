/*
 * Edits one group measured twice, given as the mean and standard deviation of the difference, a
 * sample size and a correlation, and saves it as a new
 * OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize. The constructor builds four rows, loads the
 * effect-direction combo and attaches a role to each field, using the standard-deviation role for
 * the SD of the difference. Saving reads those roles into the new object and runs an
 * UpdateEffectsizeValueAA through the application's action handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldDeviazioneStandardRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize;

/**
 * Editor for one group measured twice given as mean and standard deviation of the difference,
 * sample size and pre/post correlation.
 */
public class OneGroupLongitudinal_MeanDiff_SDDiff_SampleSize_EditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Starts as the constructor's object and is replaced by a newly built one on each save.
     */
    private OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize es;
    private JPanel pannelloGriglia;
    private JTextField meanDiff, sdDiff, ss, correlation;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public OneGroupLongitudinal_MeanDiff_SDDiff_SampleSize_EditorPanel(OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // initComponents must follow super directly, because the fill and addRole calls below all
        // need its widgets.
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(meanDiff, es.getMeanDiff(), myNumberFormatter));
        // The SD of the difference uses FieldDeviazioneStandardRole, while the mean difference
        // uses the plain double role.
        guiChecker.addRole(new FieldDeviazioneStandardRole(sdDiff, es.getStandardDeviationDiff(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ss, es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(correlation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Four rows (meanDiff, sdDiff, ss and correlation), matching the addRow calls.
        pannelloGriglia = createGrid(4);
        addRow(pannelloGriglia, text("meanDiff"), meanDiff = new JTextField());
        addRow(pannelloGriglia, text("sdDiff"), sdDiff = new JTextField());
        addRow(pannelloGriglia, text("ss"), ss = new JTextField());
        addRow(pannelloGriglia, text("correlation"), correlation = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Arguments are direction, meanDiff, sdDiff, ss as an integer, correlation. They must
        // follow the effect-size constructor's order, since swapped doubles still compile.
        es = new OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(meanDiff).getDoubleValue(), guiChecker.getRole(sdDiff).getDoubleValue(), guiChecker.getRole(ss).getIntegerValue(), guiChecker.getRole(correlation).getDoubleValue());
        // The change reaches the outcome branch only through the action handler running
        // UpdateEffectsizeValueAA.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
