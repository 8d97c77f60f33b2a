/*
 * Builds the checkbox panels that let a user include or exclude studies, subgroups, comparisons,
 * waves, outcomes and moderator values from an analysis. Each static factory loads the candidate
 * items for a topic or a moderator and maps each item to TRUE unless the filter's matching
 * exclusion collection already holds its id or value. It then hands that map to a CheckerPanel or
 * one of its subclasses. The filter is only read here: writing unchecked items back into it is up
 * to the caller, and PreAnalysisEditorPanel does this on save.
 */
package qualevan.projects.guiandnodes.editors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.analysis.models.AnalysisFilter;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.moderatorrecode.apis.IRecodeRole;
import qualevan.moderatorrecode.apis.ModeratorRecodeMachine;

public class PanelGenerator {

 

    /**
     * Every study of the topic starts checked unless its id is in the filter's excluded studies.
     * All three boolean constructor arguments are false here, whereas the subgroup, comparison,
     * wave and outcome panels pass true and the filter's combine flag.
     */
    public static CheckerPanel<Study> getStudiesPanel(long topicId, AnalysisFilter filter, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        List<Study> allStudiesOfTopic = applicationEventWorker.getIDataFunction().getAllStudiesOfTopic(topicId);
        Map<Study, Boolean> elenco = new HashMap<>();
        for (Study s : allStudiesOfTopic) {
            // The id is boxed as a Long because study exclusions are stored as Longs, as the save
            // handler writes them. An Integer with the same value is not equal to a Long, so
            // contains would never match it.
            if (filter.getExcludedStudies().contains(new Long(s.getId())) )
                elenco.put(s, Boolean.FALSE);
            else
                elenco.put(s, Boolean.TRUE);
        }

        CheckerPanel<Study> checkerPanel = new CheckerPanel<>("Studies", elenco, false, false, false,guiChecker);

     

        return checkerPanel;

    }
    
      public static CheckerPanel<Subgroup> getSubgroupsPanel(long topicId, AnalysisFilter filter, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        List<Subgroup> subgroups = applicationEventWorker.getIDataFunction().getAllSubgroupsOfTopic(topicId);
        Map<Subgroup, Boolean> elenco = new HashMap<>();
        for (Subgroup s : subgroups) {
            // Subgroup exclusions are Integer ids, unlike studies, so the boxing type must match
            // what the save handler adds.
            if (filter.getExcludedSubgroups().contains(new Integer(s.getId())) )
                elenco.put(s, Boolean.FALSE);
            else
                elenco.put(s, Boolean.TRUE);
        }
        // The default subgroup is added after the topic's own subgroups so it always gets an
        // entry. If it equals one already listed, put simply replaces that entry with the same
        // computed state.
        Subgroup defaultSb = applicationEventWorker.getIDataFunction().getDefaultSubgroup();
        if (filter.getExcludedSubgroups().contains(new Integer(defaultSb.getId())) )
                elenco.put(defaultSb, Boolean.FALSE);
            else
                elenco.put(defaultSb, Boolean.TRUE);

        // The combine flag from the filter is passed to the constructor and also applied through
        // setCombine before the panel is returned.
        CheckerPanel<Subgroup> checkerPanel = new CheckerPanel<>("Subgroups", elenco, true, filter.isCombineSubgroups(), false,guiChecker);
        checkerPanel.setCombine(filter.isCombineSubgroups());
        return checkerPanel;

    }
      
