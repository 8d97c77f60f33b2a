/*
 * Child factory that lists a moderator's recodes. createKeys loads them by the moderator's id, and
 * each key becomes a leaf ModeratorrecodeNode. A recode create or delete event whose recode
 * belongs to this moderator triggers a full refresh. Update events are left to the recode nodes
 * themselves.
 */
package metaanalyisis.guiandnodes.moderators.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import metaanalyisis.guiandnodes.moderators.ModeratorrecodeNode;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorrecodeEvents;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.events.models.ICreateEvent;
import qualevan.events.models.IDeleteEvent;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

/**
 * Children of a moderator node: its recodes, rebuilt when one of them is created or deleted.
 */
public class ModeratorrecodesChildFactory extends ChildFactory.Detachable<Moderatorrecode> implements PropertyChangeListener {

    private final Moderator moderator;
    private final IApplicationManager applicationEventWorker;

    public ModeratorrecodesChildFactory(IApplicationManager applicationEventWorker, Moderator moderator) {
        this.moderator = moderator;
        this.applicationEventWorker = applicationEventWorker;
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<Moderatorrecode> list) {
        list.addAll(applicationEventWorker.getIDataFunction().getAllModeratorrecodeOfModerator(moderator.getId()));
        // Returning true marks the key list as complete in one pass.
        return true;
    }

    @Override
    protected Node createNodeForKey(Moderatorrecode moderatorrecode) {
        return new ModeratorrecodeNode(moderatorrecode, moderator, applicationEventWorker, Children.LEAF);
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Needs all three: a recode event, a create or delete, and a recode whose moderator id
        // equals this moderator's id.
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof ModeratorrecodeEvents
                && (pce.getNewValue() instanceof ICreateEvent || pce.getNewValue() instanceof IDeleteEvent)
                && ((ModeratorrecodeEvents) pce.getNewValue()).getModeratorrecode().getModeratorId() == moderator.getId()) {
            // refresh(true) recomputes at once, calling createKeys again with the stored data.
            refresh(true);
        }
    }
}
