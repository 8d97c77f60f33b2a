/*
 * Expands the study tree down to a given element by publishing expand events through the
 * application manager for that element and each of its ancestors. The hierarchy walked is study,
 * then subgroup branch, comparison branch, timepoint branch and outcome branch. Each expand method
 * first looks up its parent by id through the data function and recurses into the parent's method,
 * then publishes its own event. As a result, events go out root first, ancestor before descendant,
 * and tree nodes listening on the manager react to the events that name their own element.
 */
package qualevan.guiandnodes.studies;

import javax.swing.SwingUtilities;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ExpandComparisonbranch;
import qualevan.core.functionsapi.events.ExpandOutcomebranch;
import qualevan.core.functionsapi.events.ExpandStudy;
import qualevan.core.functionsapi.events.ExpandSubgroupbranch;
import qualevan.core.functionsapi.events.ExpandTimepointbranch;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;

public class StudyTreeExpanderManager
{
    /**
     * Entry point for an object of unknown type: it picks the expand method that matches the
     * runtime type, and null or any other type is ignored without publishing an event.
     */
    public static void expand(Object object, IApplicationManager applicationManager)
    {
        if (object instanceof Outcomebranch)
            StudyTreeExpanderManager.expandOutcomebranch((Outcomebranch) object, applicationManager);
        else if (object instanceof Timepointbranch)
            StudyTreeExpanderManager.expandTimepointbranch((Timepointbranch) object, applicationManager);
        else if (object instanceof Comparisonbranch)
            StudyTreeExpanderManager.expandComparisonbranch((Comparisonbranch) object, applicationManager);
        else if (object instanceof Subgroupbranch)
            StudyTreeExpanderManager.expandSubgroupbranch((Subgroupbranch) object, applicationManager);
        else if (object instanceof Study)
            StudyTreeExpanderManager.expandStudy((Study) object, applicationManager);
    }

    public static void expandOutcomebranch(Outcomebranch outcomebranch, IApplicationManager applicationManager)
    {
        // The parent is expanded before this branch's own event is set, so for an outcome branch
        // the events arrive in the order study, subgroup branch, comparison branch, timepoint
        // branch, outcome branch.
        expandTimepointbranch(applicationManager.getIDataFunction().getTimepointbranch(outcomebranch.getTimepointbranchId()), applicationManager);
        applicationManager.setApplicationEvent(new ExpandOutcomebranch(outcomebranch));  
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
            }
        });
    }

    public static void expandTimepointbranch(Timepointbranch timepointbranch, IApplicationManager applicationManager)
    {
        expandComparisonbranch(applicationManager.getIDataFunction().getComparisonbranch(timepointbranch.getComparisonbranchId()), applicationManager);
        applicationManager.setApplicationEvent(new ExpandTimepointbranch(timepointbranch));
    }

    public static void expandComparisonbranch(Comparisonbranch comparisonbranch, IApplicationManager applicationManager)
    {
        expandSubgroupbranch(applicationManager.getIDataFunction().getSubgroupbranch(comparisonbranch.getSubgroupbranchId()), applicationManager);
        applicationManager.setApplicationEvent(new ExpandComparisonbranch(comparisonbranch));
    }

    public static void expandSubgroupbranch(Subgroupbranch subgroupbranch, IApplicationManager applicationManager)
    {
        expandStudy(applicationManager.getIDataFunction().getStudy(subgroupbranch.getStudyId()), applicationManager);
        applicationManager.setApplicationEvent(new ExpandSubgroupbranch(subgroupbranch));
    }


    /**
     * Root of the recursion: a study has no parent to look up, so only its own event is published.
     */
    public static void expandStudy(Study study, IApplicationManager applicationManager)
    {
        applicationManager.setApplicationEvent(new ExpandStudy(study));
        SwingUtilities.invokeLater(new Runnable()
        {

            public void run()
            {
            }
        });
    }
}
