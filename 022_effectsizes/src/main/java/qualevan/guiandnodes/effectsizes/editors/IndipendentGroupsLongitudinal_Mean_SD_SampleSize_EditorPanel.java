/*
 * Swing editor panel for an effect size from two independent groups measured before and after. For
 * each group it takes a pre mean, pre standard deviation, post mean, post standard deviation and a
 * sample size, plus one correlation, a standardize-by choice and an effect direction. The
 * constructor fills the form from the given effect size and binds every input field to a checker
 * role. The save handler reads the checked values back through those roles, builds a new effect
 * size object and runs an update action through the application's action handler. initComponents
 * must run before any component field is touched.
 */
package qualevan.guiandnodes.effectsizes.editors;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.FieldDeviazioneStandardRole;
import metaanalsysis.guiutil.guicheckers.FieldDoubleNotNullRole;
import metaanalsysis.guiutil.guicheckers.FieldSampleSizeMaggioreUgualeA2Role;

import qualevan.actions.models.UpdateEffectsizeValueAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Outcomebranch;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_SD_SampleSize;

import org.openide.util.NbBundle;

/**
 * Editor for longitudinal mean, standard deviation and sample size values of two independent groups.
 */
public class IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel extends AbstractEffectSizeEditorPanel {

    /**
     * Starts as the effect size passed to the constructor and seeds the roles' initial values;
     * each save replaces it with a newly built object, and that new object is the one handed to
     * the update action.
     */
    private ForEachGroupLongitudinal_Mean_SD_SampleSize es;

