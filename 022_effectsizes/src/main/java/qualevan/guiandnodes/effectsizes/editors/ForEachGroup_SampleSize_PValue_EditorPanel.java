/*
 * Edits two independent groups given only by each group's sample size, with a p value and its
 * tails. The constructor lays out six rows, seeds the restricted direction combo and the tails
 * combo, and attaches two sample-size roles and a p value role. Save collects those values in
 * constructor order into a new ForEachGroup_SampleSize_PValue, which reaches the action handler as
 * an UpdateEffectsizeValueAA.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldPValueRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroup_SampleSize_PValue;

/**
 * Editor for two independent groups given as the sample size of each group and the p value.
 */
public class ForEachGroup_SampleSize_PValue_EditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Replaced by the new object whenever the user saves.
     */
    private ForEachGroup_SampleSize_PValue es;
    private JPanel pannelloGriglia;
    private JTextField ssA, ssB, pValue;
    private JComboBox tails, effectDirectionCombo;
    private JButton saveButton;

    public ForEachGroup_SampleSize_PValue_EditorPanel(ForEachGroup_SampleSize_PValue es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // This editor fills effect direction with the restricted variant.
        fillRestrictedEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        fillTailsCombo(tails, es.getTails());
        guiChecker.getEligibleObjects().add(saveButton);
        // Both group sizes are taken from the nested getISampleSizeValue object.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssA, es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssB, es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        guiChecker.addRole(new FieldPValueRole(pValue, es.getPValue(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Six rows: a name row and a size row for each group, then p value and tails.
        pannelloGriglia = createGrid(6);
        // Group A's name from the outcome labels the row, and an empty JLabel fills the second
        // cell.
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("ssA"), ssA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("ssB"), ssB = new JTextField());
        addRow(pannelloGriglia, text("pValue"), pValue = new JTextField());
        addRow(pannelloGriglia, text("tails"), tails = new JComboBox());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Order is constant, direction, ssA, ssB, pValue, tails, so the two integers come before
        // the p value double.
        es = new ForEachGroup_SampleSize_PValue(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pValue).getDoubleValue(), readTailsCombo(tails));
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
