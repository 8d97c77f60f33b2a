/*
 * Builds the editor view for the effect size stored on one outcome branch. The view has a title
 * box with the value's name, category and subcategory, an input editor chosen by the value's
 * runtime type, a viewer of its default results, and a second viewer of the results under a
 * conversion the user picks in a combo box. The branch is fetched by id and its stored effect size
 * is decoded with ESVTools.toESV; reloadAll then rebuilds everything from that value, once from
 * the constructor and again whenever readApplicationEvent receives an effect size event for the
 * same branch. The conversion list is filled according to the first opened topic's type. The combo
 * box listener keeps an empty entry from staying selected and refreshes the converted viewer only
 * after a value has been loaded, so both viewers must exist before the list is filled.
 */
package qualevan.guiandnodes.effectsizes.editors;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.application.style.StyleProvider;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.EffectSizeEvents;
import qualevan.core.functionsapi.events.OutcomebranchEvents;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.effectsize.implementations.binary.ABinaryMLC2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryCrossover2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryCrossoverEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryCrossoverTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ChiSquare;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup;
import qualevan.effectsize.implementations.binary.BinaryIndipendentGroupsRetrospective_Events_SampleSize;
import qualevan.effectsize.implementations.binary.BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose;
import qualevan.effectsize.implementations.binary.BinaryLongitudinal2x2StandardES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinalEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryLongitudinalTwoRiskES;
import qualevan.effectsize.implementations.binary.BinaryMatchedEventsSSES;
import qualevan.effectsize.implementations.binary.BinaryMatchedTwoRiskES;
import qualevan.effectsize.implementations.binary.DirectESOddsRatio;
import qualevan.effectsize.implementations.binary.DirectESRiskDifference;
import qualevan.effectsize.implementations.binary.DirectESRiskRatio;
import qualevan.effectsize.implementations.correlations.Kendalls_Correlation_SampleSize;
import qualevan.effectsize.implementations.correlations.Kendalls_Correlation_pValue_tails;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_SampleSize;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_pValue_tails;
import qualevan.effectsize.implementations.correlations.Spearmans_Correlation_SampleSize;
import qualevan.effectsize.implementations.correlations.Spearmans_Correlation_pValue_tails;
import qualevan.effectsize.implementations.means.DirectESCohenD;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_F_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_F_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_P_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroupLongitudinal_Mean_T_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SampleSize_PValue;
import qualevan.effectsize.implementations.means.ForEachGroup_Mean_SampleSize_TValue;
import qualevan.effectsize.implementations.means.ForEachGroup_SampleSize_PValue;
import qualevan.effectsize.implementations.means.ForEachGroup_SampleSize_TValue;
import qualevan.effectsize.implementations.means.MatchedGroups_MeanDiff_SDDiff_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_Mean_P_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_Mean_T_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_P_SampleSize;
import qualevan.effectsize.implementations.means.MatchedGroups_T_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_P_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_Mean_T_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_P_SampleSize;
import qualevan.effectsize.implementations.means.OneGroup_Longitudinal_T_SampleSize;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_EventRate_SS;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_Events_NotEvents;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_Events_SampleSize;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Binary_NotEvents_SampleSize;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_IncidenceRate_EventRate_PersonsYear;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_IncidenceRate_Events_PersonsYear;
import qualevan.effectsize.implementations.onegroupsummary.OneGroupSummary_Mean_SD_SampleSize;
import qualevan.effectsize.implementations.rates.DirectESRateRatio;
import qualevan.effectsize.implementations.rates.RatesIndipendentGroups_Events_PersonsYear;
import qualevan.effectsize.implementations.survival.HazardRatio_LL_UL_CI;
import qualevan.effectsizes.models.ESVTools;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.IApplicationEvent;
import qualevan.events.models.IDeleteEvent;

import org.openide.util.NbBundle;

/**
 * Editor panel for one outcome branch's effect size. It keeps only the branch id from its caller
 * and fetches the branch from the data layer on every reload, so what it shows is what the data
 * layer returns at that moment rather than an object handed in at construction.
 */
public class EffectSizeEditorMainPanel extends AbstractEditorPanel {

