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

import metaanalsysis.guiutil.guicheckers.FieldDoubleMaggioreOUgualeAZeroRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA4Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ChiSquare;

import org.openide.util.NbBundle;

/**
 * Editor for binary independent groups given as a chi-square value and the total sample size.
 */
public class Binary_IndipendentGroupsProspective_ChiSquare_sampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    private BinaryIndipendentGroupsProspective_ChiSquare es;
    private JPanel pannelloGriglia;
    private JTextField chiSquare, ss;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public Binary_IndipendentGroupsProspective_ChiSquare_sampleSizeEditorPanel(BinaryIndipendentGroupsProspective_ChiSquare es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillRestrictedEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldDoubleMaggioreOUgualeAZeroRole(chiSquare, es.getChiSqure(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA4Role(ss, es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = new JPanel(new GridLayout(2, 2, 8, 4));
        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        addRow(text("chiSquare"), chiSquare = new JTextField());
        addRow(text("ss"), ss = new JTextField());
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
        return NbBundle.getMessage(Binary_IndipendentGroupsProspective_ChiSquare_sampleSizeEditorPanel.class, "Binary_IndipendentGroupsProspective_ChiSquare_sampleSizeEditorPanel." + key + ".text");
    }

    private void addRow(String label, JComponent field) {
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        pannelloGriglia.add(new JLabel(label));
        pannelloGriglia.add(field);
    }

    private void saveButtonActionPerformed() {
        es = new BinaryIndipendentGroupsProspective_ChiSquare(readEffectDirectionCombo(effectDirectionCombo), 1.95996398, guiChecker.getRole(chiSquare).getDoubleValue(), guiChecker.getRole(ss).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
