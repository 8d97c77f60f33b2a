/*
 * Provides a Swing editor panel for a one-group summary effect size given as a mean, a standard
 * deviation and a sample size. The constructor builds the components and passes the given effect
 * size to the inherited setEffectSizeValue. It then registers the save button and one validation
 * role per text field with the inherited guiChecker. Moving the pointer over the save button
 * reruns the checks with fixing. Clicking it builds a new effect size from the values the roles
 * parse and runs an UpdateEffectsizeValueAA through the application's action handler.
 */
package qualevan.guiandnodes.effectsizes.editors;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldDeviazioneStandardRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Mean_SD_SampleSize;

import org.openide.util.NbBundle;

public class SingleGroupSummary_Mean_SD_SampleSize_EditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Each save replaces this with a newly built instance, so after a save it no longer refers to
     * the object passed to the constructor.
     */
    private OneGroupSummary_Mean_SD_SampleSize es;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JTextField mean;
    private JPanel pannelloGriglia;
    private JButton saveButton;
    private JTextField sd;
    private JTextField ss;

    /**
     * Order matters here: initComponents must run first, because setEffectSizeValue and the three
     * roles use the text fields and the save button, which are null until then.
     */
    public SingleGroupSummary_Mean_SD_SampleSize_EditorPanel(OneGroupSummary_Mean_SD_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        super(es, outcomebranch, applicationEventWorker);
        initComponents();
        this.es = es;
        setEffectSizeValue(es);
        // The save button is added to the checker's eligible objects before any role exists or any
        // check runs.
        guiChecker.getEligibleObjects().add(saveButton);
        // Each role binds one field to the matching value read from the effect size and parses it
        // with the inherited myNumberFormatter; the sample size is taken from the object returned
        // by getISampleSizeValue.
        guiChecker.addRole(new FieldDeviazioneStandardRole(sd, this.es.getStandardDeviation(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(mean, this.es.getMean(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ss, this.es.getISampleSizeValue().getSampleSize(), myNumberFormatter));
        // This check runs once, after all three roles are registered, so the first result covers
        // every field; later checks use checkAndFix instead.
        guiChecker.checkWhitoutFix();
        validate();
    }

    private void initComponents() {

        saveButton = new JButton();
        pannelloGriglia = new JPanel();
        jLabel1 = new JLabel();
        mean = new JTextField();
        jLabel4 = new JLabel();
        sd = new JTextField();
        jLabel6 = new JLabel();
        ss = new JTextField();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();

        saveButton.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.saveButton.text")); // NOI18N
        saveButton.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent evt) {
                saveButtonMouseMoved(evt);
            }
        });
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        pannelloGriglia.setBackground(StyleProvider.panelBackground);
        // The grid has 4 rows and 2 columns with gaps of 8 px horizontally and 4 px vertically;
        // components fill it row by row, so mean, standard deviation and sample size each take a
        // label-field pair and jLabel8 and jLabel9 fill the fourth row.
        pannelloGriglia.setLayout(new GridLayout(4, 2, 8, 4));

        jLabel1.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.jLabel1.text")); // NOI18N
        pannelloGriglia.add(jLabel1);

        mean.setHorizontalAlignment(JTextField.RIGHT);
        mean.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.mean.text")); // NOI18N
        pannelloGriglia.add(mean);

        jLabel4.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.jLabel4.text")); // NOI18N
        pannelloGriglia.add(jLabel4);

        sd.setHorizontalAlignment(JTextField.RIGHT);
        sd.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.sd.text")); // NOI18N
        pannelloGriglia.add(sd);

        jLabel6.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.jLabel6.text")); // NOI18N
        pannelloGriglia.add(jLabel6);

        ss.setHorizontalAlignment(JTextField.RIGHT);
        ss.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.ss.text")); // NOI18N
        pannelloGriglia.add(ss);

        jLabel8.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.jLabel8.text")); // NOI18N
        pannelloGriglia.add(jLabel8);

        jLabel9.setText(NbBundle.getMessage(SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.class, "SingleGroupSummary_Mean_SD_SampleSize_EditorPanel.jLabel9.text")); // NOI18N
        pannelloGriglia.add(jLabel9);

        // Both components share one trailing-aligned column, so the 84 px save button lines up
        // with the right edge of the 279 px grid; vertically the grid is fixed at 92 px with the
        // button placed below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                .addComponent(pannelloGriglia, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(32, Short.MAX_VALUE))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pannelloGriglia, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveButton)
                .addContainerGap(17, Short.MAX_VALUE))
                );
    }

    /**
     * The values come from the roles, not straight from the fields, so parsing goes through the
     * same roles and formatter that validate the input; the sample size is read as an integer.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // 1.95996398 is the two-sided 95% standard normal quantile
        es = new OneGroupSummary_Mean_SD_SampleSize(guiChecker.getRole(mean).getDoubleValue(),
                guiChecker.getRole(sd).getDoubleValue(), guiChecker.getRole(ss).getIntegerValue(), 1.95996398);
        // The new effect size is handed on together with the outcome branch and the application
        // manager that the superclass keeps.
        applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));
    }

    private void saveButtonMouseMoved(java.awt.event.MouseEvent evt) {
        // This runs on every pointer movement over the button, so the checks are redone many times
        // while the user hovers over it.
        guiChecker.checkAndFix();
    }
}
