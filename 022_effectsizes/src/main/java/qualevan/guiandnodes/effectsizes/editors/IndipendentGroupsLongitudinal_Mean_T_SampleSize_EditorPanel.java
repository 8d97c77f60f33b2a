package qualevan.guiandnodes.effectsizes.editors;

import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_T_SampleSize;

import org.openide.util.NbBundle;

/**
 * Editor for two independent groups measured twice, given as pre and post means, paired t value
 * and sample size of each group.
 */
public class IndipendentGroupsLongitudinal_Mean_T_SampleSize_EditorPanel extends AbstractEffectSizeEditorPanel {

    private ForEachGroupLongitudinal_Mean_T_SampleSize es;
    private JPanel pannelloGriglia;
    private JTextField meanPreA, meanPostA, tValueA, ssA, meanPreB, meanPostB, tValueB, ssB, correlation;
    private JComboBox standardizeByField, effectDirectionCombo;
    private JButton saveButton;

    public IndipendentGroupsLongitudinal_Mean_T_SampleSize_EditorPanel(ForEachGroupLongitudinal_Mean_T_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillRestrictedEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        for (String tmp : ForEachGroupLongitudinal_Mean_SD_SampleSize.standardizeByLabels) {
            standardizeByField.addItem(tmp);
        }
        standardizeByField.setSelectedItem(ForEachGroupLongitudinal_Mean_SD_SampleSize.standardizeByLabels[es.getStandardizeBy()]);
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPreA, es.getMeanPreA(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPostA, es.getMeanPostA(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(tValueA, es.getTValueA(), myNumberFormatter));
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
        pannelloGriglia = new JPanel(new GridLayout(12, 2, 8, 4));
        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        addRow(getOutcome().getGroupa(), new JLabel());
        addRow(text("meanPreA"), meanPreA = new JTextField());
        addRow(text("meanPostA"), meanPostA = new JTextField());
        addRow(text("tValueA"), tValueA = new JTextField());
        addRow(text("ssA"), ssA = new JTextField());
        addRow(getOutcome().getGroupb(), new JLabel());
        addRow(text("meanPreB"), meanPreB = new JTextField());
        addRow(text("meanPostB"), meanPostB = new JTextField());
        addRow(text("tValueB"), tValueB = new JTextField());
        addRow(text("ssB"), ssB = new JTextField());
        addRow(text("correlation"), correlation = new JTextField());
        addRow(text("standardizeBy"), standardizeByField = new JComboBox());
        JLabel directionLabel = new JLabel(text("effectDirection"));
        effectDirectionCombo = new JComboBox();
        effectDirectionCombo.addItemListener(evt -> guiChecker.checkAndFix());
        saveButton = new JButton(text("saveButton"));
        saveButton.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                guiChecker.checkAndFix();
            }
        });
        saveButton.addActionListener(evt -> saveButtonActionPerformed());

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pannelloGriglia, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                .addComponent(directionLabel)
                .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                .addComponent(saveButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(pannelloGriglia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(18)
            .addComponent(directionLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(saveButton)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    private String text(String key) {
        return NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_T_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_T_SampleSize_EditorPanel." + key + ".text");
    }

    private void addRow(String label, JComponent field) {
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        pannelloGriglia.add(new JLabel(label));
        pannelloGriglia.add(field);
    }

    private void saveButtonActionPerformed() {
        es = new ForEachGroupLongitudinal_Mean_T_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(meanPreA).getDoubleValue(), guiChecker.getRole(meanPostA).getDoubleValue(), guiChecker.getRole(tValueA).getDoubleValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(meanPreB).getDoubleValue(), guiChecker.getRole(meanPostB).getDoubleValue(), guiChecker.getRole(tValueB).getDoubleValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(correlation).getDoubleValue(), ForEachGroupLongitudinal_Mean_SD_SampleSize.getStandardizeByLabel(standardizeByField.getSelectedItem().toString()));
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
