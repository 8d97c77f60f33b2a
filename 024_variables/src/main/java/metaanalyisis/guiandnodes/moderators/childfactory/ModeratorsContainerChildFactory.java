/*
 * Child factory that lists a topic's moderators. createKeys loads them and sorts them by
 * Moderator's natural order. Each ModeratorNode gets its own recode factory as its children. A
 * moderator create or delete event of any topic causes a full refresh. Update events are left to
 * each ModeratorNode.
 */
package metaanalyisis.guiandnodes.moderators.childfactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import metaanalyisis.guiandnodes.moderators.ModeratorNode;

import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.events.ModeratorEvents;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Topic;
import qualevan.events.models.ICreateEvent;
import qualevan.events.models.IDeleteEvent;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.WeakListeners;

/**
 * Children of a moderators container: one node per moderator of the topic, sorted by name, each
 * with its recodes as children; rebuilt when a moderator is created or deleted.
 */
public class ModeratorsContainerChildFactory extends ChildFactory.Detachable<Moderator> implements PropertyChangeListener {

    private final Topic topic;
    private final IApplicationManager applicationEventWorker;

    public ModeratorsContainerChildFactory(IApplicationManager applicationEventWorker, Topic topic) {
        this.topic = topic;
        this.applicationEventWorker = applicationEventWorker;
        applicationEventWorker.addPropertyChangeListener(WeakListeners.propertyChange(this, applicationEventWorker));
    }

    @Override
    protected boolean createKeys(List<Moderator> list) {
        list.addAll(applicationEventWorker.getIDataFunction().getAllModeratorsOfTopic(topic));
        // Collections.sort needs Moderator to be Comparable.
        Collections.sort(list);
        return true;
    }

    @Override
    protected Node createNodeForKey(Moderator moderator) {
        return new ModeratorNode(moderator, applicationEventWorker,
                Children.create(new ModeratorrecodesChildFactory(applicationEventWorker, moderator), true));
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // No topic or id check here, so any moderator create or delete reloads this topic's list.
        if (pce.getPropertyName().equals("applicationEvent") && pce.getNewValue() instanceof ModeratorEvents
                && (pce.getNewValue() instanceof ICreateEvent || pce.getNewValue() instanceof IDeleteEvent)) {
            refresh(true);
        }
    }
}
