/*
 * Edits two independent groups given by each group's sample size and a t value. The constructor
 * creates five rows and fills the direction combo and three checker roles from the current object.
 * Save reads the two sizes as integers and the t value as a double, builds a new
 * ForEachGroup_SampleSize_TValue and submits it wrapped in UpdateEffectsizeValueAA.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroup_SampleSize_TValue;

/**
 * Editor for two independent groups given as the sample size of each group and the t value.
 */
public class ForEachGroup_SampleSize_TValueEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Holds the edited object until a save replaces it with a new one.
     */
    private ForEachGroup_SampleSize_TValue es;
    private JPanel pannelloGriglia;
    private JTextField ssA, ssB, tValue;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public ForEachGroup_SampleSize_TValueEditorPanel(ForEachGroup_SampleSize_TValue es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // This editor uses the plain direction filler and has no tails combo.
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        guiChecker.getEligibleObjects().add(saveButton);
        // The sizes come from getSampleSizeA and getSampleSizeB directly on es.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssA, es.getSampleSizeA(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssB, es.getSampleSizeB(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(tValue, es.getTValue(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Five rows: the group A name, ssA, the group B name, ssB, and tValue.
        pannelloGriglia = createGrid(5);
        // This row holds only the outcome's group A name, with an empty label beside it.
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("ssA"), ssA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("ssB"), ssB = new JTextField());
        addRow(pannelloGriglia, text("tValue"), tValue = new JTextField());
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Order is constant, direction, ssA, ssB, tValue, which matches the read order of the
        // fields.
        es = new ForEachGroup_SampleSize_TValue(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(tValue).getDoubleValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
