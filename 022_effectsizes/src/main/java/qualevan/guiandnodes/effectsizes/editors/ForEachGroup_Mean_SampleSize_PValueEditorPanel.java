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
import metaanalsysis.guiutil.guicheckers.FieldPValueRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SampleSize_PValue;

import org.openide.util.NbBundle;

/**
 * Editor for two independent groups given as mean and sample size of each group and the p value of
 * their difference.
 */
public class ForEachGroup_Mean_SampleSize_PValueEditorPanel extends AbstractEffectSizeEditorPanel {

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
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        fillTailsCombo(tails, es.getTails());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleNotNullRole(meanA, es.getMeanA(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssA, es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanB, es.getMeanB(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssB, es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        guiChecker.addRole(new FieldPValueRole(pValue, es.getPValue(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = new JPanel(new GridLayout(8, 2, 8, 4));
        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        addRow(getOutcome().getGroupa(), new JLabel());
        addRow(text("meanA"), meanA = new JTextField());
        addRow(text("ssA"), ssA = new JTextField());
        addRow(getOutcome().getGroupb(), new JLabel());
        addRow(text("meanB"), meanB = new JTextField());
        addRow(text("ssB"), ssB = new JTextField());
        addRow(text("pValue"), pValue = new JTextField());
        addRow(text("tails"), tails = new JComboBox());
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
        return NbBundle.getMessage(ForEachGroup_Mean_SampleSize_PValueEditorPanel.class, "ForEachGroup_Mean_SampleSize_PValueEditorPanel." + key + ".text");
    }

    private void addRow(String label, JComponent field) {
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        pannelloGriglia.add(new JLabel(label));
        pannelloGriglia.add(field);
    }

    private void saveButtonActionPerformed() {
        es = new ForEachGroup_Mean_SampleSize_PValue(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(meanA).getDoubleValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(meanB).getDoubleValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pValue).getDoubleValue(), readTailsCombo(tails));
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
