/*
 * Shows a two-row form for a Kendall correlation stored as a coefficient and a sample size, and on
 * save replaces the stored value. The constructor must call initComponents first, because the
 * effect-direction filler, the save-button registration and both checker roles need fields that
 * only exist after it runs. On save, each number is read back through the role that was registered
 * for its field. The values build a new Kendalls_Correlation_SampleSize, which is handed to
 * UpdateEffectsizeValueAA through the application's action handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA4Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.correlations.Kendalls_Correlation_SampleSize;

/**
 * Editor for a Kendall correlation given as the coefficient and the sample size.
 */
public class CorrelationKendall_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Holds the object being edited at first, and is replaced by the newly built object each time
     * save runs.
     */
    private Kendalls_Correlation_SampleSize es;
    private JPanel pannelloGriglia;
    private JTextField r, ss;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public CorrelationKendall_SampleSizeEditorPanel(Kendalls_Correlation_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        // This must come after initComponents, since saveButton is assigned only there.
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldCorrelationRole(r, es.getCorrelation(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA4Role(ss, es.getSampleSize(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // The argument equals the number of addRow calls that follow, two here.
        pannelloGriglia = createGrid(2);
        addRow(pannelloGriglia, text("r"), r = new JTextField());
        addRow(pannelloGriglia, text("ss"), ss = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Each number comes from guiChecker.getRole(field), so reading a new field here needs a
        // matching addRole in the constructor. The leading constant is the same literal in every
        // editor of this set.
        es = new Kendalls_Correlation_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(r).getDoubleValue(), guiChecker.getRole(ss).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
