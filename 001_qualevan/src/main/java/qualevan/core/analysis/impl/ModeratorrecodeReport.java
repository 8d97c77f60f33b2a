/*
 * Reports a recoded categorical moderator analysis. The constructor groups the data rows by
 * recoded level and passes them to the shared moderator algorithm, which builds the panel. The
 * algorithm throws AnalysisException when fewer than two levels result. The recode is kept only
 * for the name.
 */
package qualevan.core.analysis.impl;

import formattazione.numeri.MyNumberFormatter;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.analysis.models.IAnalysis;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Project;

/**
 * This class is the report for recoded categorical moderator analysis
 */
public class ModeratorrecodeReport extends ModeratorORModeratorRecodeReport implements IAnalysis {
    
    private final Moderatorrecode moderatorrecode;
    public ModeratorrecodeReport(Project project,
            IApplicationManager applicationEventWorker,
            Moderatorrecode moderatorrecode,
            MyNumberFormatter myNumberFormatter)
            throws AnalysisException {
        
        // The T2 choice is read from the recoded map, keyed by the recode id. A missing or 0 entry
        // passes true, meaning separate T2 estimates per level; any other value means pooled. The
        // null check runs first, so 0 is never compared with null.
        super(DataRowsHandler.extractDataRowsForRecodedModeratorAnalysis(project, applicationEventWorker, moderatorrecode),
                AnalysisFilter.readAnalysisFilter(project.getFilter()),
                AnalysisFilter.readAnalysisFilter(project.getFilter()).getRecodedTSquareType().get(moderatorrecode.getId()) == null
                || AnalysisFilter.readAnalysisFilter(project.getFilter()).getRecodedTSquareType().get(moderatorrecode.getId()) == 0,
                myNumberFormatter);
        
        this.moderatorrecode = moderatorrecode;
    }
    
    @Override
    public String getName() {
        return moderatorrecode.getName();
    }
    
}