    /**
     * Current effect size, decoded from the branch by ESVTools.toESV. Null means the branch has
     * none; in that case the combo box listener skips the converted viewer and reloadAll calls
     * scompari instead of building an editor.
     */
    private IEffectSizeValue effectsizevalue = null;
    /**
     * Key used to fetch the branch again on every reloadAll call; unlike the other fields it is
     * package-private.
     */
    long outcomebranchId;
    /**
     * Branch as of the last fetch. readApplicationEvent compares incoming events against its id,
     * so it has to be set before any event is handled; the constructor sets it before returning.
     */
    private Outcomebranch outcomebranch;
    /**
     * When non-null, generateAppropriatePanel hides it and detaches it from the editor area before
     * clearing that area.
     */
    private AbstractEffectSizeEditorPanel editingPanel = null;
    /**
     * Shows the value's default results, titled with the calculation result name.
     */
    private EffectSizeViewer directEffectSizeViewer;
    /**
     * Shows the results for whichever conversion label is selected in conversionSelector.
     */
    private EffectSizeViewer convertedEffectSizeViewer;
    /**
     * Last non-empty label seen in conversionSelector, restored when the selection lands on an
     * empty entry. It starts null and is first set by the listener while the constructor fills the
     * combo box.
     */
    private String oldSelectedES;


