/*
 * Builds the Swing editor for one project's analysis settings from the project's stored filter
 * string, and turns the user's choices back into a new filter that is saved before an analysis
 * thread starts. reloadAll discards and rebuilds every child component, along with the checker
 * panels and the moderator maps. saveAndRunButtonActionPerformed later reads all of these, so it
 * only sees controls from the latest build. readApplicationEvent fetches the project again and
 * rebuilds on database events, or calls scompari or appari when this project is deleted or
 * resurrected.
 */
package qualevan.projects.guiandnodes.editors;

import formattazione.numeri.MyNumberFormatter;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import metaanalsysis.guiutil.guicheckers.FieldCorrelationRole;
import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.actions.models.UpdateProjectAA;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.application.style.BigTitle;
import qualevan.application.style.StyleProvider;
import qualevan.core.analysis.impl.ProjectAnalysisRunner;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.DataBaseEvents;
import qualevan.core.functionsapi.events.ProjectDeletedEvent;
import qualevan.core.functionsapi.events.ProjectEvents;
import qualevan.core.functionsapi.events.ProjectResurrectionEvent;
import qualevan.core.functionsapi.events.ProjectUpdatedEvent;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Project;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Topic;
import qualevan.dataeditor.models.AbstractEditorPanel;
import qualevan.effectsizes.models.IEffectSizeValue;
import qualevan.events.models.IApplicationEvent;

import org.openide.util.NbBundle;

/**
 * This panel manages the retrieval and execution of an analysis
 */
public final class ProjectEditorPanel extends AbstractEditorPanel {

  /**
   * Top form holding the name, model, effect size type, note and publication bias controls; a new
   * instance replaces it on every reloadAll.
   */
  private ProjectEditorPanel_Top panel;
  /**
   * The project being edited; readApplicationEvent replaces it with a freshly fetched copy before
   * rebuilding.
   */
  private Project project = null;
  // filter's panel
  public CheckerPanel<Study> studiesPanel;
  public CheckerPanel<Subgroup> subgroupsPanel;
  public CheckerPanel<Comparison> comparisonsPanel;
  /**
   * Timepoints panel; its items are 1-based numbers that the save handler stores 0-based.
   */
  public CheckerPanel<Integer> timepointsPanel = null;
  public CheckerPanel<Outcome> outcomesPanel = null;
  /**
   * Filter panels keyed by moderator id, filled only for categorical moderators; the save handler
   * copies each panel's unchecked values into the new filter.
   */
  public Map<Integer, CheckerPanel> moderatorsPanelMap = new HashMap();
  /**
   * Filter panels keyed by recode id, one per recode of every moderator regardless of the
   * moderator's type.
   */
  public Map<Long, CheckerPanel> recodedModeratorsPanelMap = new HashMap();
  /**
   * Filter decoded from the project's filter string; it supplies initial selections when building
   * and the fallback effect size type when saving.
   */
  private AnalysisFilter readAnalysisFilter;
  protected MyNumberFormatter myNumberFormatter;

  /**
   * One gate per moderator; the save handler walks this key set to write excluded moderators and
   * the T-square index.
   */
  Map<Moderator, SingleAnalysisGate> mappaAnalisiModeratori = new HashMap();
  /**
   * One gate per recode, read by the save handler in the same way as the moderator gates.
   */
  Map<Moderatorrecode, SingleAnalysisGate> mappaAnalisiRicodificheModeratori = new HashMap();

  /**
   * Constructor.
   *
   * @param project the project to modify
   * @param applicationEventWorker handles events
   * @param guiChecker handles checks
   */
  public ProjectEditorPanel(Project project,
          IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
    // Must run first, because reloadAll below uses the manager and checker through members this
    // class does not declare itself.
    super(applicationEventWorker, guiChecker);
    // Set before reloadAll because the correlation field roles built there take this formatter.
    this.myNumberFormatter = applicationEventWorker.getMyNumberFormatter();
    // Vertical stacking, so the order of add calls in reloadAll is the on-screen order from top to
    // bottom.
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.project = project;
    // The panel is fully built as soon as it is constructed.
    reloadAll();
  }

