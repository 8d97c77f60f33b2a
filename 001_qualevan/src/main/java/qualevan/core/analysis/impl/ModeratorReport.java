/*
 * Reports a categorical moderator analysis. The constructor groups the data rows by moderator
 * level and passes them, with the project's analysis filter, to the shared moderator algorithm,
 * which runs the analyses and builds the panel. Only the moderator is kept here, for the name.
 */
package qualevan.core.analysis.impl;

import formattazione.numeri.MyNumberFormatter;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Project;

/**
 * This class is the report for categorical moderator analysis  
 *
 */
public class ModeratorReport extends ModeratorORModeratorRecodeReport implements IAnalysis {
    
    private final Moderator moderator;
    
    public ModeratorReport(Project project,
            IApplicationManager applicationEventWorker,
            Moderator moderator,
                MyNumberFormatter myNumberFormatter)
            throws AnalysisException {
        
        // True when the filter has no T2 type for this moderator id, or the type is 0. That
        // selects separate T2 estimates per level; any other value selects pooled ones. The null
        // test comes first, so 0 is never compared with null.
        super(DataRowsHandler.extractDataRowsForCategoricalModeratorAnalysis(project, applicationEventWorker, moderator),
                AnalysisFilter.readAnalysisFilter(project.getFilter()),
                AnalysisFilter.readAnalysisFilter(project.getFilter()).getCategoricalTSquareType().get(moderator.getId()) == null || AnalysisFilter.readAnalysisFilter(project.getFilter()).getCategoricalTSquareType().get(moderator.getId()) == 0,
                myNumberFormatter);
        
        this.moderator = moderator;
        
    }
    
        @Override
    public String getName() {
        return moderator.getName();
    }
}