    /**
     * Steps run in a fixed order that the combo box listener relies on: form, viewers, label list,
     * branch and value, stored selection, and finally the full reload.
     */
    public EffectSizeEditorMainPanel(long outcomebranchId, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        // The base class keeps the manager; getIApplicationManager and the applicationEventWorker
        // field used in generateAppropriatePanel come from it.
        super(applicationEventWorker, guiChecker);
        
        this.outcomebranchId = outcomebranchId;
        initComponents();
        // Styling has to follow initComponents, because the panels do not exist before it runs.
        titlePanel.setBackground(StyleProvider.panelBackground);
       

        // Both viewers share the manager's number formatter. They are created before the combo box
        // is filled because adding and selecting items fires the listener, which may reach
        // setConversionReport and its viewer.
        directEffectSizeViewer = new EffectSizeViewer(applicationEventWorker.getMyNumberFormatter());
        convertedEffectSizeViewer = new EffectSizeViewer(applicationEventWorker.getMyNumberFormatter());
        // The host panels were given LINE_AXIS box layouts in initComponents, so each viewer spans
        // its row.
        panelForDirectEffectSize.add(directEffectSizeViewer);
        panelForConvertedEffectSize.add(convertedEffectSizeViewer);
        panelForDirectEffectSize.setBackground(StyleProvider.panelBackground);
        panelForConvertedEffectSize.setBackground(StyleProvider.panelBackground);

        // The first opened topic decides which set of conversion labels is offered.
        Topic t = applicationEventWorker.getIDataFunction().getFirstOpenedTopic();

        // Removing items fires the listener with a null selection; it then only checks
        // effectsizevalue, which is still null at this point, so nothing is shown.
        conversionSelector.removeAllItems();


        // With no open topic the list stays empty. setConversionReport then returns at once, and
        // the converted viewer is never filled.
        if (t != null) {
            // A one-group summary topic gets the grouped single-group labels. Any other topic type
            // gets the standard labels.
            if (t.getTopictype().intValue() == Topic.oneGroupSummaryTopicType) {
                for (String x : IEffectSizeValue.singleGroupSummaryGroupedTypeLabels) {
                    // Adding the first item to an empty combo box selects it and fires the
                    // listener, which records it in oldSelectedES. No report is shown yet, because
                    // effectsizevalue is still null.
                    conversionSelector.addItem(x);
                }


            } else {
                // Same path as the single-group list: the first label added becomes the selection
                // and oldSelectedES.
                for (String x : IEffectSizeValue.standardQualeVanValueTypeLabels) {
                    conversionSelector.addItem(x);
                }
            }
        }


        // Loaded here as well as in reloadAll, so the stored conversion name can be selected
        // before the first full reload.
        outcomebranch = getIApplicationManager().getIDataFunction().getOutcomebranch(outcomebranchId);

        // Assigned before the selection below. The listener fired by that selection can then
        // already call setConversionReport against this value.
        effectsizevalue = ESVTools.toESV(outcomebranch.getEffectsizevalue());

        if (effectsizevalue != null) {

            // The combo box is not editable, so a name that is not in the list leaves the current
            // selection unchanged. In that case the first label added stays selected.
            conversionSelector.setSelectedItem(effectsizevalue.getConversionEffectSizeResultName());
        }

        // Fetches the branch again and builds the editor, the labels and both viewers.
        reloadAll();











    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // internalEditorPanel receives the editor built by generateAppropriatePanel. The two
        // panelFor panels receive the viewers that the constructor adds after this method returns.
        internalEditorPanel = new javax.swing.JPanel();
        defaultESLabel = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        conversionSelector = new javax.swing.JComboBox();
        titlePanel = new javax.swing.JPanel();
        effectSizeCategoryLabel = new javax.swing.JLabel();
        effectSizeFormatLabel = new javax.swing.JLabel();
        effectSizeSubCategoryLabel = new javax.swing.JLabel();
        panelForDirectEffectSize = new javax.swing.JPanel();
        panelForConvertedEffectSize = new javax.swing.JPanel();

        // PAGE_AXIS stacks the added editor from the top of the left column.
        internalEditorPanel.setLayout(new javax.swing.BoxLayout(internalEditorPanel, javax.swing.BoxLayout.PAGE_AXIS));

        // Placeholder text from the bundle. reloadAll replaces it, and the three title label
        // texts, only when a value is present.
        defaultESLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeEditorMainPanel.class, "EffectSizeEditorMainPanel.defaultESLabel.text")); // NOI18N

        // Heading above the conversion combo box. Its bundle text is the only text it ever gets in
        // this class.
        jLabel3.setText(org.openide.util.NbBundle.getMessage(EffectSizeEditorMainPanel.class, "EffectSizeEditorMainPanel.jLabel3.text")); // NOI18N

        // Registered before the constructor clears and fills the list. Every later removeAllItems,
        // addItem and setSelectedItem therefore passes through conversionSelectorItemStateChanged.
        conversionSelector.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                conversionSelectorItemStateChanged(evt);
            }
        });

        // Titled border around the three labels that reloadAll fills with the value's category,
        // subcategory and name.
        titlePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EffectSizeEditorMainPanel.class, "EffectSizeEditorMainPanel.titlePanel.border.title"))); // NOI18N
        // Caps the title box at 645 by 88 pixels, so long label texts cannot stretch it past the
        // form's width.
        titlePanel.setMaximumSize(new java.awt.Dimension(645, 88));

        effectSizeCategoryLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeEditorMainPanel.class, "EffectSizeEditorMainPanel.effectSizeCategoryLabel.text")); // NOI18N

        effectSizeFormatLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeEditorMainPanel.class, "EffectSizeEditorMainPanel.effectSizeFormatLabel.text")); // NOI18N
        effectSizeFormatLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        effectSizeSubCategoryLabel.setText(org.openide.util.NbBundle.getMessage(EffectSizeEditorMainPanel.class, "EffectSizeEditorMainPanel.effectSizeSubCategoryLabel.text")); // NOI18N
        effectSizeSubCategoryLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        javax.swing.GroupLayout titlePanelLayout = new javax.swing.GroupLayout(titlePanel);
        titlePanel.setLayout(titlePanelLayout);
        // The three labels are right-aligned at preferred widths of 421, 445 and 469 pixels, with
        // a gap on the left that grows to fill the remaining space.
        titlePanelLayout.setHorizontalGroup(
            titlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(titlePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(titlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(effectSizeFormatLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 421, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(effectSizeSubCategoryLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 445, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(effectSizeCategoryLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 469, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // From top to bottom: category, subcategory, then format name, with a flexible gap below
        // them.
        titlePanelLayout.setVerticalGroup(
            titlePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(titlePanelLayout.createSequentialGroup()
                .addComponent(effectSizeCategoryLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(effectSizeSubCategoryLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(effectSizeFormatLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // LINE_AXIS lets the direct viewer take the full width of its row.
        panelForDirectEffectSize.setLayout(new javax.swing.BoxLayout(panelForDirectEffectSize, javax.swing.BoxLayout.LINE_AXIS));

        // Same row layout for the converted viewer.
        panelForConvertedEffectSize.setLayout(new javax.swing.BoxLayout(panelForConvertedEffectSize, javax.swing.BoxLayout.LINE_AXIS));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The left column starts after a 32-pixel margin and holds the editor at 431 pixels wide.
        // After an 18-pixel gap comes the right column, with the combo box at a preferred 206
        // pixels, the two viewer panels and the two headings. The title box spans both columns
        // above them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(internalEditorPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 431, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(conversionSelector, 0, 206, Short.MAX_VALUE)
                            .addComponent(panelForDirectEffectSize, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelForConvertedEffectSize, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(defaultESLabel)
                                    .addComponent(jLabel3))
                                .addGap(0, 0, Short.MAX_VALUE))))
                    .addComponent(titlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(37, Short.MAX_VALUE))
        );
        // Right column from top to bottom: default heading, direct viewer at 234 pixels, a
        // 15-pixel gap, conversion heading, combo box, then converted viewer at 249 pixels. The
        // editor beside it is fixed at 592 pixels tall.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titlePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(defaultESLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelForDirectEffectSize, javax.swing.GroupLayout.PREFERRED_SIZE, 234, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(15, 15, 15)
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(conversionSelector, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelForConvertedEffectSize, javax.swing.GroupLayout.PREFERRED_SIZE, 249, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(internalEditorPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 592, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // Accessible name for the title box, read from the same bundle as the visible texts.
        titlePanel.getAccessibleContext().setAccessibleName(org.openide.util.NbBundle.getMessage(EffectSizeEditorMainPanel.class, "EffectSizeEditorMainPanel.titlePanel.AccessibleContext.accessibleName")); // NOI18N
    }// </editor-fold>//GEN-END:initComponents

/**
 * It runs for both deselection and selection events, because evt's state change is never checked.
 * A single change of choice therefore usually runs it twice, and getSelectedItem returns the new
 * item in both runs.
 */
private void conversionSelectorItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_conversionSelectorItemStateChanged
	// A null selection, which happens while the list is being cleared, skips the label
	// bookkeeping.
	if (conversionSelector.getSelectedItem() != null) {
		// An empty entry is not allowed to stay selected. Example: with label A chosen, picking
		// the empty entry selects A again; that nested event records A and refreshes the report
		// for A.
		if (conversionSelector.getSelectedItem().toString().equals("")) {
			if (oldSelectedES == null) {
				// No non-empty label has been recorded yet, so item 0 is used as the fallback
				// exactly as it stands.
				oldSelectedES = conversionSelector.getItemAt(0).toString();
			}
			// This re-enters the listener from inside itself with the restored item, before the
			// outer call goes on to the report below.
			conversionSelector.setSelectedItem(oldSelectedES);

		} else {
			// Remembered so that a later empty pick can return to it.
			oldSelectedES = conversionSelector.getSelectedItem().toString();
		}
	}

	// Before the constructor assigns effectsizevalue, the events fired while filling the list must
	// not reach setConversionReport, which calls methods on it.
	if (effectsizevalue != null) {
		setConversionReport();
	}
}//GEN-LAST:event_conversionSelectorItemStateChanged

    /**
     * Rebuilds the whole view from the data layer. It re-fetches the branch and decodes its value,
     * then either calls scompari or rebuilds the editor, labels and both viewers. It is final, so
     * no subclass override can run when the constructor calls it.
     */
    public final void reloadAll() {
        // TODO change.. just use the panel for es value
        outcomebranch = getIApplicationManager().getIDataFunction().getOutcomebranch(outcomebranchId);
        // Decoded anew on every call, so the value shown matches the branch's stored one at the
        // time of the reload.
        effectsizevalue = ESVTools.toESV(outcomebranch.getEffectsizevalue());


        // No stored value: only scompari runs here. The labels and viewers are not reset, so they
        // keep whatever they showed last.
        if (effectsizevalue == null) {
            scompari();
        } else {

            // The editor is rebuilt for the freshly decoded object, replacing the one built for
            // the previous object.
            generateAppropriatePanel();


            // The default results go to the direct viewer. The converted viewer instead gets the
            // results for the selected label.
            IEffectSizeResults defaultEffectSizeResults = effectsizevalue.getDefaultEffectSizeResults();

            // The same calculation result name titles the direct viewer below.
            defaultESLabel.setText(effectsizevalue.getCalculationEffectSizeResultName());
            effectSizeFormatLabel.setText(effectsizevalue.getName());
            effectSizeCategoryLabel.setText(effectsizevalue.getEffectSizeValueCategory());
            effectSizeSubCategoryLabel.setText(effectsizevalue.getEffectSizeValueSubCategory());

            // Shows the default results under the calculation result name, so the heading and the
            // viewer title agree.
            directEffectSizeViewer.showEffectSize(defaultEffectSizeResults, effectsizevalue.getCalculationEffectSizeResultName());

            // Refreshes the converted view against the new value for the current combo selection,
            // which this method leaves unchanged.
            setConversionReport();

            // Lays out the editor that generateAppropriatePanel just added; the outer validate
            // below runs on both paths.
            internalEditorPanel.validate();

        }
        validate();
    }

    /**
     * Replaces the editor area's content with an editor matching effectsizevalue's runtime type.
     * Each editor gets the cast value, the branch and the inherited applicationEventWorker. The
     * chain stops at the first instanceof test that matches, and a value matching none of them
     * leaves the area empty.
     */
    private void generateAppropriatePanel() {

        // Hidden before it is removed, so it does not stay painted.
        if (editingPanel != null) {
            editingPanel.setVisible(false);
            internalEditorPanel.remove(editingPanel);

        }

        // The editors added below are created inline and stored nowhere else. This clear is what
        // discards the one from the previous call.
        internalEditorPanel.removeAll();




        // nel caso fossero riferiti alla stessa classe base tra le opzioni ovviamente la più specifica dovrebbe
        // essere la prima.

        if (effectsizevalue instanceof ForEachGroup_Mean_SD_SampleSize) {
            // First test in the chain: per-group mean, SD and sample size get their own editor.
            internalEditorPanel.add(new ForEachGroup_Mean_SD_SampleSize_EditorPanel((ForEachGroup_Mean_SD_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof Pearson_Correlation_SampleSize) {
            // Each correlation kind has two editors, one for sample-size input and one for p-value
            // and tails input, in the order Pearson, Kendall, Spearman.
            internalEditorPanel.add(new CorrelationPearson_SampleSizeEditorPanel((Pearson_Correlation_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof Pearson_Correlation_pValue_tails) {
            internalEditorPanel.add(new CorrelationPearson_pvalue_tailsEditorPanel((Pearson_Correlation_pValue_tails) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof Kendalls_Correlation_SampleSize) {
            internalEditorPanel.add(new CorrelationKendall_SampleSizeEditorPanel((Kendalls_Correlation_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof Kendalls_Correlation_pValue_tails) {
            internalEditorPanel.add(new CorrelationKendall_pvalue_tailsEditorPanel((Kendalls_Correlation_pValue_tails) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof Spearmans_Correlation_SampleSize) {
            internalEditorPanel.add(new CorrelationSpearman_SampleSizeEditorPanel((Spearmans_Correlation_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof Spearmans_Correlation_pValue_tails) {
            internalEditorPanel.add(new CorrelationSpearman_pvalue_tailsEditorPanel((Spearmans_Correlation_pValue_tails) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup) {
            // Prospective independent binary groups have separate editors for events with sample
            // size and for events with non-events.
            internalEditorPanel.add(new BinaryIndipendentGroupsProspective_EventsSampleSize_ForEachGroupEditorPanel((BinaryIndipendentGroupsProspective_ForEachGroup_Events_SampleSize_ForEachGroup) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup) {
            internalEditorPanel.add(new BinaryIndipendentGroupsProspective_EventsNotEvents_ForEachGroupEditorPanel((BinaryIndipendentGroupsProspective_Events_NotEvents_ForEachGroup) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryIndipendentGroupsProspective_ChiSquare) {
            // Chi-square input has one editor for the pooled form and one for the per-group form.
            internalEditorPanel.add(new Binary_IndipendentGroupsProspective_ChiSquare_sampleSizeEditorPanel((BinaryIndipendentGroupsProspective_ChiSquare) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup) {
            internalEditorPanel.add(new Binary_IndipendentGroupsProspective_ChiSquare_eachGroupEditorPanel((BinaryIndipendentGroupsProspective_ChiSquare_ForEachGroup) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroup_Mean_SD_SampleSize) {
            internalEditorPanel.add(new ForEachGroup_Mean_SD_SampleSize_EditorPanel((ForEachGroup_Mean_SD_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroup_Mean_SampleSize_TValue) {
            // The per-group t and p value types each have their own editor, with and without
            // means.
            internalEditorPanel.add(new ForEachGroup_Mean_SampleSize_TValue_EditorPanel((ForEachGroup_Mean_SampleSize_TValue) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroup_Mean_SampleSize_PValue) {
            internalEditorPanel.add(new ForEachGroup_Mean_SampleSize_PValueEditorPanel((ForEachGroup_Mean_SampleSize_PValue) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroup_SampleSize_TValue) {
            internalEditorPanel.add(new ForEachGroup_SampleSize_TValueEditorPanel((ForEachGroup_SampleSize_TValue) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroup_SampleSize_PValue) {
            internalEditorPanel.add(new ForEachGroup_SampleSize_PValue_EditorPanel((ForEachGroup_SampleSize_PValue) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroupLongitudinal_Mean_SD_SampleSize) {
            // Longitudinal per-group value types map to editors whose names start with
            // IndipendentGroupsLongitudinal.
            internalEditorPanel.add(new IndipendentGroupsLongitudinal_Mean_SD_SampleSize_EditorPanel((ForEachGroupLongitudinal_Mean_SD_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroupLongitudinal_Mean_T_SampleSize) {
            internalEditorPanel.add(new IndipendentGroupsLongitudinal_Mean_T_SampleSize_EditorPanel((ForEachGroupLongitudinal_Mean_T_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroupLongitudinal_Mean_P_SampleSize) {
            internalEditorPanel.add(new IndipendentGroupsLongitudinal_Mean_P_SampleSize_EditorPanel((ForEachGroupLongitudinal_Mean_P_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroupLongitudinal_Mean_F_SampleSize) {
            internalEditorPanel.add(new IndipendentGroupsLongitudinal_Mean_F_SampleSize_EditorPanel((ForEachGroupLongitudinal_Mean_F_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ForEachGroupLongitudinal_F_SampleSize) {
            internalEditorPanel.add(new IndipendentGroupsLongitudinal_F_SampleSize_EditorPanel((ForEachGroupLongitudinal_F_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof MatchedGroups_Mean_SD_SampleSize) {
            // Matched-group value types, each with its own editor.
            internalEditorPanel.add(new MatchedGroups_Mean_SD_SampleSizeEditorPanel((MatchedGroups_Mean_SD_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof MatchedGroups_MeanDiff_SDDiff_SampleSize) {
            internalEditorPanel.add(new MatchedGroups_MeanDiff_SDDiff_SampleSizeEditorPanel((MatchedGroups_MeanDiff_SDDiff_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof MatchedGroups_Mean_T_SampleSize) {
            internalEditorPanel.add(new MatchedGroups_Mean_T_SampleSizeEditorPanel((MatchedGroups_Mean_T_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof MatchedGroups_Mean_P_SampleSize) {
            internalEditorPanel.add(new MatchedGroups_Mean_P_SampleSizeEditorPanel((MatchedGroups_Mean_P_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof MatchedGroups_T_SampleSize) {
            internalEditorPanel.add(new MatchedGroups_T_SampleSize_EditorPanel((MatchedGroups_T_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof MatchedGroups_P_SampleSize) {
            internalEditorPanel.add(new MatchedGroups_P_SampleSizeEditorPanel((MatchedGroups_P_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroup_Longitudinal_Mean_SD_SampleSize) {
            // One-group longitudinal value types, each with its own editor.
            internalEditorPanel.add(new OneGroupLongitudinal_Mean_SD_SampleSizeEditorPanel((OneGroup_Longitudinal_Mean_SD_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize) {
            internalEditorPanel.add(new OneGroupLongitudinal_MeanDiff_SDDiff_SampleSize_EditorPanel((OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroup_Longitudinal_Mean_T_SampleSize) {
            internalEditorPanel.add(new OneGroupLongitudinal_Mean_T_SampleSizeEditorPanel((OneGroup_Longitudinal_Mean_T_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroup_Longitudinal_Mean_P_SampleSize) {
            internalEditorPanel.add(new OneGroupLongitudinal_Mean_P_SampleSizeEditorPanel((OneGroup_Longitudinal_Mean_P_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroup_Longitudinal_T_SampleSize) {
            internalEditorPanel.add(new OneGroupLongitudinal_T_SampleSize_EditorPanel((OneGroup_Longitudinal_T_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroup_Longitudinal_P_SampleSize) {
            internalEditorPanel.add(new OneGroupLongitudinal_P_SampleSizeEditorPanel((OneGroup_Longitudinal_P_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof ABinaryMLC2x2StandardES) {
            // BinaryMLC2x2StandardEditorPanel serves this type and the next two. The cast picks
            // which constructor argument type is passed.
            internalEditorPanel.add(new BinaryMLC2x2StandardEditorPanel((ABinaryMLC2x2StandardES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryCrossover2x2StandardES) {
            internalEditorPanel.add(new BinaryMLC2x2StandardEditorPanel((BinaryCrossover2x2StandardES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryLongitudinal2x2StandardES) {
            internalEditorPanel.add(new BinaryMLC2x2StandardEditorPanel((BinaryLongitudinal2x2StandardES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryMatchedTwoRiskES) {
            // BinaryMLCTwoRiskEditorPanel serves the matched, longitudinal and crossover two-risk
            // types.
            internalEditorPanel.add(new BinaryMLCTwoRiskEditorPanel((BinaryMatchedTwoRiskES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryLongitudinalTwoRiskES) {
            internalEditorPanel.add(new BinaryMLCTwoRiskEditorPanel((BinaryLongitudinalTwoRiskES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryCrossoverTwoRiskES) {
            internalEditorPanel.add(new BinaryMLCTwoRiskEditorPanel((BinaryCrossoverTwoRiskES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryMatchedEventsSSES) {
            // BinaryMLCEventsSSEditorPanel serves the matched, longitudinal and crossover events
            // and sample size types.
            internalEditorPanel.add(new BinaryMLCEventsSSEditorPanel((BinaryMatchedEventsSSES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryLongitudinalEventsSSES) {
            internalEditorPanel.add(new BinaryMLCEventsSSEditorPanel((BinaryLongitudinalEventsSSES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryCrossoverEventsSSES) {
            internalEditorPanel.add(new BinaryMLCEventsSSEditorPanel((BinaryCrossoverEventsSSES) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof DirectESOddsRatio) {
            // DirectEffectSizeEditorPanel serves odds ratio, risk ratio and risk difference here,
            // and the rate ratio further down.
            internalEditorPanel.add(new DirectEffectSizeEditorPanel((DirectESOddsRatio) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof DirectESRiskRatio) {
            internalEditorPanel.add(new DirectEffectSizeEditorPanel((DirectESRiskRatio) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof DirectESRiskDifference) {
            internalEditorPanel.add(new DirectEffectSizeEditorPanel((DirectESRiskDifference) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof DirectESCohenD) {
            // Cohen's d is the only direct type with its own editor,
            // DirectEffectSizeCohenEditorPanel.
            internalEditorPanel.add(new DirectEffectSizeCohenEditorPanel((DirectESCohenD) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose) {
            // Retrospective binary types have separate editors for events with non-events by
            // exposure, and for events with sample size.
            internalEditorPanel.add(new BinaryIndipendentGroupsRetrospective_EventsNotEvents_ExposedNonExposedEditorPanel((BinaryIndipendentRetrospectiveEvents_NotEventsxExposeNonExpose) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof BinaryIndipendentGroupsRetrospective_Events_SampleSize) {
            internalEditorPanel.add(new BinaryIndipendentGroupsRetrospective_EventsSampleSizeEditorPanel((BinaryIndipendentGroupsRetrospective_Events_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof HazardRatio_LL_UL_CI) {
            // Hazard ratio with confidence limits, then independent-group rates from events and
            // person-years.
            internalEditorPanel.add(new HazardRatioEditorPanel((HazardRatio_LL_UL_CI) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof RatesIndipendentGroups_Events_PersonsYear) {
            internalEditorPanel.add(new RatesIndipendentGroupsEventsPersonsEditorPanel((RatesIndipendentGroups_Events_PersonsYear) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof DirectESRateRatio) {
            // Shares DirectEffectSizeEditorPanel with the three direct binary types above.
            internalEditorPanel.add(new DirectEffectSizeEditorPanel((DirectESRateRatio) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroupSummary_Mean_SD_SampleSize) {
            // The single-group summary types, mean and binary as well as incidence rate, each map
            // to their own SingleGroupSummary editor.
            internalEditorPanel.add(new SingleGroupSummary_Mean_SD_SampleSize_EditorPanel((OneGroupSummary_Mean_SD_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroupSummary_Binary_Events_SampleSize) {
            internalEditorPanel.add(new SingleGroupSummary_Binary_Events_SampleSize_EditorPanel((OneGroupSummary_Binary_Events_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroupSummary_Binary_NotEvents_SampleSize) {
            internalEditorPanel.add(new SingleGroupSummary_Binary_NotEvents_SampleSize_EditorPanel((OneGroupSummary_Binary_NotEvents_SampleSize) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroupSummary_Binary_Events_NotEvents) {
            internalEditorPanel.add(new SingleGroupSummary_Binary_Events_NotEvents_EditorPanel((OneGroupSummary_Binary_Events_NotEvents) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroupSummary_Binary_EventRate_SS) {
            internalEditorPanel.add(new SingleGroupSummary_Binary_EventRate_SampleSize_EditorPanel((OneGroupSummary_Binary_EventRate_SS) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroupSummary_IncidenceRate_Events_PersonsYear) {
            internalEditorPanel.add(new SingleGroupSummary_IncidenceRate_Events_PersonYears_EditorPanel((OneGroupSummary_IncidenceRate_Events_PersonsYear) effectsizevalue, outcomebranch, applicationEventWorker));

        } else if (effectsizevalue instanceof OneGroupSummary_IncidenceRate_EventRate_PersonsYear) {
            internalEditorPanel.add(new SingleGroupSummary_IncidenceRate_EventRate_PersonYears_EditorPanel((OneGroupSummary_IncidenceRate_EventRate_PersonsYear) effectsizevalue, outcomebranch, applicationEventWorker));



        }



    }

    /**
     * Shows the results of effectsizevalue under the conversion name chosen in conversionSelector.
     * It needs a non-null effectsizevalue and does nothing when no item is selected. The same string
     * selects the results and titles the viewer.
     */
    private void setConversionReport() {
        // Happens when the list is empty, for example when no topic was open at construction.
        if (conversionSelector.getSelectedItem() == null) {
            return;
        }
        // The selected label both picks the results and titles the viewer. Example: with label L
        // selected, getRightResults(L) is shown under the heading L.
        IEffectSizeResults rightResults = effectsizevalue.getRightResults(conversionSelector.getSelectedItem().toString());
        convertedEffectSizeViewer.showEffectSize(rightResults, conversionSelector.getSelectedItem().toString());

    }

    /**
     * Reacts only to events for this panel's branch and returns true when it acted, false
     * otherwise.
     */
    @Override
    @SuppressWarnings("element-type-mismatch")
	public boolean readApplicationEvent(IApplicationEvent event) {
        // An effect size event for the same branch triggers a full reload, which re-fetches the
        // branch and its value.
        if (event instanceof EffectSizeEvents) {
            if (((EffectSizeEvents) event).getOutcomebranch().getId() == outcomebranch.getId()) {
                reloadAll();
                return true;
            }
        } else if (event instanceof OutcomebranchEvents) {

            // Branch events count only when they are delete events. Any other branch event for
            // this branch still returns false.
            if (((OutcomebranchEvents) event).getOutcomebranch().getId() == outcomebranch.getId()) {
                if (((OutcomebranchEvents) event) instanceof IDeleteEvent) {
                    // The branch was deleted, so scompari runs and nothing is reloaded.
                    scompari();

                    return true;


                }

            }

        }
        // Reached for events about other branches, for non-delete branch events, and for any other
        // event type.
        return false;
    }

    @Override
    public String getBarTitle() {
        // Title text read from this class's resource bundle, under a key that is not prefixed with
        // the class name as the form's keys are.
        return NbBundle.getMessage(EffectSizeEditorMainPanel.class, "EffectsizebranchEditor.barTitle");
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox conversionSelector;
    /**
     * Heading above the direct viewer. reloadAll sets it to the calculation result name.
     */
    private javax.swing.JLabel defaultESLabel;
    /**
     * Set to the value's category by reloadAll.
     */
    private javax.swing.JLabel effectSizeCategoryLabel;
    /**
     * Set to the value's name by reloadAll.
     */
    private javax.swing.JLabel effectSizeFormatLabel;
    /**
     * Set to the value's subcategory by reloadAll.
     */
    private javax.swing.JLabel effectSizeSubCategoryLabel;
    /**
     * Left column host for the editor chosen by generateAppropriatePanel, cleared on every
     * rebuild.
     */
    private javax.swing.JPanel internalEditorPanel;
    /**
     * Heading above conversionSelector. It keeps its bundle text.
     */
    private javax.swing.JLabel jLabel3;
    /**
     * Row that holds the converted viewer added by the constructor.
     */
    private javax.swing.JPanel panelForConvertedEffectSize;
    /**
     * Row that holds the direct viewer added by the constructor.
     */
    private javax.swing.JPanel panelForDirectEffectSize;
    /**
     * Bordered box with the category, subcategory and format labels, capped in size by
     * initComponents.
     */
    private javax.swing.JPanel titlePanel;
    // End of variables declaration//GEN-END:variables
}
