/*
 * Edits a hazard ratio given with its lower and upper limits, an interval value and each group's
 * sample size. Unlike the other editors here, it has no effect-direction combo. The constructor
 * creates eight rows and then registers six checker roles seeded from the existing object. Save
 * reads all six values, builds a new HazardRatio_LL_UL_CI and runs UpdateEffectsizeValueAA with it
 * through the application action handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.survival.HazardRatio_LL_UL_CI;

/**
 * Editor for a hazard ratio given with its confidence limits, the confidence level and the sample
 * size of each group.
 */
public class HazardRatioEditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Starts as the object passed in and is reassigned on every save.
     */
    private HazardRatio_LL_UL_CI es;
    private JPanel pannelloGriglia;
    /**
     * Four numeric fields are checked as doubles and two as group sizes.
     */
    private JTextField hazardRatio, lowerLimit, upperLimit, interval, ssA, ssB;
    private JButton saveButton;

    public HazardRatioEditorPanel(HazardRatio_LL_UL_CI es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // saveButton is assigned in initComponents, so this registration has to follow that call.
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(hazardRatio, es.getHazardRatio(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(lowerLimit, es.getLowerLimit(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(upperLimit, es.getUpperLimit(), myNumberFormatter));
        // The interval field uses the same double role as the ratio and its limits.
        guiChecker.addRole(new FieldDoubleNotNullRole(interval, es.getInterval(), myNumberFormatter));
        // The group sizes are read through the nested getISampleSizeValue object.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssA, es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssB, es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        // Eight rows: four numeric fields, then a name row and a size row for each group.
        pannelloGriglia = createGrid(8);
        addRow(pannelloGriglia, text("hazardRatio"), hazardRatio = new JTextField());
        addRow(pannelloGriglia, text("lowerLimit"), lowerLimit = new JTextField());
        addRow(pannelloGriglia, text("upperLimit"), upperLimit = new JTextField());
        addRow(pannelloGriglia, text("interval"), interval = new JTextField());
        // Group A's name from the outcome heads its size row, with an empty JLabel in the second
        // cell.
        addRow(pannelloGriglia, getOutcome().getGroupa(), new JLabel());
        addRow(pannelloGriglia, text("ssA"), ssA = new JTextField());
        addRow(pannelloGriglia, getOutcome().getGroupb(), new JLabel());
        addRow(pannelloGriglia, text("ssB"), ssB = new JTextField());
        // Passes null where the other editors pass their direction combo, and no direction is read
        // on save.
        saveButton = layoutEditor(pannelloGriglia, null, this::saveButtonActionPerformed);
    }

    private void saveButtonActionPerformed() {
        // Order is constant, hazard ratio, lower limit, upper limit, interval, ssA, ssB. The two
        // limits are both doubles, so swapping them would still compile.
        es = new HazardRatio_LL_UL_CI(1.95996398, guiChecker.getRole(hazardRatio).getDoubleValue(), guiChecker.getRole(lowerLimit).getDoubleValue(), guiChecker.getRole(upperLimit).getDoubleValue(), guiChecker.getRole(interval).getDoubleValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
