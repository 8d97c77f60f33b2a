/*
 * Event holding a Project and a list of IAnalysis given at construction; getObject returns the
 * project as the event subject, the same reference getProject returns.
 */
package qualevan.analysis.models.events;

import java.util.List;

import qualevan.analysis.models.IAnalysis;
import qualevan.core.persistence.Project;

public class ProjectAnalysisDoneEvent extends AnalysisEvents {
    private Project project;
    private final List<IAnalysis> list;
    
    public ProjectAnalysisDoneEvent(Project project, List<IAnalysis> list) {
        this.project = project;
        this.list = list;
    }
    
    @Override
    public Object getObject() {
        return project;
    }

    public Project getProject() {
        return project;
    }
    /**
     * Returns the stored list reference itself, so callers and the event's creator share one list.
     */
    public List<IAnalysis> getList() { return list; }
}
