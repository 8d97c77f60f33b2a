/*
 * Edits two independent groups, each given as a mean and a sample size, plus the p value of the
 * comparison and its tails. The constructor lays out eight rows, including two group-name rows. It
 * then seeds the direction and tails combos and the five checked fields from the current object.
 * Save reads the five fields and two combos and builds a new ForEachGroup_Mean_SampleSize_PValue.
 * That object is submitted as an UpdateEffectsizeValueAA through the application action handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldPValueRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SampleSize_PValue;

/**
 * Editor for two independent groups given as mean and sample size of each group and the p value of
 * their difference.
 */
public class ForEachGroup_Mean_SampleSize_PValueEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Replaced by the new object whenever save runs.
     */
    private ForEachGroup_Mean_SampleSize_PValue es;
    private JPanel pannelloGriglia;
    private JTextField meanA, ssA, meanB, ssB, pValue;
    private JComboBox tails, effectDirectionCombo;
    private JButton saveButton;

    public ForEachGroup_Mean_SampleSize_PValueEditorPanel(ForEachGroup_Mean_SampleSize_PValue es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // The plain direction filler is used here.
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        // The tails combo starts from getTails, and save reads it back with readTailsCombo.
        fillTailsCombo(tails, es.getTails());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(meanA, es.getMeanA(), myNumberFormatter));
        // Group sizes are read through the nested getISampleSizeValue object. Save still passes
        // them straight to the constructor.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssA, es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanB, es.getMeanB(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssB, es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        // The p value field is seeded from getPValue.
        guiChecker.addRole(new FieldPValueRole(pValue, es.getPValue(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Eight rows: two group-name rows, two fields per group, then p value and tails.
        pannelloGriglia = createGrid(8);
        // The label comes from the outcome's group A name, with an empty JLabel in the second
        // cell, so the fields below it read as belonging to that group.
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("meanA"), meanA = new JTextField());
        addRow(pannelloGriglia, text("ssA"), ssA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("meanB"), meanB = new JTextField());
        addRow(pannelloGriglia, text("ssB"), ssB = new JTextField());
        addRow(pannelloGriglia, text("pValue"), pValue = new JTextField());
        addRow(pannelloGriglia, text("tails"), tails = new JComboBox());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Argument order is constant, direction, meanA, ssA, meanB, ssB, pValue, tails. Swapping
        // the group A and group B readings would still compile and would mix up the groups.
        es = new ForEachGroup_Mean_SampleSize_PValue(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(meanA).getDoubleValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(meanB).getDoubleValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pValue).getDoubleValue(), readTailsCombo(tails));
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
