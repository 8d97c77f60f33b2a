/*
 * Brings the number of timepoint branches of one comparison branch to a target count. It does this
 * by queueing silent child actions: either removals of the surplus branches or definitions of the
 * missing ones. One update event is then set for the whole change.
 */
package qualevan.actions.models;

import java.util.List;

import qualevan.core.functionsapi.AbstractApplicationAction;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.TimepointbranchesUpdatedEvent;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Timepointbranch;

import org.openide.util.NbBundle;

public class DefineTimepointBranchesAA extends AbstractApplicationAction {

    protected final Comparisonbranch comparisonbranch;

    public DefineTimepointBranchesAA(Comparisonbranch comparisonbranch, int amountOfTimepoint, IApplicationManager applicationEventWorker) {
        super(NbBundle.getMessage(DefineTimepointBranchesAA.class, "AA.DefineTimepointBranchesAA.name"), applicationEventWorker);
        this.comparisonbranch = comparisonbranch;
        List<Timepointbranch> presenti = getLowLevelFunctions().getAllTimepointbranchesOfComparisonbranch(comparisonbranch);
        // Branches at index amountOfTimepoint and beyond are removed. For example, 5 present with
        // a target of 3 removes indexes 3 and 4.
        if (presenti.size() > amountOfTimepoint) {
            for (int i = amountOfTimepoint; i < presenti.size(); i++) {
                RemoveTimepointbranchAA tmp = new RemoveTimepointbranchAA(presenti.get(i), getApplicationEventWorker());
                // Children are marked silent; the single TimepointbranchesUpdatedEvent set below
                // covers the whole change.
                tmp.setSilent(true);
                addPreApplicationAction(tmp);
            }
        } else {
            // New branches take timepoint ids that continue from the current count. For example, 2
            // present with a target of 4 adds ids 2 and 3, and an equal count adds nothing.
            for (int i = 0; i < amountOfTimepoint - presenti.size(); i++) {
                DefineTimepointbranchAA tmp = new DefineTimepointbranchAA(comparisonbranch, presenti.size() + i, getApplicationEventWorker());
                tmp.setSilent(true);
                addPreApplicationAction(tmp);
            }
        }
        setApplicationEventsAllInOne(new TimepointbranchesUpdatedEvent(this.comparisonbranch));
    }

}
