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

import metaanalsysis.guiutil.guicheckers.FieldEventsRole;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.binary.ABinaryMLC2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryCrossover2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinal2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryMatched2x2StandardES;

import org.openide.util.NbBundle;

/**
 * Editor for the paired 2x2 table of the matched, longitudinal and crossover binary formats; save
 * rebuilds the same format.
 */
public class BinaryMLC2x2StandardEditorPanel extends AbstractEffectSizeEditorPanel {

    private ABinaryMLC2x2StandardES es;
    private JPanel pannelloGriglia;
    private JTextField eventAeventB, eventAnonEventB, nonEventAeventB, nonEventAnonEventB;
    private JButton saveButton;

    public BinaryMLC2x2StandardEditorPanel(ABinaryMLC2x2StandardES es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        guiChecker.getEligibleObjects().add(saveButton);
        guiChecker.addRole(new FieldEventsRole(eventAeventB, es.getEventAeventB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(eventAnonEventB, es.getEventAnonEventB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventAeventB, es.getNonEventAeventB(), myNumberFormatter));
        guiChecker.addRole(new FieldEventsRole(nonEventAnonEventB, es.getNonEventAnonEventB(), myNumberFormatter));
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {
        pannelloGriglia = new JPanel(new GridLayout(4, 2, 8, 4));
        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        addRow(text("eventAeventB"), eventAeventB = new JTextField());
        addRow(text("eventAnonEventB"), eventAnonEventB = new JTextField());
        addRow(text("nonEventAeventB"), nonEventAeventB = new JTextField());
        addRow(text("nonEventAnonEventB"), nonEventAnonEventB = new JTextField());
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
        return NbBundle.getMessage(BinaryMLC2x2StandardEditorPanel.class, "BinaryMLC2x2StandardEditorPanel." + key + ".text");
    }

    private void addRow(String label, JComponent field) {
        if (field instanceof JTextField) {
            ((JTextField) field).setHorizontalAlignment(JTextField.RIGHT);
        }
        pannelloGriglia.add(new JLabel(label));
        pannelloGriglia.add(field);
    }

    private void saveButtonActionPerformed() {
        if (es instanceof BinaryCrossover2x2StandardES) {
            es = new BinaryCrossover2x2StandardES(1.95996398, guiChecker.getRole(eventAeventB).getIntegerValue(), guiChecker.getRole(eventAnonEventB).getIntegerValue(), guiChecker.getRole(nonEventAeventB).getIntegerValue(), guiChecker.getRole(nonEventAnonEventB).getIntegerValue());
        } else if (es instanceof BinaryLongitudinal2x2StandardES) {
            es = new BinaryLongitudinal2x2StandardES(1.95996398, guiChecker.getRole(eventAeventB).getIntegerValue(), guiChecker.getRole(eventAnonEventB).getIntegerValue(), guiChecker.getRole(nonEventAeventB).getIntegerValue(), guiChecker.getRole(nonEventAnonEventB).getIntegerValue());
        } else {
            es = new BinaryMatched2x2StandardES(1.95996398, guiChecker.getRole(eventAeventB).getIntegerValue(), guiChecker.getRole(eventAnonEventB).getIntegerValue(), guiChecker.getRole(nonEventAeventB).getIntegerValue(), guiChecker.getRole(nonEventAnonEventB).getIntegerValue());
        }
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }
}
