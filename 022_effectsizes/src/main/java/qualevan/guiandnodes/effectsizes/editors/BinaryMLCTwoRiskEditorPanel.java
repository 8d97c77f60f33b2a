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
import metaanalsysis.guiutil.guicheckers.FieldEventsRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.ABinaryMLCTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryCrossoverTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinalTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryMatchedTwoRiskES;

import org.openide.util.NbBundle;

/**
 * Editor for the matched, longitudinal and crossover binary formats given as events and non-events
 * of each condition; save rebuilds the same format.
 */
public class BinaryMLCTwoRiskEditorPanel extends AbstractEffectSizeEditorPanel {

    private ABinaryMLCTwoRiskES es;
    private JPanel pannelloGriglia;
    private JTextField eventsA, nonEventsA, eventsB, nonEventsB, pairCorrelation;
    private JButton saveButton;

    public BinaryMLCTwoRiskEditorPanel(ABinaryMLCTwoRiskES es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldEventsRole(eventsA, es.getEventA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventsA, es.getNonEventA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsB, es.getEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventsB, es.getNonEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(pairCorrelation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = new JPanel(new GridLayout(7, 2, 8, 4));
        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        addRow(getOutcome().getGroupa(), new JLabel());
        addRow(text("eventsA"), eventsA = new JTextField());
        addRow(text("nonEventsA"), nonEventsA = new JTextField());
        addRow(getOutcome().getGroupb(), new JLabel());
        addRow(text("eventsB"), eventsB = new JTextField());
        addRow(text("nonEventsB"), nonEventsB = new JTextField());
        addRow(text("pairCorrelation"), pairCorrelation = new JTextField());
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
        return NbBundle.getMessage(BinaryMLCTwoRiskEditorPanel.class, "BinaryMLCTwoRiskEditorPanel." + key + ".text");
    }

    private void addRow(String label, JComponent field) {
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        pannelloGriglia.add(new JLabel(label));
        pannelloGriglia.add(field);
    }

    private void saveButtonActionPerformed() {
        if (es instanceof BinaryCrossoverTwoRiskES) {
            es = new BinaryCrossoverTwoRiskES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(nonEventsA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(nonEventsB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
        } else if (es instanceof BinaryLongitudinalTwoRiskES) {
            es = new BinaryLongitudinalTwoRiskES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(nonEventsA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(nonEventsB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
        } else {
            es = new BinaryMatchedTwoRiskES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(nonEventsA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(nonEventsB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
        }
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
