/*
 * Builds a form that shows the pre and post means, t values and sizes of two groups, plus a
 * correlation and a standardize-by choice, and turns the edited form back into a new effect-size
 * object. The constructor lays out the widgets and loads them from the given object. It then binds
 * each text field to a checking role on guiChecker, and those roles later supply the parsed
 * numbers. On save, the role values and the two combos become a fresh
 * ForEachGroupLongitudinal_Mean_T_SampleSize, which goes to an UpdateEffectsizeValueAA action run
 * by the application's action handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_T_SampleSize;

/**
 * Editor for two independent groups measured twice, given as pre and post means, paired t value
 * and sample size of each group.
 */
public class IndipendentGroupsLongitudinal_Mean_T_SampleSize_EditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Starts as the object passed to the constructor and is replaced by a new instance at each
     * save; this panel never changes the original object's values.
     */
    private ForEachGroupLongitudinal_Mean_T_SampleSize es;
    private JPanel pannelloGriglia;
    /**
     * Each of these fields gets a role in the constructor, and the save method reads its value
     * only through that role, never from the text field itself.
     */
    private JTextField meanPreA, meanPostA, tValueA, ssA, meanPreB, meanPostB, tValueB, ssB, correlation;
    private JComboBox standardizeByField, effectDirectionCombo;
    private JButton saveButton;

    public IndipendentGroupsLongitudinal_Mean_T_SampleSize_EditorPanel(ForEachGroupLongitudinal_Mean_T_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // Order matters: initComponents must run before any fill or addRole call, because the
        // combos and text fields are null until it creates them.
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillRestrictedEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        // The labels come from the SD-based sibling class, so both classes share one label list,
        // and the array order defines the stored index.
        for (String tmp : ForEachGroupLongitudinal_Mean_SD_SampleSize.standardizeByLabels) {
            standardizeByField.addItem(tmp);
        }
        // getStandardizeBy is used as an index into that array, so a stored 1 selects the second
        // label; a value outside the array's range throws ArrayIndexOutOfBoundsException.
        standardizeByField.setSelectedItem(ForEachGroupLongitudinal_Mean_SD_SampleSize.standardizeByLabels[es.getStandardizeBy()]);
        // The save button is registered before the roles and the first check, so that check
        // already covers it.
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPreA, es.getMeanPreA(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPostA, es.getMeanPostA(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(tValueA, es.getTValueA(), myNumberFormatter));
        // Group sizes are seeded from the object's sample-size value and later read back with
        // getIntegerValue, while every other field is read as a double.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssA, es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPreB, es.getMeanPreB(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPostB, es.getMeanPostB(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(tValueB, es.getTValueB(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssB, es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(correlation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // The 12 matches the rows added below: a heading and four fields for each group, then
        // correlation and standardize-by. Adding or removing a row means changing this count.
        pannelloGriglia = createGrid(12);
        // The group's name is the label, with an empty JLabel beside it, which gives a heading row
        // before that group's fields.
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("meanPreA"), meanPreA = new JTextField());
        addRow(pannelloGriglia, text("meanPostA"), meanPostA = new JTextField());
        addRow(pannelloGriglia, text("tValueA"), tValueA = new JTextField());
        addRow(pannelloGriglia, text("ssA"), ssA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("meanPreB"), meanPreB = new JTextField());
        addRow(pannelloGriglia, text("meanPostB"), meanPostB = new JTextField());
        addRow(pannelloGriglia, text("tValueB"), tValueB = new JTextField());
        addRow(pannelloGriglia, text("ssB"), ssB = new JTextField());
        addRow(pannelloGriglia, text("correlation"), correlation = new JTextField());
        addRow(pannelloGriglia, text("standardizeBy"), standardizeByField = new JComboBox());
        // The effect-direction combo is not a grid row: layoutEditor places it, wires
        // saveButtonActionPerformed as the handler and returns the button.
        saveButton = layoutEditor(pannelloGriglia, effectDirectionCombo = new JComboBox(), this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Arguments are positional and most are doubles, so swapping two of them still compiles;
        // their order must follow the effect-size constructor. The literal 1.95996398 is fixed
        // here, not read from the form. The selected label is mapped back to its index through the
        // same class whose labels filled the combo.
        es = new ForEachGroupLongitudinal_Mean_T_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(meanPreA).getDoubleValue(), guiChecker.getRole(meanPostA).getDoubleValue(), guiChecker.getRole(tValueA).getDoubleValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(meanPreB).getDoubleValue(), guiChecker.getRole(meanPostB).getDoubleValue(), guiChecker.getRole(tValueB).getDoubleValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(correlation).getDoubleValue(), ForEachGroupLongitudinal_Mean_SD_SampleSize.getStandardizeByLabel(standardizeByField.getSelectedItem().toString()));
        // The new object is not written into the outcome branch here; the change is applied by
        // running an UpdateEffectsizeValueAA through the action handler.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
