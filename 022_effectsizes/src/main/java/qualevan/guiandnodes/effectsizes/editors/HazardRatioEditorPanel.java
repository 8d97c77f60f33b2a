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

import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.survival.HazardRatio_LL_UL_CI;

import org.openide.util.NbBundle;

/**
 * Editor for a hazard ratio given with its confidence limits, the confidence level and the sample
 * size of each group.
 */
public class HazardRatioEditorPanel extends AbstractEffectSizeEditorPanel {

    private HazardRatio_LL_UL_CI es;
    private JPanel pannelloGriglia;
    private JTextField hazardRatio, lowerLimit, upperLimit, interval, ssA, ssB;
    private JButton saveButton;

    public HazardRatioEditorPanel(HazardRatio_LL_UL_CI es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(hazardRatio, es.getHazardRatio(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(lowerLimit, es.getLowerLimit(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(upperLimit, es.getUpperLimit(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(interval, es.getInterval(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssA, es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssB, es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = new JPanel(new GridLayout(8, 2, 8, 4));
        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        addRow(text("hazardRatio"), hazardRatio = new JTextField());
        addRow(text("lowerLimit"), lowerLimit = new JTextField());
        addRow(text("upperLimit"), upperLimit = new JTextField());
        addRow(text("interval"), interval = new JTextField());
        addRow(getOutcome().getGroupa(), new JLabel());
        addRow(text("ssA"), ssA = new JTextField());
        addRow(getOutcome().getGroupb(), new JLabel());
        addRow(text("ssB"), ssB = new JTextField());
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
                .addComponent(saveButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(pannelloGriglia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(saveButton)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    private String text(String key) {
        return NbBundle.getMessage(HazardRatioEditorPanel.class, "HazardRatioEditorPanel." + key + ".text");
    }

    private void addRow(String label, JComponent field) {
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        pannelloGriglia.add(new JLabel(label));
        pannelloGriglia.add(field);
    }

    private void saveButtonActionPerformed() {
        es = new HazardRatio_LL_UL_CI(1.95996398, guiChecker.getRole(hazardRatio).getDoubleValue(), guiChecker.getRole(lowerLimit).getDoubleValue(), guiChecker.getRole(upperLimit).getDoubleValue(), guiChecker.getRole(interval).getDoubleValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