    /**
     * Creates new form IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel
     *
     * @param es
     * @param outcomebranch
     * @param applicationEventWorker
     */
    public IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel(ForEachGroupLongitudinal_Mean_SD_SampleSize es, Outcomebranch outcomebranch, IApplicationManager applicationEventWorker) {
        // The fields used later but not declared here (guiChecker, myNumberFormatter,
        // outcomebranch, applicationEventWorker) are inherited, so the superclass constructor must
        // run first, as Java requires anyway.
        super(es, outcomebranch, applicationEventWorker);
        // Creates every Swing component; all later statements dereference these fields, so moving
        // this call below them would throw a NullPointerException at the first label or field
        // access.
        initComponents();
        this.es=es;
        setEffectSizeValue(es);

        // Replaces the bundle text that initComponents gave the two group captions with the group
        // names from the outcome returned by getOutcome().
        groupALabel.setText(getOutcome().getGroupa());
        groupBLabel.setText(getOutcome().getGroupb());

        
        // Drops the entries the generated model put in, so the combo's items come out in the same
        // order as standardizeByLabels.
        standardizeByField.removeAllItems();
        for (String tmp : ForEachGroupLongitudinal_Mean_SD_SampleSize.standardizeByLabels) {
            standardizeByField.addItem(tmp);
        }
        // getStandardizeBy() is used as an index into standardizeByLabels. For example, a value of
        // 1 selects the second label. A value outside the array's bounds throws
        // ArrayIndexOutOfBoundsException here, before any role is registered.
        standardizeByField.setSelectedItem(ForEachGroupLongitudinal_Mean_SD_SampleSize.standardizeByLabels[es.getStandardizeBy()]);

        // Hands the direction combo and the stored direction to the shared static helper; the save
        // handler later reads the combo back through the matching readEffectDirectionCombo helper.
        AbstractEffectSizeEditorPanel.fillRestrictedEffectDirectionCombo(effectDirectionCombo,this.es.getEffectDirection());

        // Adds the save button to the checker's eligible objects before any field role exists, so
        // it is in that set when the first check runs at the end of the constructor.
        this.guiChecker.getEligibleObjects().add(saveButton);

        // Each role ties one text field to its starting value from es and to the shared formatter.
        // The save handler looks each value up again by the same component through
        // guiChecker.getRole, so any input field added to the form needs a role registered here.
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPostAField, this.es.getMeanPostA(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPostBField, this.es.getMeanPostB(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPreAField, this.es.getMeanPreA(), myNumberFormatter));
        guiChecker.addRole(new FieldDoubleNotNullRole(meanPreBField, this.es.getMeanPreB(), myNumberFormatter));
        // The four standard deviation fields share one role type, separate from the plain double
        // role used for the four means.
        guiChecker.addRole(new FieldDeviazioneStandardRole(sdPostAField, this.es.getStandardDeviationPostA(), myNumberFormatter));
        guiChecker.addRole(new FieldDeviazioneStandardRole(sdPreAField, this.es.getStandardDeviationPreA(), myNumberFormatter));
        guiChecker.addRole(new FieldDeviazioneStandardRole(sdPostBField, this.es.getStandardDeviationPostB(), myNumberFormatter));
        guiChecker.addRole(new FieldDeviazioneStandardRole(sdPreBField, this.es.getStandardDeviationPreB(), myNumberFormatter));
        // Both sample sizes are seeded from the effect size's sample size object and are read back
        // as integers, not doubles, in the save handler.
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssAField, this.es.getISampleSizeValue().getGroupASize(), myNumberFormatter));
        guiChecker.addRole(new FieldSampleSizeMaggioreUgualeA2Role(ssBField, this.es.getISampleSizeValue().getGroupBSize(), myNumberFormatter));
        // Only one correlation field exists, so a single value serves both groups and goes into
        // the new effect size at save time.
        guiChecker.addRole(new FieldCorrelationRole(correlationField, this.es.getCorrelation(), myNumberFormatter));
        
        // Runs once, after every role is in place, so it sees the complete set of fields; the
        // event handlers below call checkAndFix instead of this method.
        guiChecker.checkWhitoutFix();
        // Asks the container to lay out again after the constructor changed label texts and combo
        // contents on already-built components.
        this.validate();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   	private void initComponents() {

   		// Generated form code: it builds the components, sets their captions from the resource
   		// bundle, attaches listeners and defines a GroupLayout.
   		saveButton = new JButton();
   		jLabel7 = new JLabel();
   		effectDirectionCombo = new JComboBox<>();
   		jLabel1 = new JLabel();
   		jLabel5 = new JLabel();
   		jLabel3 = new JLabel();
   		jLabel6 = new JLabel();
   		meanPreAField = new JTextField();
   		ssAField = new JTextField();
   		meanPreBField = new JTextField();
   		correlationField = new JTextField();
   		ssBField = new JTextField();
   		groupBLabel = new JLabel();
   		groupALabel = new JLabel();
   		jLabel8 = new JLabel();
   		jLabel2 = new JLabel();
   		sdPreAField = new JTextField();
   		jLabel9 = new JLabel();
   		sdPostAField = new JTextField();
   		meanPostAField = new JTextField();
   		jLabel4 = new JLabel();
   		jLabel10 = new JLabel();
   		sdPreBField = new JTextField();
   		sdPostBField = new JTextField();
   		meanPostBField = new JTextField();
   		jLabel11 = new JLabel();
   		standardizeByField = new JComboBox<>();

   		// Every caption is looked up in the bundle beside this class under a key of the form class
   		// name, component name and ".text", so renaming a component also needs its bundle key
   		// renamed.
   		saveButton.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.saveButton.text")); // NOI18N
   		// Moving the pointer over the save button reruns checkAndFix, so the checker re-evaluates
   		// the fields just before a likely click.
   		saveButton.addMouseMotionListener(new MouseMotionAdapter() {
   			public void mouseMoved(MouseEvent evt) {
   				saveButtonMouseMoved(evt);
   			}
   		});
   		// Clicking the button sends control to saveButtonActionPerformed, which builds the new
   		// effect size from the checked field values.
   		saveButton.addActionListener(new ActionListener() {
   			public void actionPerformed(ActionEvent evt) {
   				saveButtonActionPerformed(evt);
   			}
   		});

   		jLabel7.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel7.text")); // NOI18N

   		// The constructor later passes this combo to fillRestrictedEffectDirectionCombo together
   		// with the stored direction, so this one-entry model is only what the form starts with.
   		effectDirectionCombo.setModel(new DefaultComboBoxModel<>(new String[] { "fghj" }));
   		// Preferred size is zero, so the size comes from the layout: the horizontal group
   		// stretches it with standardizeByField, and the vertical group fixes it at 24 pixels.
   		effectDirectionCombo.setPreferredSize(new Dimension(0, 0));
   		// A JComboBox fires an ItemEvent for the deselected item and another for the selected one,
   		// so a single change of direction runs checkAndFix twice.
   		effectDirectionCombo.addItemListener(new ItemListener() {
   			public void itemStateChanged(ItemEvent evt) {
   				effectDirectionComboItemStateChanged(evt);
   			}
   		});

   		jLabel1.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel1.text")); // NOI18N

   		jLabel5.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel5.text")); // NOI18N

   		jLabel3.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel3.text")); // NOI18N

   		jLabel6.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel6.text")); // NOI18N

   		// Numeric input fields are right-aligned; each gets its starting text from the bundle
   		// before the constructor registers its role.
   		meanPreAField.setHorizontalAlignment(SwingConstants.RIGHT);
   		meanPreAField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.meanPreAField.text")); // NOI18N

   		ssAField.setHorizontalAlignment(SwingConstants.RIGHT);
   		ssAField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.ssAField.text")); // NOI18N

   		meanPreBField.setHorizontalAlignment(SwingConstants.RIGHT);
   		meanPreBField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.meanPreBField.text")); // NOI18N

   		correlationField.setHorizontalAlignment(SwingConstants.RIGHT);
   		correlationField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.correlationField.text")); // NOI18N

   		ssBField.setHorizontalAlignment(SwingConstants.RIGHT);
   		ssBField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.ssBField.text")); // NOI18N

   		groupBLabel.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.groupBLabel.text")); // NOI18N

   		groupALabel.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.groupALabel.text")); // NOI18N

   		jLabel8.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel8.text")); // NOI18N

   		jLabel2.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel2.text")); // NOI18N

   		sdPreAField.setHorizontalAlignment(SwingConstants.RIGHT);
   		sdPreAField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.sdPreAField.text")); // NOI18N

   		jLabel9.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel9.text")); // NOI18N

   		sdPostAField.setHorizontalAlignment(SwingConstants.RIGHT);
   		sdPostAField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.sdPostAField.text")); // NOI18N

   		meanPostAField.setHorizontalAlignment(SwingConstants.RIGHT);
   		meanPostAField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.meanPostAField.text")); // NOI18N

   		jLabel4.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel4.text")); // NOI18N

   		jLabel10.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel10.text")); // NOI18N

   		sdPreBField.setHorizontalAlignment(SwingConstants.RIGHT);
   		sdPreBField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.sdPreBField.text")); // NOI18N

   		sdPostBField.setHorizontalAlignment(SwingConstants.RIGHT);
   		sdPostBField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.sdPostBField.text")); // NOI18N

   		meanPostBField.setHorizontalAlignment(SwingConstants.RIGHT);
   		meanPostBField.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.meanPostBField.text")); // NOI18N

   		jLabel11.setText(NbBundle.getMessage(IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.class, "IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel.jLabel11.text")); // NOI18N

   		// These four entries are removed at the start of the constructor and replaced with
   		// standardizeByLabels.
   		standardizeByField.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

   		// Horizontally the form has a caption column, a 33-pixel gap, a column holding the pre
   		// fields, sample sizes and correlation, another 33-pixel gap and a column holding the post
   		// fields. The two header labels sit above the pre and post columns at fixed offsets of 169
   		// and 111 pixels.
   		GroupLayout layout = new GroupLayout(this);
   		setLayout(layout);
   		layout.setHorizontalGroup(
   			layout.createParallelGroup(Alignment.LEADING)
   				.addGroup(layout.createSequentialGroup()
   					.addGroup(layout.createParallelGroup(Alignment.LEADING)
   						.addGroup(layout.createSequentialGroup()
   							.addGap(169)
   							.addComponent(jLabel2)
   							.addGap(111)
   							.addComponent(jLabel4))
   						.addComponent(jLabel3)
   						.addComponent(groupALabel)
   						.addComponent(jLabel7)
   						.addGroup(layout.createSequentialGroup()
   							.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
   								.addComponent(standardizeByField, Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
   								.addComponent(effectDirectionCombo, Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
   								.addGroup(Alignment.LEADING, layout.createSequentialGroup()
   									.addGroup(layout.createParallelGroup(Alignment.LEADING)
   										.addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
   										.addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
   										.addComponent(groupBLabel)
   										.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
   										.addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
   										.addComponent(jLabel6)
   										.addComponent(jLabel8)
   										.addComponent(jLabel11))
   									.addGap(33)
   									.addGroup(layout.createParallelGroup(Alignment.LEADING, false)
   										.addComponent(correlationField)
   										.addComponent(sdPreBField)
   										.addComponent(ssBField)
   										.addComponent(meanPreBField)
   										.addComponent(sdPreAField)
   										.addComponent(ssAField)
   										.addComponent(meanPreAField, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)))
   								.addGroup(layout.createSequentialGroup()
   									.addContainerGap()
   									.addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)))
   							.addGap(33)
   							.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
   								.addComponent(sdPostBField)
   								.addComponent(meanPostBField, Alignment.LEADING)
   								.addComponent(sdPostAField, Alignment.LEADING)
   								.addComponent(meanPostAField, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))))
   					.addGap(123))
   		);
   		// Vertically the group A block comes first, with the post mean and post SD beside the pre
   		// mean and pre SD. Then come the group B block, the correlation row, the standardize-by
   		// combo, the direction combo and the save button. Each caption and its fields share a
   		// baseline row.
   		layout.setVerticalGroup(
   			layout.createParallelGroup(Alignment.LEADING)
   				.addGroup(layout.createSequentialGroup()
   					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
   						.addComponent(jLabel2)
   						.addComponent(jLabel4))
   					.addPreferredGap(ComponentPlacement.RELATED)
   					.addComponent(groupALabel)
   					.addPreferredGap(ComponentPlacement.UNRELATED)
   					.addGroup(layout.createParallelGroup(Alignment.LEADING)
   						.addGroup(layout.createSequentialGroup()
   							.addGroup(layout.createParallelGroup(Alignment.BASELINE)
   								.addComponent(jLabel5)
   								.addComponent(meanPreAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
   							.addPreferredGap(ComponentPlacement.RELATED)
   							.addGroup(layout.createParallelGroup(Alignment.BASELINE)
   								.addComponent(jLabel9)
   								.addComponent(sdPreAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
   							.addPreferredGap(ComponentPlacement.RELATED)
   							.addGroup(layout.createParallelGroup(Alignment.BASELINE)
   								.addComponent(jLabel3)
   								.addComponent(ssAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
   						.addGroup(layout.createSequentialGroup()
   							.addComponent(meanPostAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
   							.addPreferredGap(ComponentPlacement.RELATED)
   							.addComponent(sdPostAField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
   					.addGap(41)
   					.addComponent(groupBLabel)
   					.addGap(18)
   					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
   						.addComponent(jLabel1)
   						.addComponent(meanPreBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
   						.addComponent(meanPostBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
   					.addGap(4)
   					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
   						.addComponent(sdPreBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
   						.addComponent(jLabel10)
   						.addComponent(sdPostBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
   					.addPreferredGap(ComponentPlacement.RELATED)
   					.addGroup(layout.createParallelGroup(Alignment.LEADING)
   						.addComponent(ssBField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
   						.addComponent(jLabel6))
   					.addGap(39)
   					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
   						.addComponent(jLabel8)
   						.addComponent(correlationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
   					.addGap(18)
   					.addComponent(jLabel11)
   					.addPreferredGap(ComponentPlacement.RELATED)
   					.addComponent(standardizeByField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
   					.addPreferredGap(ComponentPlacement.RELATED)
   					.addComponent(jLabel7)
   					.addPreferredGap(ComponentPlacement.RELATED)
   					.addComponent(effectDirectionCombo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
   					.addPreferredGap(ComponentPlacement.UNRELATED)
   					.addComponent(saveButton)
   					.addContainerGap(41, Short.MAX_VALUE))
   		);
   	}// </editor-fold>//GEN-END:initComponents

    /**
     * Builds a complete replacement effect size from the current field values and submits it;
     * nothing here edits the old object in place.
     */
    private void saveButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_saveButtonActionPerformed
    {//GEN-HEADEREND:event_saveButtonActionPerformed

        // The arguments are positional: the constant, the direction, then for group A the pre
        // mean, pre SD, post mean, post SD and size, the same five for group B, then the
        // correlation and the standardize-by value. Swapping two same-typed arguments still
        // compiles but silently stores the values in the wrong slots. getSelectedItem() returning
        // null here would throw a NullPointerException on toString().
        es = new ForEachGroupLongitudinal_Mean_SD_SampleSize(1.95996398, AbstractEffectSizeEditorPanel.readEffectDirectionCombo(effectDirectionCombo),                
                guiChecker.getRole(meanPreAField).getDoubleValue(),
                guiChecker.getRole(sdPreAField).getDoubleValue(),
                guiChecker.getRole(meanPostAField).getDoubleValue(),
                guiChecker.getRole(sdPostAField).getDoubleValue(),
                guiChecker.getRole(ssAField).getIntegerValue(),
                guiChecker.getRole(meanPreBField).getDoubleValue(),
                guiChecker.getRole(sdPreBField).getDoubleValue(),
                guiChecker.getRole(meanPostBField).getDoubleValue(),
                guiChecker.getRole(sdPostBField).getDoubleValue(),
                guiChecker.getRole(ssBField).getIntegerValue(), guiChecker.getRole(correlationField).getDoubleValue(),
                ForEachGroupLongitudinal_Mean_SD_SampleSize.getStandardizeByLabel(standardizeByField.getSelectedItem().toString()));

        
        // The update runs as an action through the application's action handler rather than by
        // editing data directly; it receives the new es together with the outcome branch and
        // application manager the panel holds.
        this.applicationEventWorker.getApplicationActionHandler().runAction(new UpdateEffectsizeValueAA(es, outcomebranch, applicationEventWorker));

    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * Changing the effect direction reruns the checker with checkAndFix, so the field checks are
     * evaluated again after the direction changes.
     */
    private void effectDirectionComboItemStateChanged(ItemEvent evt)//GEN-FIRST:event_effectDirectionComboItemStateChanged
    {//GEN-HEADEREND:event_effectDirectionComboItemStateChanged
        this.guiChecker.checkAndFix();
    }//GEN-LAST:event_effectDirectionComboItemStateChanged

    /**
     * Same recheck as the direction handler, triggered on every mouse move over the save button,
     * so it can run many times in a row.
     */
    private void saveButtonMouseMoved(MouseEvent evt)//GEN-FIRST:event_saveButtonMouseMoved
    {//GEN-HEADEREND:event_saveButtonMouseMoved
        this.guiChecker.checkAndFix();
    }//GEN-LAST:event_saveButtonMouseMoved

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextField correlationField;
    /**
     * Raw JComboBox type; initComponents assigns it a new JComboBox<> with a String model, and
     * only its selection is read back through readEffectDirectionCombo.
     */
    private JComboBox effectDirectionCombo;
    /**
     * Shows group A's name from the outcome once the constructor has run, replacing its bundle
     * caption.
     */
    private JLabel groupALabel;
    /**
     * Shows group B's name from the outcome once the constructor has run, replacing its bundle
     * caption.
     */
    private JLabel groupBLabel;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JTextField meanPostAField;
    private JTextField meanPostBField;
    private JTextField meanPreAField;
    private JTextField meanPreBField;
    /**
     * The button is registered with the checker as an eligible object; its mouse-move and click
     * handlers recheck the fields and save them.
     */
    private JButton saveButton;
    private JTextField sdPostAField;
    private JTextField sdPostBField;
    private JTextField sdPreAField;
    private JTextField sdPreBField;
    /**
     * Group A sample size, read back as an integer through a role of the
     * FieldSampleSizeMaggioreUgualeA2Role type.
     */
    private JTextField ssAField;
    /**
     * Group B sample size, read back the same way as group A's.
     */
    private JTextField ssBField;
    /**
     * After the constructor runs, its items follow the order of standardizeByLabels. At save time
     * the selected text is turned back into a value with getStandardizeByLabel, so item texts must
     * match those labels exactly.
     */
    private JComboBox standardizeByField;
    // End of variables declaration//GEN-END:variables
}
