package qualevan.analysis.models.events;

import java.util.List;

import qualevan.analysis.models.IAnalysis;
import qualevan.core.persistence.Preanalysis;

public class PreAnalysisDoneEvent extends AnalysisEvents {
    private Preanalysis preanalysis;
    private final List<IAnalysis> list;
    
    /**
     * Constructor for the PreAnalysisDone event.
     * 
     * @param preanalysis       The subject of this event
     * @param list              The list of analyses used
     */
    public PreAnalysisDoneEvent(Preanalysis preanalysis, List<IAnalysis> list) {
        this.preanalysis = preanalysis;
        this.list = list;
    }
    
    /**
     * Generic listeners get the preanalysis here; getPreanalysis returns the same reference,
     * typed.
     */
    @Override
    public Object getObject() {
        return preanalysis;
    }

    public Preanalysis getPreanalysis() {
        return preanalysis;
    }
    
    /**
     * Returns the list passed in, not a copy, so later changes by the caller show through.
     */
    public List<IAnalysis> getList() { return list; }
}
