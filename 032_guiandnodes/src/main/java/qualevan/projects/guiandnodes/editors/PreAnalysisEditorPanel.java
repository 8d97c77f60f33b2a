/*
 * Edits one stored preanalysis. It decodes the preanalysis's AnalysisFilter, shows the effect-size
 * type and analysis-model choices, and shows the five checker panels from PanelGenerator. On save
 * it writes the user's choices back into the filter, persists it and starts a run. reloadAll
 * rebuilds everything from stored state, both in the constructor and whenever a
 * PreanalysisUpdatedEvent arrives. The save handler reads the filter and panel fields that
 * reloadAll assigns, and it reads the correlation values through the roles that reloadAll
 * registers with the shared GuiChecker.
 */
package qualevan.projects.guiandnodes.editors;

import formattazione.numeri.MyNumberFormatter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.UpdatePreanalysisAA;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.impl.PreAnalysisRunner;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.PreanalysisUpdatedEvent;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Preanalysis;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.dataeditor.models.InconsistentEditorPanel;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.IApplicationEvent;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class PreAnalysisEditorPanel extends AbstractEditorPanel {

    /**
     * Id used by every reloadAll to fetch the preanalysis afresh, so reloads always see the stored
     * state.
     */
    private final int preanalysisId;
    /**
     * Replaced on each reload; the save handler writes the serialized filter into it before
     * submitting the update.
     */
    private Preanalysis preanalysis = null;
    /**
     * Working filter decoded from the preanalysis. It is replaced by each reload and changed in
     * place by the save handler before being serialized back.
     */
    private AnalysisFilter filter = null;
    private CheckerPanel<Study> studiesPanel;
    private CheckerPanel<Subgroup> subgroupsPanel;
    private CheckerPanel<Comparison> comparisonsPanel;
    private CheckerPanel<Integer> timepointsPanel = null;
    private CheckerPanel<Outcome> outcomesPanel = null;
    /**
     * Last non-empty effect-size label chosen, used to restore the selection when an empty entry
     * is picked.
     */
    private String oldSelectedES = null;
    
     protected MyNumberFormatter myNumberFormatter;

    /**
     * initComponents must run before reloadAll, which fills the combo boxes and variablesPanel
     * that it creates. The formatter must be set first too, because reloadAll passes it to the
     * correlation roles.
     */
    public PreAnalysisEditorPanel(int preanalysisId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        super(applicationEventWorker,guiChecker);
        myNumberFormatter= applicationEventWorker.getMyNumberFormatter();
        this.preanalysisId = preanalysisId;
        initComponents();
        reloadAll();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        EffectSizeTypeLabel = new JLabel();
        modelLabel = new JLabel();
        effectSizeTypeField = new JComboBox<String>();
        analysisModelField = new JComboBox<String>();
        saveAndRunButton = new JButton();
        variablesPanel = new JPanel();

        setBackground(StyleProvider.panelBackground);

        org.openide.awt.Mnemonics.setLocalizedText(EffectSizeTypeLabel, NbBundle.getMessage(PreAnalysisEditorPanel.class, "PreAnalysisEditorPanel.EffectSizeTypeLabel.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(modelLabel, NbBundle.getMessage(PreAnalysisEditorPanel.class, "PreAnalysisEditorPanel.modelLabel.text")); // NOI18N

        // These four items never reach the user, since reloadAll clears the box and fills it with
        // the effect-size labels.
        effectSizeTypeField.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        effectSizeTypeField.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                PreAnalysisEditorPanel.this.effectSizeTypeFieldItemStateChanged(evt);
            }
        });

        // Likewise replaced by reloadAll with the random, fixed and both labels.
        analysisModelField.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        org.openide.awt.Mnemonics.setLocalizedText(saveAndRunButton, NbBundle.getMessage(PreAnalysisEditorPanel.class, "PreAnalysisEditorPanel.saveAndRunButton.text")); // NOI18N
        saveAndRunButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                PreAnalysisEditorPanel.this.saveAndRunButtonActionPerformed(evt);
            }
        });

        variablesPanel.setBackground(StyleProvider.panelBackground);
        // Minimum, preferred and maximum are all 1000x300, so the checker panels share a fixed
        // area; the layout below also pins its height at 300.
        variablesPanel.setMaximumSize(new Dimension(1000, 300));
        variablesPanel.setMinimumSize(new Dimension(1000, 300));
        variablesPanel.setPreferredSize(new Dimension(1000, 300));
        variablesPanel.setSize(new Dimension(1000, 300));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(saveAndRunButton)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(EffectSizeTypeLabel, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                                .addComponent(modelLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(effectSizeTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(analysisModelField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(variablesPanel, GroupLayout.PREFERRED_SIZE, 1092, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(50, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(EffectSizeTypeLabel)
                    .addComponent(effectSizeTypeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(modelLabel)
                    .addComponent(analysisModelField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addComponent(saveAndRunButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(variablesPanel, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(33, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies the widget state into the filter: model, then exclusions and combine flags, then the
     * two correlations. It then serializes the filter into the preanalysis, submits an
     * UpdatePreanalysisAA and starts a PreAnalysisRunner thread. The effect-size type is left as
     * it was when nothing is selected.
     */
    private void saveAndRunButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveAndRunButtonActionPerformed

        if (effectSizeTypeField.getSelectedItem() != null) {
            filter.setEffectSizeType(effectSizeTypeField.getSelectedItem().toString());
        }

        // The selection is compared with the same bundle labels that reloadAll inserts. "Both"
        // turns on both modes, and a selection matching none of the three labels leaves the mode
        // flags unchanged.
        if (analysisModelField.getSelectedItem().toString().equals(NbBundle.getMessage(StyleProvider.class, "analysis.model.both"))) {
            filter.setRandomMode(true);
            filter.setFixedMode(true);
           
        } else {
        
        if (analysisModelField.getSelectedItem().toString().equals(NbBundle.getMessage(StyleProvider.class, "analysis.model.random"))) {
            filter.setRandomMode(true);
            filter.setFixedMode(false);
        } else {
            if (analysisModelField.getSelectedItem().toString().equals(NbBundle.getMessage(StyleProvider.class, "analysis.model.fixed"))) {
                filter.setRandomMode(false);
                filter.setFixedMode(true);
            }
        }
        }
        // Each exclusion collection is cleared and then rebuilt from the unchecked items, so an
        // item the user re-checks drops out of the filter. Studies are stored as Long and the
        // others as Integer, matching how PanelGenerator looks them up.
        filter.getExcludedStudies().clear();
        List<Study> uncheckedObjectsS = studiesPanel.getUncheckedObjects();
        for (Study x : uncheckedObjectsS) {
            filter.getExcludedStudies().add(new Long (x.getId()));
        }
        filter.getExcludedSubgroups().clear();
        List<Subgroup> uncheckedObjects = subgroupsPanel.getUncheckedObjects();
        for (Subgroup x : uncheckedObjects) {
            filter.getExcludedSubgroups().add(new Integer(x.getId()));
        }
        filter.setCombineSubgroups( subgroupsPanel.isCombined());
        
         filter.getExcludedComparisons().clear();
        List<Comparison> uncheckedObjectsC = comparisonsPanel.getUncheckedObjects();
        for (Comparison x : uncheckedObjectsC) {
            filter.getExcludedComparisons().add(new Integer(x.getId()));
        }
        filter.setCombineComparisons( comparisonsPanel.isCombined());
        
        filter.getExcludedTimepoints().clear();
        List<Integer> uncheckedObjectsT = timepointsPanel.getUncheckedObjects();
        // waves are shown 1-based, the filter stores 0-based timepoints
        for (Integer x : uncheckedObjectsT) {
            // For example, an unchecked wave 3 is stored as timepoint 2, the inverse of the
            // mapping used when the panel is built.
            filter.getExcludedTimepoints().add(new Integer(x-1));
        }
        filter.setCombineTimepoints( timepointsPanel.isCombined());

     
        filter.getExcludedOutcomes().clear();
        List<Outcome> uncheckedObjectsO = outcomesPanel.getUncheckedObjects();
        for (Outcome x : uncheckedObjectsO) {
            filter.getExcludedOutcomes().add(new Integer(x.getId()));
        }
        filter.setCombineOutcomes( outcomesPanel.isCombined());


            // Both correlations are read through the FieldCorrelationRole objects that reloadAll
            // registered for these same correlation fields.
            filter.setCorrelationBetweenTimepoints( timepointsPanel.getGuiChecker().getRole(timepointsPanel.getCorrelationBetween()).getDoubleValue());
            filter.setCorrelationBetweenOutcomes( outcomesPanel.getGuiChecker().getRole(outcomesPanel.getCorrelationBetween()).getDoubleValue());
    

        // The filter is serialized before the update action so that the saved preanalysis carries
        // the new choices.
        preanalysis.setFilter(AnalysisFilter.writeAnalysisFilter(filter));
        
        getIApplicationManager().getApplicationActionHandler().runAction(new UpdatePreanalysisAA(preanalysis, getIApplicationManager()));
        // PreAnalysisRunner is a Thread, so the analysis runs on its own thread and this handler
        // returns at once.
        Thread p = new PreAnalysisRunner(applicationEventWorker, preanalysis);
        p.start();
        
        
    }//GEN-LAST:event_saveAndRunButtonActionPerformed

    /**
     * For example, if the user picks an empty entry after choosing "X", the selection is set back
     * to "X". With no earlier choice, the first item in the box is used instead.
     */
    private void effectSizeTypeFieldItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_effectSizeTypeFieldItemStateChanged
        // an empty entry cannot be chosen: fall back to the previous selection
        if (effectSizeTypeField.getSelectedItem() != null) {
            if (effectSizeTypeField.getSelectedItem().toString().equals("")) {
                if (oldSelectedES == null) {
                    oldSelectedES = effectSizeTypeField.getItemAt(0).toString();
                }
                effectSizeTypeField.setSelectedItem(oldSelectedES);
            } else {
                oldSelectedES = effectSizeTypeField.getSelectedItem().toString();
            }
        }
    }//GEN-LAST:event_effectSizeTypeFieldItemStateChanged

    /**
     * Rebuilds the whole editor from stored state: model labels, effect-size labels for the first
     * opened topic, the filter, and fresh checker panels and correlation roles.
     */
    public final void reloadAll() {

        analysisModelField.removeAllItems();
        // When the model is empty, the first added item becomes the selection, so "random" is
        // selected unless the filter picks another below.
        analysisModelField.addItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.random"));
        analysisModelField.addItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.fixed"));
        analysisModelField.addItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.both"));
        
         Topic t = applicationEventWorker.getIDataFunction().getFirstOpenedTopic();
          effectSizeTypeField.removeAllItems();
          // With no opened topic the effect-size box stays empty, and the save handler then leaves
          // the filter's effect-size type alone.
          if(t!=null){
          if (t.getTopictype().intValue()== Topic.oneGroupSummaryTopicType){    
                  for (String x : IEffectSizeValue.singleGroupSummaryGroupedTypeLabels) {        
            effectSizeTypeField.addItem(x);        
            }
          }
          else {              
            for (String x : IEffectSizeValue.standardQualeVanValueTypeLabels) {        
            effectSizeTypeField.addItem(x);        
        }
        
        }
          }
        // The checker is reset before the correlation roles are registered again below, so roles
        // from an earlier reload are not kept alongside the new ones.
        guiChecker.svuota();
        preanalysis = getIApplicationManager().getIDataFunction().getPreanalysis(this.preanalysisId);
        filter = AnalysisFilter.readAnalysisFilter(preanalysis.getFilter());
        // When the stored string decodes to null, a new AnalysisFilter is used, so saving still
        // has a filter to write into.
        if (filter == null) {
            filter = new AnalysisFilter();
        }

        // If neither mode is set, no branch selects anything and the box keeps "random", which was
        // selected when the items were added.
        if (filter.isRandomMode() && filter.isFixedMode()) {
            analysisModelField.setSelectedItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.both"));
            
        } else {
            if (filter.isRandomMode()) {
                analysisModelField.setSelectedItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.random"));
            } else {
                if (filter.isFixedMode()) {
                    analysisModelField.setSelectedItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.fixed"));
                }
            }
        }        
        effectSizeTypeField.setSelectedItem(filter.getEffectSizeType());
        // Old panels are removed first so that repeated reloads don't stack duplicates.
        variablesPanel.removeAll();

    studiesPanel = PanelGenerator.getStudiesPanel(preanalysis.getTopicId(), this.filter, applicationEventWorker, getGuiChecker());   
    variablesPanel.add(studiesPanel);
    
    subgroupsPanel = PanelGenerator.getSubgroupsPanel(preanalysis.getTopicId(), this.filter, applicationEventWorker, getGuiChecker());   
    variablesPanel.add(subgroupsPanel);
    
    comparisonsPanel = PanelGenerator.getComparisonsPanel(preanalysis.getTopicId(), this.filter, applicationEventWorker, getGuiChecker());   
    variablesPanel.add(comparisonsPanel);
    
    timepointsPanel = PanelGenerator.getTimepointsPanel(preanalysis.getTopicId(), this.filter, applicationEventWorker, getGuiChecker());   
    variablesPanel.add(timepointsPanel);
    
    // Registered only after timepointsPanel exists, since the role binds to that panel's
    // correlation field and seeds it with the stored value.
    guiChecker.addRole(new FieldCorrelationRole(timepointsPanel.getCorrelationBetween(), filter.getCorrelationBetweenTimepoints(), myNumberFormatter));
    
      outcomesPanel = PanelGenerator.getOutcomesPanel(preanalysis.getTopicId(), this.filter, applicationEventWorker, getGuiChecker());   
    variablesPanel.add(outcomesPanel);
    
    guiChecker.addRole(new FieldCorrelationRole(outcomesPanel.getCorrelationBetween(), filter.getCorrelationBetweenOutcomes(), myNumberFormatter));
    
    // The variablesPanel is added only if it is not already a child of this panel, so repeated
    // reloads don't add it twice.
    if (variablesPanel.getParent() != this) {
        add(variablesPanel);
    }

    // Runs the checks once the new roles are in place, and validate lays out the newly added child
    // panels.
    guiChecker.checkWhitoutFix();
    validate();
    }

    /**
     * Only a PreanalysisUpdatedEvent triggers a full reload and returns true. Any other event
     * returns false and leaves the panel untouched.
     */
    public boolean readApplicationEvent(IApplicationEvent event) throws InconsistentEditorPanel {
        if (event instanceof PreanalysisUpdatedEvent) {
            reloadAll();
            return true;
        }
        return false;
    }

    @Override
    public String getBarTitle() {
        // The title text is read from the bundle associated with ProjectEditorPanel, not this
        // class.
        return NbBundle.getMessage(ProjectEditorPanel.class, "PreAnalysisEditor.barTitle");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel EffectSizeTypeLabel;
    /**
     * Raw type; it holds the three model labels added in reloadAll, which the save handler
     * compares as strings.
     */
    private JComboBox analysisModelField;
    private JComboBox<String> effectSizeTypeField;
    private JLabel modelLabel;
    private JButton saveAndRunButton;
    private JPanel variablesPanel;
    // End of variables declaration//GEN-END:variables
}
