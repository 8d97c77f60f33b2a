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
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA4Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.correlations.Kendalls_Correlation_SampleSize;

import org.openide.util.NbBundle;

/**
 * Editor for a Kendall correlation given as the coefficient and the sample size.
 */
public class CorrelationKendall_SampleSizeEditorPanel extends AbstractEffectSizeEditorPanel {

    private Kendalls_Correlation_SampleSize es;
    private JPanel pannelloGriglia;
    private JTextField r, ss;
    private JComboBox effectDirectionCombo;
    private JButton saveButton;

    public CorrelationKendall_SampleSizeEditorPanel(Kendalls_Correlation_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        fillEffectDirectionCombo(effectDirectionCombo, es.getEffectDirection());
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldCorrelationRole(r, es.getCorrelation(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA4Role(ss, es.getSampleSize(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = new JPanel(new GridLayout(2, 2, 8, 4));
        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        addRow(text("r"), r = new JTextField());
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
        return NbBundle.getMessage(CorrelationKendall_SampleSizeEditorPanel.class, "CorrelationKendall_SampleSizeEditorPanel." + key + ".text");
    }

    private void addRow(String label, JComponent field) {
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        pannelloGriglia.add(new JLabel(label));
        pannelloGriglia.add(field);
    }

    private void saveButtonActionPerformed() {
        es = new Kendalls_Correlation_SampleSize(1.95996398, readEffectDirectionCombo(effectDirectionCombo), guiChecker.getRole(r).getDoubleValue(), guiChecker.getRole(ss).getIntegerValue());
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