          public static CheckerPanel<Comparison> getComparisonsPanel(long topicId, AnalysisFilter filter, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        List<Comparison> Comparisons = applicationEventWorker.getIDataFunction().getAllComparisonsOfTopic(topicId);
        Map<Comparison, Boolean> elenco = new HashMap<>();
        for (Comparison s : Comparisons) {
            if (filter.getExcludedComparisons().contains(new Integer(s.getId())) )
                elenco.put(s, Boolean.FALSE);
            else
                elenco.put(s, Boolean.TRUE);
        }
        
                  // As with subgroups, the default comparison is always given an entry, whether or
                  // not the topic's own list contains it.
                  Comparison defaultC = applicationEventWorker.getIDataFunction().getDefaultComparison();
        if (filter.getExcludedComparisons().contains(new Integer(defaultC.getId())) )
                elenco.put(defaultC, Boolean.FALSE);
            else
                elenco.put(defaultC, Boolean.TRUE);

        // Like the subgroup panel, this passes true plus the filter's combine flag, and false as
        // the last argument.
        CheckerPanel<Comparison> checkerPanel = new CheckerPanel<>("Comparisons", elenco, true, filter.isCombineComparisons(), false,guiChecker);
        
        checkerPanel.setCombine(filter.isCombineComparisons());

        return checkerPanel;

    }
          
          
            /**
             * Builds one entry per wave from timepoint 0 up to and including the topic's maximum
             * timepoint, using the 1-based numbers the user sees as keys.
             */
            public static CheckerPanel<Integer> getTimepointsPanel(long topicId, AnalysisFilter filter, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {
        int maxTime = applicationEventWorker.getIDataFunction().getMaxTimepointOfTopic(topicId);
            
        Map<Integer, Boolean> elenco = new HashMap<>();
        // waves are shown 1-based, while the filter stores 0-based timepoints
        for (int i=1;i<maxTime+2;i++){
            // For example, with maxTime 2 the loop builds keys 1, 2 and 3, and wave 1 starts
            // unchecked when timepoint 0 is in the excluded set.
            if (filter.getExcludedTimepoints().contains(new Integer(i-1)))
               elenco.put(i, Boolean.FALSE);
            else
                elenco.put(i, Boolean.TRUE);
        }

        // The last argument is true only for the wave and outcome panels, which are the two whose
        // correlation fields the editor registers with the GuiChecker.
        CheckerPanel<Integer> checkerPanel = new CheckerPanel<>("Waves", elenco, true, filter.isCombineTimepoints(), true,guiChecker);
        checkerPanel.setCombine(filter.isCombineTimepoints());
        return checkerPanel;

    }
               public static CheckerPanel<Outcome> getOutcomesPanel(long topicId, AnalysisFilter filter, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {

        // Outcomes have no default entry added, unlike subgroups and comparisons, so only the
        // topic's own outcomes appear.
        List<Outcome> outcomes = applicationEventWorker.getIDataFunction().getAllOutcomesOfTopic(topicId);
        Map<Outcome, Boolean> elenco = new HashMap<>();
        for (Outcome s : outcomes) {
            if (filter.getExcludedOutcomes().contains(new Integer(s.getId())) )
                elenco.put(s, Boolean.FALSE);
            else
                elenco.put(s, Boolean.TRUE);
        }

        CheckerPanel<Outcome> checkerPanel = new CheckerPanel<>("Outcomes", elenco, true, filter.isCombineOutcomes(), true,guiChecker);
        checkerPanel.setCombine(filter.isCombineOutcomes());
        return checkerPanel;

    }
               
    /**
     * The entries are the filter's null-value label followed by each recode role's coded value,
     * looked up against the values excluded for this recode's id. Roles sharing a coded value
     * collapse into one map key.
     */
    public static CheckerPanel getModeratorrecodePanel(Moderatorrecode moderatorrecode, AnalysisFilter filter, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {  
        ArrayList<IRecodeRole> roles = ModeratorRecodeMachine.toModeratorRecodingMachine(moderatorrecode.getModeratorrecodingmachine()).getRoles();
                 
        Map<String, Boolean> elenco = new HashMap<>();
        // The recode id is boxed as a Long to match the keys of this map. A null list means
        // nothing is excluded for this recode, so every entry starts checked.
        List<String> valori = filter.getRecodedModeratorsExcludedValues().get(new Long(moderatorrecode.getId()));
        if (valori!=null && valori.contains(filter.getNullValue())) {
            elenco.put(filter.getNullValue(), Boolean.FALSE);
        }
        else {
            elenco.put(filter.getNullValue(), Boolean.TRUE);
        }
           
                
        for (IRecodeRole r : roles) {
            if (valori!=null && (valori.contains(r.getCodedValue()))){
                elenco.put(r.getCodedValue(), Boolean.FALSE);               
            } else {
                elenco.put(r.getCodedValue(), Boolean.TRUE);
            }            
            
        }



        // Returns the ModeratorrecodeCheckerPanel subtype, so the result can be used through the
        // raw CheckerPanel type.
        ModeratorrecodeCheckerPanel moderatorrecodeCheckerPanel = new ModeratorrecodeCheckerPanel(moderatorrecode, elenco, false, false,  guiChecker);
        
        
        
        return moderatorrecodeCheckerPanel;
    }
    
    
        /**
         * Builds the panel for a categorical moderator from its newline-separated default values,
         * plus the filter's null-value entry.
         */
        public static CheckerPanel getCategoricalModeratorPanel(Moderator moderator, AnalysisFilter filter, IApplicationManager applicationEventWorker, GuiChecker guiChecker) {  
            
            Map<String, Boolean> elenco = new HashMap<>();
        String[] valoriDeiModeratori = new String[0];
        // A null or empty defvalues string leaves the array empty, so only the null-value entry is
        // shown. For example, "low\nhigh" gives the entries "low" and "high".
        if (moderator.getDefvalues()!=null && !moderator.getDefvalues().equals(""))
            valoriDeiModeratori = moderator.getDefvalues().split("\n");
        
               // Categorical moderator exclusions are keyed by an Integer moderator id, unlike the
               // Long key used for recodes.
               List<String> valori = filter.getCategoricalModeratorsExcludedValues().get(new Integer(moderator.getId()));
                    
               if (valori!=null && valori.contains(filter.getNullValue())) {
                 elenco.put(filter.getNullValue(), Boolean.FALSE);
                }
                else {
                   elenco.put(filter.getNullValue(), Boolean.TRUE);
                }
        
        for (String x : valoriDeiModeratori) {
            if (valori!=null && (valori.contains(x)))
                elenco.put(x, Boolean.FALSE);                        
            else 
                elenco.put(x, Boolean.TRUE);
        }
        ModeratorCheckerPanel moderatorCheckerPanel = new ModeratorCheckerPanel(moderator, elenco, false, false,  guiChecker);
                
               
        
        
        return moderatorCheckerPanel;
    }
    
   
    
}