  /**
   * Rebuilds the panel with he current project
   */
  public void reloadAll() {

    // Clears the checker and the gate maps first so roles, eligible objects and gates from an
    // earlier build do not pile up when the panel is rebuilt.
    guiChecker.svuota();
    mappaAnalisiModeratori.clear();
    mappaAnalisiRicodificheModeratori.clear();
    moderatorsPanelMap.clear();
    recodedModeratorsPanelMap.clear();
    // Decoded here as well, so a rebuild started directly still reflects the project's current
    // filter string.
    readAnalysisFilter = AnalysisFilter.readAnalysisFilter(project.getFilter());

    // Drops the previous build's children; without this each rebuild would append a second copy of
    // every section.
    this.removeAll();
    panel = new ProjectEditorPanel_Top();
    panel.setAlignmentX(LEFT_ALIGNMENT);
    // The save handler compares the selected item against these same bundle texts to set the
    // random and fixed flags, so both places must use the same keys.
    panel.model.addItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.random"));
    panel.model.addItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.fixed"));
    panel.model.addItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.both"));

    panel.noteArea.setText(project.getNote());

    panel.esType.removeAllItems();
    // The effect size choices depend on the topic returned here, not on the project's topic id;
    // when it is null the combo stays empty and the save handler keeps the stored type.
    Topic t = applicationEventWorker.getIDataFunction().getFirstOpenedTopic();
    panel.esType.removeAllItems();
    if (t != null) {
      // One-group summary topics get the grouped single-group labels; every other topic type gets
      // the standard label list.
      if (t.getTopictype() == Topic.oneGroupSummaryTopicType) {
        for (String x : IEffectSizeValue.singleGroupSummaryGroupedTypeLabels) // Single group summary
        {
          panel.esType.addItem(x);
        }
      } else {
        for (String x : IEffectSizeValue.standardQualeVanValueTypeLabels) // raw data, etc.
        {
          panel.esType.addItem(x);
        }
      }      
    }
    panel.projectNameField.setText(project.getName());
    // Both flags select "both"; a single flag selects its own model; when neither flag is set, no
    // item is chosen here.
    if (readAnalysisFilter.isRandomMode() && readAnalysisFilter.isFixedMode()) {
      panel.model.setSelectedItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.both"));
    } else {
      if (readAnalysisFilter.isRandomMode()) {
        panel.model.setSelectedItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.random"));
      } else if (readAnalysisFilter.isFixedMode()) {
        panel.model.setSelectedItem(NbBundle.getMessage(StyleProvider.class, "analysis.model.fixed"));
      }
    }

    panel.esType.setSelectedItem(readAnalysisFilter.getEffectSizeType());
    panel.noteArea.setText(project.getNote());
    // Any stored value other than leftSideSearch shows as "right"; on save, "left" is written as 0
    // and anything else as 1.
    panel.searchBias.setSelectedItem(readAnalysisFilter.getPublicationBiasSearch() == AnalysisFilter.leftSideSearch ? "left" : "right");

    BigTitle analysesProgrammerTitle = new BigTitle(NbBundle.getMessage(ProjectEditorPanel.class, "AnalysesProgrammer.section"));
    analysesProgrammerTitle.setAlignmentX(LEFT_ALIGNMENT);
    this.add(analysesProgrammerTitle);
    this.add(panel);

    // analyze button
    this.add(Box.createVerticalStrut(30));
    JButton saveAndRunButton = new JButton(NbBundle.getMessage(ProjectEditorPanel.class, "save.button"));
    saveAndRunButton.setAlignmentX(LEFT_ALIGNMENT);
    saveAndRunButton.setMaximumSize(new Dimension(200, 60));
    saveAndRunButton.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        saveAndRunButtonActionPerformed(evt);
      }
    });
    guiChecker.getEligibleObjects().add(saveAndRunButton);
    this.add(saveAndRunButton);

    this.add(Box.createVerticalStrut(50));

    // Fetched once and used by both moderator loops, so the filter panels and the analysis gates
    // list moderators in the same order.
    List<Moderator> allModeratorsOfTopic = applicationEventWorker.getIDataFunction().getAllModeratorsOfTopic(project.getTopicId());

    BigTitle filterPanelTitle = new BigTitle(NbBundle.getMessage(ProjectEditorPanel.class, "FilterPanels.section"));
    filterPanelTitle.setAlignmentX(LEFT_ALIGNMENT);
    this.add(filterPanelTitle);

    // ora i filter panel
    JPanel variablesPanel = new JPanel();
    variablesPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    variablesPanel.setBackground(StyleProvider.panelBackground);
    variablesPanel.setAlignmentX(LEFT_ALIGNMENT);
    variablesPanel.setMaximumSize(new Dimension(2000, 280));

    // studi
    studiesPanel = PanelGenerator.getStudiesPanel(project.getTopicId(), readAnalysisFilter, applicationEventWorker, getGuiChecker());
    variablesPanel.add(studiesPanel);

    // sottogruppi
    subgroupsPanel = PanelGenerator.getSubgroupsPanel(project.getTopicId(), readAnalysisFilter, applicationEventWorker, getGuiChecker());
    variablesPanel.add(subgroupsPanel);

    // comparisons
    comparisonsPanel = PanelGenerator.getComparisonsPanel(project.getTopicId(), readAnalysisFilter, applicationEventWorker, getGuiChecker());
    variablesPanel.add(comparisonsPanel);

    // timepoints
    timepointsPanel = PanelGenerator.getTimepointsPanel(project.getTopicId(), readAnalysisFilter, applicationEventWorker, getGuiChecker());
    variablesPanel.add(timepointsPanel);
    // The role ties the correlation field to its stored value and the formatter; the save handler
    // reads the number back through getRole on this same field.
    guiChecker.addRole(new FieldCorrelationRole(timepointsPanel.getCorrelationBetween(),
            readAnalysisFilter.getCorrelationBetweenTimepoints(), myNumberFormatter));

    // outcomes
    outcomesPanel = PanelGenerator.getOutcomesPanel(project.getTopicId(), readAnalysisFilter, applicationEventWorker, getGuiChecker());
    variablesPanel.add(outcomesPanel);
    guiChecker.addRole(new FieldCorrelationRole(outcomesPanel.getCorrelationBetween(),
            readAnalysisFilter.getCorrelationBetweenOutcomes(), myNumberFormatter));

    this.add(variablesPanel);

    // ora i moderator filter panels
    int conto = 0;
    // Maximum panels per row. Example: with 7 panels, the row is added at the 5th and a new row is
    // started; the 6th and 7th fill it, and the final check adds it because 7 % 5 = 2.
    int limite = 5;
    
    JPanel moderatorsAndRecodesPanel = getModeratorsAndRecodesPanel();

    for (Moderator m : allModeratorsOfTopic) {

      // in base al numero di moderatori creo e aggiungo a seconda della tipologia di variabile
      if (m.getModeratortype() == Moderator.categoricalType) {
        CheckerPanel categoricalModeratorPanel = PanelGenerator.getCategoricalModeratorPanel(m, readAnalysisFilter, applicationEventWorker, getGuiChecker());
        moderatorsPanelMap.put(m.getId(), categoricalModeratorPanel);
        moderatorsAndRecodesPanel.add(categoricalModeratorPanel);
        conto++;
        // At an exact multiple, the freshly created row stays empty; the check after the loop
        // skips it, so no empty row is shown.
        if ((conto % limite) == 0) {
          this.add(moderatorsAndRecodesPanel);
          moderatorsAndRecodesPanel = getModeratorsAndRecodesPanel();
        }
      }

      // Recodes are fetched for every moderator, whatever its type.
      List<Moderatorrecode> allModeratorrecodeOfModerator = applicationEventWorker.getIDataFunction().getAllModeratorrecodeOfModerator(m);

      // in base al numero di moderatori ricodificati creo e aggiungo       
      for (Moderatorrecode mr : allModeratorrecodeOfModerator) {
        CheckerPanel moderatorrecodePanel = PanelGenerator.getModeratorrecodePanel(mr, readAnalysisFilter, applicationEventWorker, getGuiChecker());
        recodedModeratorsPanelMap.put(mr.getId(), moderatorrecodePanel);
        moderatorsAndRecodesPanel.add(moderatorrecodePanel);
        conto++;
        if ((conto % limite) == 0) {
          this.add(moderatorsAndRecodesPanel);
          moderatorsAndRecodesPanel = getModeratorsAndRecodesPanel();
        }
      }
    }
    
    // Adds the last, partly filled row; with zero panels nothing is added.
    if ((conto % limite) != 0) {
      this.add(moderatorsAndRecodesPanel);
    }

    // titolo analisi moderatori
    this.add(Box.createVerticalStrut(40));

    BigTitle moderatorsAnalysesTitle = new BigTitle(NbBundle.getMessage(ProjectEditorPanel.class, "ModeratorsAnalyses.section"));
    moderatorsAnalysesTitle.setAlignmentX(LEFT_ALIGNMENT);
    this.add(moderatorsAnalysesTitle);

    // analisi delle singole variabili
    JPanel singoleAnalisiPanel = new JPanel();
    singoleAnalisiPanel.setLayout(new BoxLayout(singoleAnalisiPanel, BoxLayout.Y_AXIS));
    singoleAnalisiPanel.setAlignmentX(LEFT_ALIGNMENT);

    for (Moderator m : allModeratorsOfTopic) {
      // A moderator with no stored entry defaults to index 0, which the gate uses to index
      // tSquareType.
      Integer tSq = readAnalysisFilter.getCategoricalTSquareType().get(m.getId());
      if (tSq == null) {
        tSq = 0;
      }
      // The gate starts checked unless its id is in the excluded list; the T-square combo is shown
      // only for categorical moderators.
      SingleAnalysisGate singleAnalysisGate = new SingleAnalysisGate(m.getName(), !readAnalysisFilter.getExcludedModerators().contains(m.getId()),
              m.getModeratortype() == Moderator.categoricalType, tSq);
      mappaAnalisiModeratori.put(m, singleAnalysisGate);
      singoleAnalisiPanel.add(singleAnalysisGate);

      List<Moderatorrecode> allModeratorrecodeOfModerator = applicationEventWorker.getIDataFunction().getAllModeratorrecodeOfModerator(m);

      // in base al numero di moderatori ricodificati creo e aggiungo
      for (Moderatorrecode mr : allModeratorrecodeOfModerator) {
        Integer tSqMR = readAnalysisFilter.getRecodedTSquareType().get(mr.getId());
        if (tSqMR == null) {
          tSqMR = 0;
        }
        // Recode gates always show the T-square combo.
        SingleAnalysisGate singleAnalysisGate1 = new SingleAnalysisGate(mr.getName(), !readAnalysisFilter.getExcludedRecodedModerators().contains(mr.getId()),
                true, tSqMR);
        mappaAnalisiRicodificheModeratori.put(mr, singleAnalysisGate1);
        singoleAnalisiPanel.add(singleAnalysisGate1);
      }
    }
    // Each gate is fixed at 39 pixels high, so the height is 39 per gate. Example: 3 moderators
    // and 2 recodes give 39 * 5 = 195.
    singoleAnalisiPanel.setSize(700, 39 * mappaAnalisiRicodificheModeratori.keySet().size() + 39 * mappaAnalisiModeratori.keySet().size());
    this.add(singoleAnalisiPanel);

    // spazio verticale in fondo
    this.add(Box.createVerticalGlue());
    // Runs the checker after all roles and eligible objects of this build have been registered, so
    // it sees the complete set.
    guiChecker.checkWhitoutFix();
  }

  /**
   * Creates a moderators panel
   *
   * @return the moderators panel
   */
  private JPanel getModeratorsAndRecodesPanel() {
    // Each row is its own left-aligned flow panel, capped at 300 pixels high so rows stack under
    // one another.
    JPanel moderatorsAndRecodesPanel = new JPanel();
    moderatorsAndRecodesPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    moderatorsAndRecodesPanel.setBackground(StyleProvider.panelBackground);
    moderatorsAndRecodesPanel.setAlignmentX(LEFT_ALIGNMENT);
    moderatorsAndRecodesPanel.setMaximumSize(new Dimension(2000, 300));
    return moderatorsAndRecodesPanel;
  }

  /**
   * Responds to the analysis request
   *
   * @param evt the action event
   */
  private void saveAndRunButtonActionPerformed(ActionEvent evt) {
    // The project name is copied from the form before the filter is built.
    project.setName(panel.projectNameField.getText());
    // The filter starts empty, so every setting is taken from the current controls; only the
    // effect size type can fall back to the stored filter.
    AnalysisFilter f = new AnalysisFilter();
    List<Study> uncheckedObjectsS = studiesPanel.getUncheckedObjects();
    for (Study x : uncheckedObjectsS) {
      f.getExcludedStudies().add(x.getId());
    }
    List<Subgroup> uncheckedObjects = subgroupsPanel.getUncheckedObjects();
    for (Subgroup x : uncheckedObjects) {
      f.getExcludedSubgroups().add(x.getId());
    }
    f.setCombineSubgroups(subgroupsPanel.isCombined());

    List<Comparison> uncheckedObjectsC = comparisonsPanel.getUncheckedObjects();
    for (Comparison x : uncheckedObjectsC) {
      f.getExcludedComparisons().add(x.getId());
    }
    f.setCombineComparisons(comparisonsPanel.isCombined());

    List<Integer> uncheckedObjectsT = timepointsPanel.getUncheckedObjects();
    for (Integer x : uncheckedObjectsT) {
      // Converts the shown 1-based timepoint to the stored 0-based index: unchecked timepoint 3 is
      // saved as 2.
      f.getExcludedTimepoints().add(x.intValue() - 1);
    }
    f.setCombineTimepoints(timepointsPanel.isCombined());

    List<Outcome> uncheckedObjectsO = outcomesPanel.getUncheckedObjects();
    for (Outcome x : uncheckedObjectsO) {
      f.getExcludedOutcomes().add(x.getId());
    }
    f.setCombineOutcomes(outcomesPanel.isCombined());
    
    for (Moderator m : mappaAnalisiModeratori.keySet()) {
      if (!mappaAnalisiModeratori.get(m).isChecked()) {
        f.getExcludedModerators().add(m.getId());
      }

      // Stores the index of the entry in tSquareType that equals the combo text; if no entry
      // matches, no index is written for that moderator.
      for (int i = 0; i < AnalysisFilter.tSquareType.length; i++) {
        if (mappaAnalisiModeratori.get(m).getCombineType().equals(AnalysisFilter.tSquareType[i])) {
          f.getCategoricalTSquareType().put(m.getId(), i);
        }
      }
    }

    for (Moderatorrecode mr : mappaAnalisiRicodificheModeratori.keySet()) {
      if (!mappaAnalisiRicodificheModeratori.get(mr).isChecked()) {
        f.getExcludedRecodedModerators().add(mr.getId());
      }

      for (int i = 0; i < AnalysisFilter.tSquareType.length; i++) {
        if (mappaAnalisiRicodificheModeratori.get(mr).getCombineType().equals(AnalysisFilter.tSquareType[i])) {
          f.getRecodedTSquareType().put(mr.getId(), i);
        }
      }
    }

    // Saves each categorical moderator's unchecked values under its moderator id.
    for (Integer tmp : moderatorsPanelMap.keySet()) {
      f.getCategoricalModeratorsExcludedValues().put(tmp, moderatorsPanelMap.get(tmp).getUncheckedObjects());
    }

    for (Long tmp : recodedModeratorsPanelMap.keySet()) {
      f.getRecodedModeratorsExcludedValues().put(tmp, recodedModeratorsPanelMap.get(tmp).getUncheckedObjects());
    }
    
    // vedo quali modelli ha scelto l utente
    if (panel.model.getSelectedItem().toString().equals(NbBundle.getMessage(StyleProvider.class, "analysis.model.both"))) {
      f.setRandomMode(true);
      f.setFixedMode(true);
    } else {
      if (panel.model.getSelectedItem().toString().equals(NbBundle.getMessage(StyleProvider.class, "analysis.model.random"))) {
        f.setRandomMode(true);
        f.setFixedMode(false);
      } else if (panel.model.getSelectedItem().toString().equals(NbBundle.getMessage(StyleProvider.class, "analysis.model.fixed"))) {
        f.setRandomMode(false);
        f.setFixedMode(true);
      }
    }

    // tipo di effect size
    // With no selectable type (no opened topic), the stored type is kept.
    Object selectedEsType = panel.esType.getSelectedItem();
    // Uses the selected type, or the previously stored type when the combo is empty.
    f.setEffectSizeType(selectedEsType != null ? selectedEsType.toString() : readAnalysisFilter.getEffectSizeType());

    
    // correlazione tra timepoints e tra outcomes
    f.setCorrelationBetweenTimepoints(timepointsPanel.getGuiChecker().getRole(timepointsPanel.getCorrelationBetween()).getDoubleValue());
    f.setCorrelationBetweenOutcomes(outcomesPanel.getGuiChecker().getRole(outcomesPanel.getCorrelationBetween()).getDoubleValue());

    // lato dell analisi -- bias di publicazione
    f.setPublicationBiasSearch(panel.searchBias.getSelectedItem().toString().equals("left") ? 0 : 1);

    // salvo il progetto (nome e analysisfilter)
    project.setNote(panel.noteArea.getText());
    // The filter is serialized into the project before the update action runs, so the saved
    // project carries the new settings.
    project.setFilter(AnalysisFilter.writeAnalysisFilter(f));
    applicationEventWorker.getApplicationActionHandler().runAction(new UpdateProjectAA(project, applicationEventWorker));

    // starto l esecuzione del progetto  
    Thread p = new ProjectAnalysisRunner(applicationEventWorker, project);
    // The analysis runs on its own thread with the same project object that was just given the new
    // name, note and filter.
    p.start();
  }

  /**
   * Processes an application event, reloading the panel when needed
   *
   * @param event the event to process
   * @return true if the event is a database event
   */
  public boolean readApplicationEvent(IApplicationEvent event) {
    // Returns true for every database event, including those about other projects, and false for
    // everything else.
    if (event instanceof DataBaseEvents) {
      // Reload events
      if (event instanceof ProjectEvents) {
        // Project events for other projects are accepted but otherwise ignored.
        if (((ProjectEvents) event).getProject().getId() == project.getId()) {
          if (event instanceof ProjectUpdatedEvent) {
            // Fetches the stored project again before rebuilding, so the form shows the saved
            // state rather than unsaved edits.
            project = applicationEventWorker.getIDataFunction().getProject(project.getId());
            readAnalysisFilter = AnalysisFilter.readAnalysisFilter(project.getFilter());
            reloadAll();
          } else if (event instanceof ProjectDeletedEvent) {
            scompari();
          } else if (event instanceof ProjectResurrectionEvent) {
            appari();
          }
        }
      } else {
        // Any other database event rebuilds the whole panel from a freshly fetched project,
        // because moderators, studies or other listed items may have changed.
        project = applicationEventWorker.getIDataFunction().getProject(project.getId());
        readAnalysisFilter = AnalysisFilter.readAnalysisFilter(project.getFilter());
        reloadAll();
      }
      return true;
    }
    return false;
  }

  /**
   * Returns the bar title
   *
   * @return the bar title
   */
  public String getBarTitle() {
    // Text comes from the bundle key ProjectEditor.barTitle.
    return NbBundle.getMessage(ProjectEditorPanel.class, "ProjectEditor.barTitle");
  }
}
