/*
 * Edits a Kendall correlation stored as a p value, a tails setting and a sample size. Once the
 * fields exist, the constructor seeds both combos and the checker roles from the existing object.
 * On save, it reads the fields and combos back and builds a new Kendalls_Correlation_pValue_tails,
 * which goes to the action handler wrapped in UpdateEffectsizeValueAA.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldPValueRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA4Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.correlations.Kendalls_Correlation_pValue_tails;

/**
 * Editor for a Kendall correlation given as its p value, tails and sample size.
 */
public class CorrelationKendall_pvalue_tailsEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Replaced by the rebuilt object on every save.
     */
    private Kendalls_Correlation_pValue_tails es;
    private JPanel pannelloGriglia;
    private JTextField pValue, ss;
    private JComboBox tails, effectDirectionCombo;
    private JButton saveButton;

    public CorrelationKendall_pvalue_tailsEditorPanel(Kendalls_Correlation_pValue_tails es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // Effect direction is filled with the restricted variant here, not with
        // fillEffectDirectionCombo.
        fillRestrictedEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        // The combo starts at the stored tails value, and save reads the choice back with
        // readTailsCombo.
        fillTailsCombo(tails, es.getTails());
        guiChecker.getEligibleObjects().add(saveButton);
        // The field is seeded from getRawPValue, and on save its double is passed right after the
        // effect direction.
        guiChecker.addRole(new FieldPValueRole(pValue, es.getRawPValue(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA4Role(ss, es.getSampleSize(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Three rows (p value, tails, sample size) match the argument 3.
        pannelloGriglia = createGrid(3);
        addRow(pannelloGriglia, text("pValue"), pValue = new JTextField());
        addRow(pannelloGriglia, text("tails"), tails = new JComboBox());
        addRow(pannelloGriglia, text("ss"), ss = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Argument order is constant, direction, p value, tails, sample size; the tails value sits
        // between the two field readings.
        es = new Kendalls_Correlation_pValue_tails(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(pValue).getDoubleValue(), readTailsCombo(tails), guiChecker.getRole(ss).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
