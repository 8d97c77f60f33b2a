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
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.ABinaryMLCEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryCrossoverEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinalEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryMatchedEventsSSES;

import org.openide.util.NbBundle;

/**
 * Editor for the matched, longitudinal and crossover binary formats given as events and sample
 * size of each condition; save rebuilds the same format.
 */
public class BinaryMLCEventsSSEditorPanel extends AbstractEffectSizeEditorPanel {

    private ABinaryMLCEventsSSES es;
    private JPanel pannelloGriglia;
    private JTextField eventsA, ssA, eventsB, ssB, pairCorrelation;
    private JButton saveButton;

    public BinaryMLCEventsSSEditorPanel(ABinaryMLCEventsSSES es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldEventsRole(eventsA, es.getEventA(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeRole(ssA, es.getEventA() + es.getNonEventA(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventsB, es.getEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeRole(ssB, es.getEventB() + es.getNonEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldCorrelationRole(pairCorrelation, es.getCorrelation(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = new JPanel(new GridLayout(7, 2, 8, 4));
        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        addRow(getOutcome().getGroupa(), new JLabel());
        addRow(text("eventsA"), eventsA = new JTextField());
        addRow(text("ssA"), ssA = new JTextField());
        addRow(getOutcome().getGroupb(), new JLabel());
        addRow(text("eventsB"), eventsB = new JTextField());
        addRow(text("ssB"), ssB = new JTextField());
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
        return NbBundle.getMessage(BinaryMLCEventsSSEditorPanel.class, "BinaryMLCEventsSSEditorPanel." + key + ".text");
    }

    private void addRow(String label, JComponent field) {
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        pannelloGriglia.add(new JLabel(label));
        pannelloGriglia.add(field);
    }

    private void saveButtonActionPerformed() {
        if (guiChecker.getRole(eventsA).getIntegerValue() <= guiChecker.getRole(ssA).getIntegerValue() && guiChecker.getRole(eventsB).getIntegerValue() <= guiChecker.getRole(ssB).getIntegerValue()) {
            if (es instanceof BinaryCrossoverEventsSSES) {
                es = new BinaryCrossoverEventsSSES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
            } else if (es instanceof BinaryLongitudinalEventsSSES) {
                es = new BinaryLongitudinalEventsSSES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
            } else {
                es = new BinaryMatchedEventsSSES(1.95996398, guiChecker.getRole(eventsA).getIntegerValue(), guiChecker.getRole(ssA).getIntegerValue(), guiChecker.getRole(eventsB).getIntegerValue(), guiChecker.getRole(ssB).getIntegerValue(), guiChecker.getRole(pairCorrelation).getDoubleValue());
            }
            applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
        } else {
            TuliTuliTools.whatAnError(NbBundle.getMessage(BinaryMLCEventsSSEditorPanel.class, "SampleSize.eventTooHigher.text"));
        }
    }
}
