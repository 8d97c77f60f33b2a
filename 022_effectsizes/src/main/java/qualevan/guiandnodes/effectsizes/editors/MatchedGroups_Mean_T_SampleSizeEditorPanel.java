/*
 * Edits matched-group data entered as pre and post means, a sample size, a t value and a
 * correlation, and saves it as a new MatchedGroups_Mean_T_SampleSize. Construction lays out five
 * rows, loads the effect-direction combo, registers the save button with guiChecker and gives each
 * field a role seeded from the current object. Saving reads the parsed values from those roles and
 * runs an UpdateEffectsizeValueAA with the new object.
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
import qualevan.effectsize.implementations.means.MatchedGroups_Mean_T_SampleSize;

/**
 * Editor for matched groups given as means, paired t value, sample size and pre/post correlation.
 */
public class MatchedGroups_Mean_T_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Holds the constructor's object until the first save replaces it with a newly built instance.
     */
    private MatchedGroups_Mean_T_SampleSize es;
    private JPanel pannelloGriglia;
    private JTextField meanPre, meanPost, ss, tValue, correlation;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public MatchedGroups_Mean_T_SampleSizeEditorPanel(MatchedGroups_Mean_T_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // initComponents must come before the fill and addRole calls, which all use the widgets it
        // creates.
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPre, es.getMeanPre(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPost, es.getMeanPost(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ss, es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        // The t value uses the same plain double role as the means; this editor has no separate
        // t-value role.
        guiChecker.addRole(new FieldDoubleNotNullRole(tValue, es.getTValue(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(correlation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Five rows for the five text fields; the effect-direction combo is placed by layoutEditor
        // and is not counted here.
        pannelloGriglia = createGrid(5);
        addRow(pannelloGriglia, text("meanPre"), meanPre = new JTextField());
        addRow(pannelloGriglia, text("meanPost"), meanPost = new JTextField());
        addRow(pannelloGriglia, text("ss"), ss = new JTextField());
        addRow(pannelloGriglia, text("tValue"), tValue = new JTextField());
        addRow(pannelloGriglia, text("correlation"), correlation = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Arguments follow the effect-size constructor: direction, meanPre, meanPost, ss as an
        // integer, tValue, correlation. Reordering two doubles would compile but pass the wrong
        // values.
        es = new MatchedGroups_Mean_T_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(meanPre).getDoubleValue(), guiChecker.getRole(meanPost).getDoubleValue(), guiChecker.getRole(ss).getIntegerValue(), guiChecker.getRole(tValue).getDoubleValue(), guiChecker.getRole(correlation).getDoubleValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
